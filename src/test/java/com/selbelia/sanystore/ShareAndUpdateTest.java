package com.selbelia.sanystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.selbelia.sanystore.avtivity.recommend.RecommendActivity;
import com.selbelia.sanystore.network.HttpConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareAndUpdateTest extends StoreTestBase {

    @Test
    public void recommendActivitySharesTheStoreLink() throws Exception {
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        TextView url = activity.findViewById(R.id.recommend_url);
        waitUntil("link", () -> url.getText().length() > 0);
        String link = HttpConfig.SHARE_BASE_URL + "1000";
        assertEquals(link, url.getText().toString());
        assertEquals(link, DetailActivityTest.decodeQr(activity.findViewById(R.id.recommend_qr_code)));

        activity.findViewById(R.id.recommend_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerStoreVersionIsOfferedAndInstalled() {
        Context app = ApplicationProvider.getApplicationContext();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 200;
        installed.versionName = "2.0.0";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("2.0.1") && message.contains("修复已知问题"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = waitForStarted(activity, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("sanystore-2.0.1.apk"));
    }

    @Test
    public void silentCheckShowsNothingWhenUpToDate() {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
