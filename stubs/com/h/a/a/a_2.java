// Stand-in for the sliding root menu library's slide listener (obfuscated build name).
package com.h.a.a;

public interface a_2 {
    /** Called with how far the menu is open, from 0 (closed) to 1 (open). */
    void a(float fraction);
}
