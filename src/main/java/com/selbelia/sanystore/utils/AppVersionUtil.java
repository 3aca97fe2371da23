/*
 * Reads the installed app's own version name and version code, both through one PackageManager
 * lookup of the app's own package.
 */
package com.selbelia.sanystore.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取已安装应用的版本信息
 */
public class AppVersionUtil {

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, which already carries both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 应用自己的包名一定存在
            throw new IllegalStateException(e);
        }
    }
}
