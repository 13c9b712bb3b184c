// Stand-in for the permission library's PermissionListener.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    /** Every permission asked for is granted. */
    void onPermissionGranted();

    /** Some permissions were refused: their names. */
    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
