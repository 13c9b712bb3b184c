/*
 * Drives MainActivity's profile form and home list through Robolectric. The first-run test checks
 * that each empty field is refused, sets the wake-up time with a picker and switches the weight
 * unit in a popup. It then saves, checks the stored row, alarms and prefs, and follows the restart
 * intent to home. Other tests edit the profile from the menu header, and mark a home row taken and
 * not taken, checking history and statistics. The last test walks back from a secondary screen to
 * home and out. Helpers click and then drain the main looper, read TextView text and set EditText
 * text directly.
 */
package com.miterix.ayurvedalife;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.model.HistoryDetails;
import com.miterix.ayurvedalife.model.UserInfo;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileHomeTest {

    private static void click(View view) {
        view.performClick();
        // Draining the main looper lets work posted by the click, such as fragment changes, finish
        // first.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    @Test
    public void firstRunProfileRefusesEmptyFieldsThenNextStoresItAndRestartsIntoHome() {
        MainActivity activity = AppTestSupport.launch();
        View next = activity.findViewById(R.id.btnProfileNext);
        // Fields are emptied one at a time and refilled, so each Next click fails only on the
        // field under test and sets its error.
        type(activity.getWindow().getDecorView(), R.id.edittextProfileName, "");
        click(next);
        assertNotNull(((EditText) activity.findViewById(R.id.edittextProfileName)).getError());
        type(activity.getWindow().getDecorView(), R.id.edittextProfileName, "Asha");
        type(activity.getWindow().getDecorView(), R.id.edittextProfileAge, "");
        click(next);
        assertNotNull(((EditText) activity.findViewById(R.id.edittextProfileAge)).getError());
        type(activity.getWindow().getDecorView(), R.id.edittextProfileAge, "34");
        type(activity.getWindow().getDecorView(), R.id.edittextProfileWeight, "");
        click(next);
        assertNotNull(((EditText) activity.findViewById(R.id.edittextProfileWeight)).getError());
        type(activity.getWindow().getDecorView(), R.id.edittextProfileWeight, "58");

        // The wake-up area opens a TimePickerDialog. Confirming 5:40 writes the time in 12-hour
        // form with AM.
        click(activity.findViewById(R.id.liner_wakeup_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(5, 40);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05:40 AM", text(activity.getWindow().getDecorView(), R.id.textProfileWakeUpTime));

        // The edit icon opens a popup of unit buttons. Choosing lbs, then kg, changes the unit
        // button in the form's own layout each time.
        click(activity.findViewById(R.id.img_edit_weight));
        PopupWindow popup = shadowOf(AppTestSupport.app()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_weight_lbs));
        Button unit = (Button) activity.findViewById(R.id.btn_weight_lbs);
        assertEquals(activity.getString(R.string.lbs), unit.getText().toString());
        click(popup.getContentView().findViewById(R.id.btn_weight_kgs));
        assertEquals(activity.getString(R.string.kg), unit.getText().toString());

        // With every field valid, Next stores the profile.
        click(next);
        UserPrefs prefs = new UserPrefs(activity);
        DbHelper db = new DbHelper(activity);
        UserInfo stored = db.getUserInfo();
        assertEquals("Asha", stored.getName());
        assertEquals("58", stored.getWeight());
        // Breakfast comes the before-meal minutes after waking up.
        assertEquals(AppUtils.addMinutes("2026-01-01", "05:40 AM", Integer.parseInt(stored.getWaterBeforeMeal())).substring(11),
                stored.getBreackfastTime());
        // The alarm rows follow the stored profile.
        assertEquals("05:40 AM", db.getAlarmHandlers().get(0).getAlaramTimes());
        // The alarm rows are rebuilt from the stored profile: index 0 is the wake-up time and
        // index 1 the breakfast time.
        assertEquals(stored.getBreackfastTime(), db.getAlarmHandlers().get(1).getAlaramTimes());
        assertEquals("Asha", prefs.getUserName());
        assertEquals("05:40 AM", prefs.getUserWakeUpTime());
        assertTrue(prefs.getUserEnterData());
        // After saving, the activity finishes and starts itself again, taken from the next started
        // intent.
        assertTrue(activity.isFinishing());

        Intent restart = shadowOf(activity).getNextStartedActivity();
        // Builds the restart intent into a new MainActivity, which now opens on home with the
        // settings and navigation icons shown.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Home", MainActivity.titleText.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_setting).getVisibility());
        assertNotNull(((android.widget.Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon());
        assertNotNull(home.getFragmentManager().findFragmentByTag("TodaysActivityFragment"));
        // The menu header greets the user with the hello_user string, a space and the name.
        assertEquals(home.getString(R.string.hello_user) + " Asha", text(home.getWindow().getDecorView(), R.id.nav_header_user));
    }

    @Test
    public void profileFromTheMenuHeaderShowsTheStoredValuesAndSavesAChange() {
        MainActivity activity = AppTestSupport.launchHome();
        DbHelper db = new DbHelper(activity);
        UserInfo before = db.getUserInfo();
        click(activity.findViewById(R.id.linerNavDrawericon));
        assertEquals("Profile", MainActivity.titleText.getText().toString());
        View root = activity.getWindow().getDecorView();
        // The form is filled from the stored row.
        assertEquals(before.getName(), text(root, R.id.edittextProfileName));
        assertEquals(before.getAge(), text(root, R.id.edittextProfileAge));
        assertEquals(before.getWakeUpTime(), text(root, R.id.textProfileWakeUpTime));

        // Changing only the age and pressing Next updates the row and returns to home.
        type(root, R.id.edittextProfileAge, "41");
        click(activity.findViewById(R.id.btnProfileNext));
        assertEquals("41", db.getUserInfo().getAge());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("TodaysActivityFragment"));
    }

    private static View row(MainActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.recycler_todays_activity);
        ListAdapter adapter = list.getAdapter();
        // Builds a fresh view from the adapter instead of reading laid-out children. Every
        // position can be reached on or off screen, and each call reflects the adapter's current
        // state.
        return adapter.getView(position, null, list);
    }

    @Test
    public void homeListsTheNineRowsAndATapMarksARowTakenThenNotTaken() {
        MainActivity activity = AppTestSupport.launchHome();
        DbHelper db = new DbHelper(activity);
        ListView list = (ListView) activity.findViewById(R.id.recycler_todays_activity);
        // Nine rows, shown in the same order and with the same times as the stored alarm rows.
        assertEquals(9, list.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(db.getAlarmHandlers().get(i).getAlaramTimes(), text(row(activity, i), R.id.row_time_set));
        }
        // Position 4 is the lunch row.
        assertEquals(activity.getString(R.string.take_lunch), text(row(activity, 4), R.id.raw_drink_suggestion));

        View lunch = row(activity, 4);
        View check = lunch.findViewById(R.id.raw_checkbox_taken);
        // The tap selects the box, shows a toast and colours the suggestion. It writes a history
        // row with alarm code 5 (position + 1) and action 1, plus a lunch statistic under type 1.
        click(check);
        assertTrue(check.isSelected());
        assertEquals("Taken", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.colorTaken), ((TextView) lunch.findViewById(R.id.raw_drink_suggestion)).getCurrentTextColor());
        ArrayList<HistoryDetails> history = db.getTodayHistory();
        assertEquals(1, history.size());
        assertEquals(5, history.get(0).getAlarmCode());
        assertEquals(1, history.get(0).getAction());
        assertEquals(1, db.getGraphData(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1,
                java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), 1).size());
        // Scrolled away and back, the row is bound again and keeps the state it was tapped to.
        assertTrue(row(activity, 4).findViewById(R.id.raw_checkbox_taken).isSelected());

        // Home opened again shows the stored state.
        AppTestSupport.launch();
        // Reads the newly launched instance through MainActivity's static activity field.
        MainActivity again = (MainActivity) MainActivity.activity;
        assertTrue(row(again, 4).findViewById(R.id.raw_checkbox_taken).isSelected());

        View checkAgain = row(again, 4).findViewById(R.id.raw_checkbox_taken);
        // A second tap clears the box and sets action 0 on the same history row instead of adding
        // another.
        click(checkAgain);
        assertFalse(checkAgain.isSelected());
        assertEquals(0, db.getTodayHistory().get(0).getAction());
        // A further launch binds the row unselected.
        assertFalse(row(AppTestSupport.launch(), 4).findViewById(R.id.raw_checkbox_taken).isSelected());
    }

    @Test
    public void backGoesHomeFromASecondaryScreenAndClosesTheAppFromHome() {
        MainActivity activity = AppTestSupport.launchHome();
        // Index 5 opens About us, the same index as its menu row.
        activity.showFragment(5);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("AboutUsFragment"));
        // Back from a secondary screen replaces it with home and resets the title.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("TodaysActivityFragment"));
        assertNull(activity.getFragmentManager().findFragmentByTag("AboutUsFragment"));
        assertEquals("Home", MainActivity.titleText.getText().toString());
        assertFalse(activity.isFinishing());
        // Back on home finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
