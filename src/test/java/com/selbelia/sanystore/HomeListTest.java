/*
 * Checks the home list on MainActivity: how each app row shows its download count and its button,
 * and the download path. That path runs from a button click through progress, the saved file and
 * the install intent to the updated server count. The last test covers an app with two Android
 * builds, where a chooser dialog decides which file is fetched.
 */
package com.selbelia.sanystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.widget.ProgressButton;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeListTest extends StoreTestBase {

    private static RecyclerView homeList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.home_list);
        // The test server offers five apps, and waiting for all five rows keeps later lookups by
        // title from missing one.
        waitUntil("home list", () -> list.getChildCount() == 5);
        return list;
    }

    @Test
    public void homeListShowsAppsWithCountsAndButtons() {
        RecyclerView list = homeList(Robolectric.buildActivity(MainActivity.class).setup().get());
        View office = row(list, R.id.app_info_title, "移动办公");
        assertTrue(text(office, R.id.app_info_num).startsWith("12.3"));
        assertEquals("下载", text(office, R.id.app_info_download));
        View map = row(list, R.id.app_info_title, "地图导航");
        // Counts up to 10000 stay plain (9800, 10000), while larger ones are scaled, so 250000000
        // becomes 2.50亿.
        assertEquals("2.50亿", text(map, R.id.app_info_num));
        assertEquals("下载", text(map, R.id.app_info_download));
        assertEquals("园区和工地的离线地图", text(map, R.id.app_info_desc));
        View design = row(list, R.id.app_info_title, "Design Studio");
        assertEquals("9800", text(design, R.id.app_info_num));
        assertEquals("详情", text(design, R.id.app_info_download));
        assertEquals("10000", text(row(list, R.id.app_info_title, "设备管家"), R.id.app_info_num));
    }

    @Test
    public void downloadFetchesTheFileShowsProgressAndInstalls() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homeList(activity);
        // The count is read before the click so it can be checked to rise by exactly one.
        long before = serverApp("1002").getLong("download_counts");
        ProgressButton button = row(list, R.id.app_info_title, "地图导航").findViewById(R.id.app_info_download);
        button.performClick();
        // Right after the click the button becomes a disabled progress display that starts at 0 %.
        assertEquals("0 %", button.getText().toString());
        assertFalse(button.isEnabled());

        // The install step is an ACTION_VIEW intent with the APK MIME type and a content URI from
        // the file provider.
        Intent install = waitForStarted(activity, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The file is named after the last URL segment, lands in external storage and must match
        // the stub file byte for byte.
        File file = new File(Environment.getExternalStorageDirectory(), "map.apk");
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/files/map.apk")), Files.readAllBytes(file.toPath())));
        waitUntil("安装", () -> "安装".equals(text(row(list, R.id.app_info_title, "地图导航"), R.id.app_info_download)));
        waitUntil("download count", () -> {
            // serverApp throws a checked exception, so a failed lookup is rethrown unchecked and
            // fails the wait.
            try {
                return serverApp("1002").getLong("download_counts") == before + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void twoAndroidPlatformsAskWhichOneToDownload() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homeList(activity);
        // 移动办公 has two Android builds, so the click opens a chooser listing both.
        row(list, R.id.app_info_title, "移动办公").findViewById(R.id.app_info_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        assertEquals(2, choices.getAdapter().getCount());
        assertEquals("Android 手机版", choices.getAdapter().getItem(0).toString());
        assertEquals("Android 平板版", choices.getAdapter().getItem(1).toString());

        // Position 1 picks the tablet build, so only office-pad.apk may appear in external
        // storage.
        choices.performItemClick(null, 1, 1);
        waitForStarted(activity, Intent.ACTION_VIEW);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "office-pad.apk").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "office-phone.apk").exists());
    }
}
