// Stand-in for the permission library's transparent request screen, built on framework classes.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;

/** Asks for the permissions in its intent and reports the answer to the waiting listener. */
public class TedPermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";
    private static final int REQUEST_CODE = 10;

    static PermissionListener pendingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        String message = getIntent().getStringExtra(EXTRA_DENIED_MESSAGE);
        if (denied.isEmpty() && permissions.length > 0) {
            finishWith(null);
        } else if (message == null) {
            finishWith(denied);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton("Close", (dialog, which) -> finishWith(denied))
                    .setPositiveButton("Setting", (dialog, which) -> {
                        // Reports the refusal at once; the library waits for the return from
                        // settings and checks again.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                        finishWith(denied);
                    })
                    .show();
        }
    }

    private void finishWith(ArrayList<String> denied) {
        PermissionListener listener = pendingListener;
        pendingListener = null;
        finish();
        overridePendingTransition(0, 0);
        if (listener == null) {
            return;
        }
        if (denied == null) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
