// Stand-in for the support library's FragmentTransaction, over the framework transaction.
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;
    /**
     * The app passes view-animation (R.anim) ids; the framework transaction only loads animator
     * resources and would fail on these, so they are kept here and not applied.
     */
    private int enterAnim;
    private int exitAnim;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Custom animations: recorded, not applied (see the fields). */
    public FragmentTransaction a(int enter, int exit) {
        enterAnim = enter;
        exitAnim = exit;
        return this;
    }

    /** Replaces whatever the container shows with this fragment, under this tag. */
    public FragmentTransaction a(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /**
     * Commit that tolerates a saved state: the app calls this one from an AsyncTask's
     * onPostExecute, which can run after the activity saved its state.
     */
    public int b() {
        return transaction.commitAllowingStateLoss();
    }

    /** Commit. */
    public int c() {
        return transaction.commit();
    }
}
