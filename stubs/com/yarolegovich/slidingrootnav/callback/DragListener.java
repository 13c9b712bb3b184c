// Stand-in for the sliding root menu library's drag listener.
package com.yarolegovich.slidingrootnav.callback;

public interface DragListener {
    /** Called with how far the menu is open, from 0 (closed) to 1 (open). */
    void onDrag(float progress);
}
