/*
 * Asks the server for the store's latest release and compares its version_code with the installed
 * code. When the server's code is higher, a dialog shows the version name and detail. Confirming
 * the dialog downloads the file to external storage and, on success, hands it to the system
 * installer. The toast, the dialog and the install call are each posted to the activity's UI
 * thread, because the results arrive in callbacks.
 */
package com.selbelia.sanystore.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selbelia.sanystore.BuildConfig;
import com.selbelia.sanystore.R;
import com.selbelia.sanystore.network.DownLoader;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;

import org.json.JSONObject;

/**
 * 检查商店自身的更新：服务器返回最新版本的version_code、version_name、detail和app_file_url
 */
public class CheckUpdate {
    private static final String TAG = "CheckUpdate";

    /**
     * @param showLatest 已是最新版本时是否提示
     */
    public static void checkUpdate(Activity activity, boolean showLatest) {
        HttpTool httpTool = new HttpTool(activity).setProgressDialogMsg(null);
        httpTool.get(HttpConfig.CHECK_UPGRADE, new HttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A reply without a data object ends the check silently, even when showLatest is
                // set.
                if (data == null) return;
                // optInt turns a missing version_code into 0, so such a reply never counts as
                // newer than an installed code of 0 or more.
                boolean hasNewVersion = data.optInt("version_code") > AppVersionUtil.getVersionCode(activity);
                // Dialogs and toasts have to be created on the UI thread, so the decision is
                // posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasNewVersion) {
                            showUpdateDialog(activity, data);
                        } else if (showLatest) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFail(JSONObject response) {
                // Failures are only logged; the user sees nothing, whatever showLatest says.
                Log.e(TAG, response.toString());
            }
        });
    }

    private static void showUpdateDialog(Activity activity, JSONObject data) {
        String fileUrl = data.optString("app_file_url");
        new AlertDialog.Builder(activity)
                .setTitle(R.string.new_function)
                .setMessage(data.optString("version_name") + "\n" + data.optString("detail"))
                .setNegativeButton("取消", null)
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps the last path segment together with its slash, so a URL ending in
                        // /files/map.apk saves to <external storage>/map.apk.
                        String filePath = Environment.getExternalStorageDirectory() + fileUrl.substring(fileUrl.lastIndexOf("/"));
                        // BuildConfig.APPLICATION_ID is passed as the id, so the appId the
                        // listener receives names the store itself.
                        DownLoader.getInstance().httpDownload(BuildConfig.APPLICATION_ID, fileUrl, filePath, 10000, false, new DownLoader.DownloadListener() {
                            @Override
                            public void endDownload(String appId, boolean isSuccess, String msg) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed download ends without any message to the user.
                                        if (isSuccess) {
                                            InstallApk.installAPK(activity, filePath);
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .show();
    }
}
