/*
 * Checks that a fresh install launches MainActivity on the profile form with the settings icon
 * hidden. By then the launch has already stored the user row and nine alarm rows.
 */
package com.miterix.ayurvedalife;

import android.view.View;

import com.miterix.ayurvedalife.database.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void freshInstallStartsOnTheProfileFormWithTheRowsSeeded() {
        MainActivity activity = AppTestSupport.launch();

        assertEquals("Profile", MainActivity.titleText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_setting).getVisibility());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("ProfileFragment"));
        DbHelper db = new DbHelper(activity);
        assertTrue(db.hasUserInfo());
        assertEquals(9, db.getAlarmHandlers().size());
        // Row index 1 is the breakfast alarm, since index 0 holds the wake-up time, so 07:00 AM is
        // the seeded breakfast time.
        assertEquals("07:00 AM", db.getAlarmHandlers().get(1).getAlaramTimes());
    }
}
