// Stand-in for the sliding root menu library's drag state listener (obfuscated build name).
package com.h.a.a;

public interface b_2 {
    /** The menu starts to move. */
    void a();

    /** The menu stopped moving; true when it is now open. */
    void a(boolean opened);
}
