// Stand-in for the support library's FragmentManager, over the framework one.
package android.support.v4.app;

/**
 * The support library's FragmentManager is abstract and handed out by the activity. This stub is a
 * concrete class wrapped around a framework manager passed to its constructor.
 */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** The fragment shown in the container with this id, or null. */
    public Fragment findFragmentById(int id) {
        return asSupport(manager.findFragmentById(id));
    }

    /** The fragment added under this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        return asSupport(manager.findFragmentByTag(tag));
    }

    // Framework fragments of other kinds (such as dialogs shown on the same manager) are not ours.
    private static Fragment asSupport(android.app.Fragment fragment) {
        // A fragment that exists but is not of this class gives null here. The support library's
        // lookups instead return whatever fragment they hold under that id or tag.
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
