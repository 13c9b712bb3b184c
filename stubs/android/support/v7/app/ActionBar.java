// Stand-in for the support library's action bar (what AppCompatActivity.g() returns), over the framework one.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Show or hide the home part of the bar. */
    public void a(boolean show) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(show);
        }
    }

    /** Show or hide the "up" arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home. */
    public void b(boolean showHomeAsUp) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
