// Stand-in for the permission library's result listener (obfuscated build name).
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface b_2 {
    /** Every permission asked for is granted. */
    void a();

    /** Some permissions were refused: their names. */
    void a(ArrayList<String> deniedPermissions);
}
