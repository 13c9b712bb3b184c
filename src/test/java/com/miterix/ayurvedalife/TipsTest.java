/*
 * Robolectric tests of the tips list, the tip-of-the-day dialog and the tip order stored in
 * UserPrefs. TIPS gives a known three-tip list so the order can be traced. The first test instead
 * reads the app's own English and Hindi lists back from UserPrefs. Dialogs are counted from
 * everything Robolectric records as shown, so within one test the count grows across launches and
 * never resets.
 */
package com.miterix.ayurvedalife;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miterix.ayurvedalife.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    /**
     * The tips use the same {"Tips":[{Title, Details}]} layout the tests parse from getTips and
     * getTipsHindi, so indexes 0 to 2 map to T0/D0 through T2/D2.
     */
    private static final String TIPS = "{\"Tips\":[{\"Title\":\"T0\",\"Details\":\"D0\"},"
            + "{\"Title\":\"T1\",\"Details\":\"D1\"},{\"Title\":\"T2\",\"Details\":\"D2\"}]}";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<Dialog> tipDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog lists every dialog shown during the test, so only dialogs of this class
            // are counted as tips.
            if (dialog instanceof com.e.a.a.MessageDialog) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /**
     * Collects the text of every TextView under view, depth first in child order, into the given
     * list and returns it. This lets the test check the dialog without its layout ids.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void tipsListsTheTipsOfTheLanguageAndATapOpensThatTip() throws Exception {
        MainActivity activity = AppTestSupport.launchHome();
        AppTestSupport.openMenu(activity);
        MenuTest.click(MenuTest.row(activity, 1));
        RecyclerView list = activity.findViewById(R.id.tips_recycler);
        JSONArray english = new JSONObject(new UserPrefs(activity).getTips()).getJSONArray("Tips");
        assertEquals(english.length(), list.getAdapter().getCount());
        // Rows are matched to tips by child index, so the second laid-out row must be the second
        // tip.
        View row = list.getChildAt(1);
        assertEquals(english.getJSONObject(1).getString("Title"), text(row, R.id.row_header));
        assertEquals(english.getJSONObject(1).getString("Details"), text(row, R.id.row_details));

        MenuTest.click(row);
        // The tap is expected to start TipsActivity. Building that activity from the recorded
        // intent checks that the chosen tip reaches the detail screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TipsActivity tip = Robolectric.buildActivity(TipsActivity.class, intent).setup().get();
        assertEquals(english.getJSONObject(1).getString("Title"), text(tip.getWindow().getDecorView(), R.id.text_tips_header));
        assertEquals(english.getJSONObject(1).getString("Details"), text(tip.getWindow().getDecorView(), R.id.text_tips_details));

        // With the language set to hi, reopening the list must show the rows from getTipsHindi
        // rather than getTips.
        new UserPrefs(activity).setLanguage("hi");
        AppTestSupport.openMenu(activity);
        MenuTest.click(MenuTest.row(activity, 1));
        list = activity.findViewById(R.id.tips_recycler);
        JSONArray hindi = new JSONObject(new UserPrefs(activity).getTipsHindi()).getJSONArray("Tips");
        assertEquals(hindi.getJSONObject(0).getString("Details"), text(list.getChildAt(0), R.id.row_details));
    }

    @Test
    public void tipOfTheDayShowsOnAFreshLaunchButNotFromAReminderNorAfterALanguageRestart() {
        new UserPrefs(AppTestSupport.app()).setTips(TIPS);
        // The first launch (profile form) shows no tip; each launch moves one tip on.
        MainActivity activity = AppTestSupport.launchHome();
        List<Dialog> dialogs = tipDialogs();
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).isShowing());
        List<String> shown = texts(dialogs.get(0).getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("T2") && shown.contains("D2"));

        Intent reminder = new Intent(AppTestSupport.app(), MainActivity.class).setAction(ReminderActivity.ACTION_REMINDER);
        // A MainActivity started with the reminder action must not show a tip, so the count stays
        // at 1.
        Robolectric.buildActivity(MainActivity.class, reminder).setup();
        assertEquals(1, tipDialogs().size());

        // A language change restarts the screen without a new tip.
        activity.onChanged();
        // onChanged makes the activity start a new MainActivity, and that recorded intent is
        // replayed here.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertEquals(1, tipDialogs().size());

        // A plain launch after the reminder and restart shows the second tip dialog.
        AppTestSupport.launch();
        assertEquals(2, tipDialogs().size());
    }

    @Test
    public void loadTipsMovesOneTipPerLaunchWrapsAtTheEndAndUsesHindiForHi() throws Exception {
        UserPrefs prefs = new UserPrefs(AppTestSupport.app());
        prefs.setTips(TIPS);
        // With index 1 stored, the next launch moves to index 2 (T2/D2). The launch after that
        // goes past the last index and wraps to 0 (T0/D0).
        prefs.setLastTipsCount(1);
        AppTestSupport.launch();
        assertEquals(2, prefs.getLastTipsCount());
        assertEquals("T2", prefs.getTodayTipsTitle());
        assertEquals("D2", prefs.getTodayTips());

        AppTestSupport.launch();
        assertEquals(0, prefs.getLastTipsCount());
        assertEquals("T0", prefs.getTodayTipsTitle());
        assertEquals("D0", prefs.getTodayTips());

        // The index moves from 0 to 1, and with the language hi the tip at that index is taken
        // from the Hindi list.
        prefs.setLanguage("hi");
        AppTestSupport.launch();
        JSONObject hindi = new JSONObject(prefs.getTipsHindi()).getJSONArray("Tips").getJSONObject(1);
        assertEquals(hindi.getString("Title"), prefs.getTodayTipsTitle());
        assertEquals(hindi.getString("Details"), prefs.getTodayTips());

        // An empty list keeps the stored tip.
        prefs.setLanguage("en");
        prefs.setTips("{\"Tips\":[]}");
        AppTestSupport.launch();
        // With an empty list the index stays at 1, and the Hindi tip from the last launch is kept.
        assertEquals(1, prefs.getLastTipsCount());
        assertEquals(hindi.getString("Details"), prefs.getTodayTips());
    }
}
