// Stand-in for the tip dialog library's button listener (library not identified: descriptive names).
package com.e.a.a;

public interface OnButtonClickListener {
    /** The dialog's button was pressed. */
    void onClick();
}
