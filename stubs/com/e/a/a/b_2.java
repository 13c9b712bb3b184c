// Stand-in for the tip dialog library's button listener (obfuscated build name).
package com.e.a.a;

public interface b_2 {
    /** The dialog's button was pressed. */
    void a();
}
