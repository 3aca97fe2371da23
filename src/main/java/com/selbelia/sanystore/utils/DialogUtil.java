/*
 * Shows a plain list dialog of platform names and reports the tapped row through SelectListener.
 */
package com.selbelia.sanystore.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 弹出对话框
 */
public class DialogUtil {

    public interface SelectListener {
        void onSelected(int index);
    }

    /**
     * 选择平台，选中后回调平台的下标
     */
    public static void selectPlatform(Activity activity, String[] platforms, SelectListener listener) {
        new AlertDialog.Builder(activity)
                .setItems(platforms, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row's position, so it indexes the same platforms array the
                        // caller passed in.
                        listener.onSelected(which);
                    }
                })
                .show();
    }
}
