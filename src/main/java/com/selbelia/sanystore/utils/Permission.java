/*
 * Requests at run time only those permissions from the given list that the app does not hold yet.
 */
package com.selbelia.sanystore.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 动态申请权限
 */
public class Permission {
    /**
     * This code comes back with the answer in the activity's permission result callback.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * 只申请还没有授予的权限
     */
    public static void checkPermission(Activity activity, String[] permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When every permission is already granted, no request is made and no system prompt
        // appears.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
