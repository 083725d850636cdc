package com.galdarix.library.common.util.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the library's transparent permission activity: asks for the permissions in its
 * "permissions" extra and reports the answer to the PermissionManager callback kept under "sn".
 */
public class ShadowActivity extends Activity {

    private static final int REQUEST_CODE = 1;

    private String[] permissions;
    private int sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("permissions");
        sn = getIntent().getIntExtra("sn", 0);
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < 23) {
            report(new String[0], new String[0]);
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // An empty answer means the request was cancelled: every permission counts as denied.
        if (names.length == 0) {
            report(new String[0], permissions);
            return;
        }
        for (int i = 0; i < names.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(names[i]);
            } else {
                denied.add(names[i]);
            }
        }
        report(granted.toArray(new String[0]), denied.toArray(new String[0]));
    }

    private void report(String[] granted, String[] denied) {
        PermissionCallback callback = PermissionManager.getInstance().removeCallback(sn);
        if (callback != null) {
            callback.onResult(denied.length == 0, granted, denied);
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
