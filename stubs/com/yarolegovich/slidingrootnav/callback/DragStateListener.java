// Stand-in for the sliding root menu library's drag state listener.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    /** The menu starts to move. */
    void onDragStart();

    /** The menu stopped moving; true when it is now open. */
    void onDragEnd(boolean isMenuOpened);
}
