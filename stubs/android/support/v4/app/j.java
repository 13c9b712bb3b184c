// Stand-in for the support library's fragment manager (obfuscated build name), over the framework one.
package android.support.v4.app;

import android.app.FragmentManager;

public class j {

    private final FragmentManager manager;

    public j(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public o a() {
        return new o(manager.beginTransaction());
    }

    /** The fragment shown in the container with this id, or null. */
    public Fragment a(int id) {
        return asSupport(manager.findFragmentById(id));
    }

    /** The fragment added under this tag, or null. */
    public Fragment a(String tag) {
        return asSupport(manager.findFragmentByTag(tag));
    }

    // Framework fragments of other kinds (such as dialogs shown on the same manager) are not ours.
    private static Fragment asSupport(android.app.Fragment fragment) {
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
