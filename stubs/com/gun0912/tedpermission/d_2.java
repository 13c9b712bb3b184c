// Stand-in for the permission library's request builder (obfuscated build name), built on framework classes.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class d_2 {

    private final Context context;
    private b_2 listener;
    private String deniedMessage;
    private String[] permissions = new String[0];

    private d_2(Context context) {
        this.context = context;
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }

    public d_2 a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Message shown when the user refuses. */
    public d_2 a(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public d_2 a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Reports at once when all are granted; otherwise asks the user through TedPermissionActivity. */
    public void b() {
        boolean granted = true;
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            if (listener != null) {
                listener.a();
            }
            return;
        }
        TedPermissionActivity.pendingListener = listener;
        Intent intent = new Intent(context, TedPermissionActivity.class)
                .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, permissions)
                .putExtra(TedPermissionActivity.EXTRA_DENIED_MESSAGE, deniedMessage)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
