// Stand-in for the support library's FragmentTransaction, over the framework transaction.
package android.support.v4.app;

/**
 * The support library's FragmentTransaction is abstract. This one is a concrete wrapper that
 * passes calls on to the framework transaction it is given.
 */
public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Custom animations, not applied: the app passes view-animation (R.anim) ids, and the framework
     * transaction only loads animator resources and would fail on these.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        // Both ids are ignored and the same transaction is returned. Replacements therefore happen
        // with none of the enter or exit animations the support library would play.
        return this;
    }

    /** Replaces whatever the container shows with this fragment, under this tag. */
    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /**
     * The app calls this one from an AsyncTask's onPostExecute, which can run after the activity
     * saved its state.
     */
    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }

    public int commit() {
        return transaction.commit();
    }
}
