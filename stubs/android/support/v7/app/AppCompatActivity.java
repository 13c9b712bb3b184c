// Stand-in for the support library's AppCompatActivity, built on the framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    private FragmentManager fragmentManager;

    /**
     * The toolbar becomes the framework action bar; the theme must then have no window action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * The action bar, wrapped; its calls do nothing while the activity has none.
     */
    public ActionBar getSupportActionBar() {
        // Never null here; AppCompatActivity returns null when there is no action bar.
        return new ActionBar(getActionBar());
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }
}
