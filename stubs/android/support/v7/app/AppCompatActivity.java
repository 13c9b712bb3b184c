// Stand-in for the support library's AppCompatActivity, built on the framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.j;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    private j fragmentManager;

    /**
     * The toolbar becomes the framework action bar; the theme must then have no window action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * The action bar, wrapped; its calls do nothing while the activity has none.
     */
    public ActionBar g() {
        return new ActionBar(getActionBar());
    }

    public j getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new j(getFragmentManager());
        }
        return fragmentManager;
    }

    public j f() {
        return getSupportFragmentManager();
    }
}
