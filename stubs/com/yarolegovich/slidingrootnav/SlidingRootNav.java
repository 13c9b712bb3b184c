// Stand-in for the sliding root menu library's SlidingRootNav: the menu that the builder's inject() returns.
package com.yarolegovich.slidingrootnav;

/**
 * Only two methods here; the library's interface also opens, locks and returns the layout.
 */
public interface SlidingRootNav {
    /** True while the menu is open. */
    boolean isMenuOpened();

    /** Closes the menu. */
    void closeMenu();
}
