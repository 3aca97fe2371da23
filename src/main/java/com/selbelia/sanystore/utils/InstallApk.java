/*
 * Opens a downloaded APK in the system installer through a content URI.
 */
package com.selbelia.sanystore.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 把下载好的安装包交给系统安装器
 */
public class InstallApk {

    public static void installAPK(Activity activity, String filePath) {
        // The authority must match a FileProvider declared for this app, and the file must lie
        // under that provider's paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
