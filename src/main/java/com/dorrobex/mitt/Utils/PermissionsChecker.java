/*
 * Checks and requests runtime permissions; PERMISSIONS lists the two external-storage permissions
 * as a ready-made set to pass in.
 */
package com.dorrobex.mitt.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    private final Context mContext;


    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public  PermissionsChecker(Context context){
        // Keeps the application context, so the checker does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    public void requestPermissions (Activity a,String... permissions){
        // Uses request code 0, so the activity's permission-result callback sees 0 for requests
        // made here.
        ActivityCompat.requestPermissions(a, permissions,0);
    }

    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {
        // Returns true as soon as one permission is denied; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
