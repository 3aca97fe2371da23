/*
 * Drives DetailActivity against the test server. Each test opens an app by id, waits for its
 * header to load, and then checks the header, the tabs and the pages they lead to. Helpers read
 * texts, star images and the QR bitmap, and they switch tabs, calling settle after each switch so
 * the page is attached before it is checked. The last test destroys activities while a reply is
 * still pending.
 */
package com.selbelia.sanystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selbelia.sanystore.avtivity.detail.DetailActivity;
import com.selbelia.sanystore.avtivity.history.HistoryVersion;
import com.selbelia.sanystore.widget.ImageCheckBox;

import org.junit.Test;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that the pages below the header show their whole lists. */
@Config(qualifiers = "h1000dp")
public class DetailActivityTest extends StoreTestBase {

    /**
     * Returns just the loaded activity, for tests that have no need to drive its lifecycle.
     */
    static DetailActivity open(String appId) {
        return load(appId).get();
    }

    private static ActivityController<DetailActivity> load(String appId) {
        Intent intent = new Intent().putExtra(DetailActivity.EXTRA_APP_ID, appId);
        // setup runs create, start and resume and makes the activity visible, as a user opening it
        // would.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        TextView name = controller.get().findViewById(R.id.detail_app_name);
        // An empty name means the detail has not been shown yet, so waiting for text keeps the
        // assertions from racing the reply.
        waitUntil("detail", () -> name.getText().length() > 0);
        return controller;
    }

    static String text(Activity activity, int id) {
        // Searches the whole window, so ids inside fragments and tabs are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Decodes the QR code that an ImageView shows. */
    static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // getPixels yields ARGB ints, which RGBLuminanceSource turns into grey levels for the
        // reader; decode throws if no QR code is found.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static void selectTab(DetailActivity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // getTabAt returns null for an index past the last tab, so a wrong index fails here.
        tabs.getTabAt(index).select();
        settle();
    }

    private static int starImage(DetailActivity activity, int id) {
        // Robolectric remembers the resource a drawable was loaded from, so the test can tell
        // which star image is shown.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheAppWithItsPlatformsAndStars() {
        DetailActivity activity = open("1001");
        assertEquals("移动办公", text(activity, R.id.detail_app_name));
        assertEquals("审批、考勤和公文随时处理", text(activity, R.id.detail_app_desc));
        // Only the unit is fixed here; the number part depends on the server's count.
        assertTrue(text(activity, R.id.detail_app_download_counts).endsWith("万"));
        assertEquals("zhangwei|13900000001", text(activity, R.id.detail_app_manager));
        // The platform icons follow the app's platforms: 1001 has Android and Windows but neither
        // Mac nor iOS.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_app_android).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_app_windows).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_app_mac).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_app_ios).getVisibility());
        // A 3.5 rating fills stars 1 to 3, shows star 4 half filled and leaves star 5 empty.
        assertEquals("3.5分", text(activity, R.id.detail_app_stars));
        assertEquals(R.drawable.icon_star_select, starImage(activity, R.id.detail_app_star_3));
        assertEquals(R.drawable.icon_star_halfselect, starImage(activity, R.id.detail_app_star_4));
        assertEquals(R.drawable.icon_star_unselect, starImage(activity, R.id.detail_app_star_5));
    }

    @Test
    public void detailTabShowsLastVersionAndOpensTheHistory() {
        DetailActivity activity = open("1001");
        // settle lets the detail tab's page attach before its fields are read.
        settle();
        assertEquals("1.2.0", text(activity, R.id.app_last_version));
        assertEquals("2023-01-15 08:00:00", text(activity, R.id.app_last_version_update_time));
        assertEquals("新增平板版，优化审批流程", text(activity, R.id.app_last_version_detail));
        assertEquals("手机和平板都能用的办公应用。", text(activity, R.id.app_detail).trim());

        activity.findViewById(R.id.app_history_version).performClick();
        // Robolectric does not launch the next activity by itself, so the test takes the captured
        // intent and builds HistoryVersion from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryVersion.class.getName(), next.getComponent().getClassName());
        HistoryVersion history = Robolectric.buildActivity(HistoryVersion.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.history_version_list);
        // Three rows means that every version of 1001 has been bound.
        waitUntil("versions", () -> list.getChildCount() == 3);
        View windows = row(list, R.id.version_name, "1.1.0");
        // The 1.1.0 entry has no detail, and its publish time shows the date only.
        assertEquals("2022-08-02", text(windows, R.id.version_publish_time));
        assertEquals("", text(windows, R.id.version_detail));
        // Each row's icon follows its version's platform type: windows for 1.1.0 and android for
        // 1.0.0.
        assertEquals(R.drawable.icon_platform_windows,
                shadowOf(((ImageView) windows.findViewById(R.id.platform_type_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_platform_android,
                shadowOf(((ImageView) row(list, R.id.version_name, "1.0.0").findViewById(R.id.platform_type_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ratingSendsTheHighestCheckedStar() throws Exception {
        DetailActivity activity = open("1004");
        settle();
        ImageCheckBox[] stars = new ImageCheckBox[5];
        int[] ids = {R.id.app_click_star_1, R.id.app_click_star_2, R.id.app_click_star_3, R.id.app_click_star_4, R.id.app_click_star_5};
        for (int i = 0; i < 5; i++) stars[i] = activity.findViewById(ids[i]);
        // Clicking star 4 (index 3) checks stars 1 to 4 and leaves star 5 unchecked.
        stars[3].performClick();
        for (int i = 0; i < 5; i++) assertEquals("star " + (i + 1), i < 4, stars[i].isChecked());
        activity.findViewById(R.id.app_submit_score).performClick();
        // The toast confirms that the rating reply arrived; the server then holds 4.5 for app
        // 1004.
        waitUntil("toast", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4.5", serverApp("1004").getString("stars"));

        // A fresh activity reads the new rating back from the server.
        DetailActivity again = open("1004");
        assertEquals("4.5分", text(again, R.id.detail_app_stars));
        settle();
        again.findViewById(R.id.app_submit_score).performClick();
        // A second submit for the same app is expected to end in the failure toast.
        waitUntil("toast", () -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareTabShowsTheShareLinkAsQrCode() throws Exception {
        DetailActivity activity = open("1002");
        selectTab(activity, 1);
        // The share page encodes a link to the test server's /share path, with the app id as the
        // query.
        assertEquals(SERVER.getAddress() + "/share?app_id=1002", decodeQr(activity.findViewById(R.id.share_qrcode)));
    }

    @Test
    public void connectTabListsTheLinkedApps() {
        DetailActivity activity = open("1001");
        selectTab(activity, 2);
        RecyclerView list = activity.findViewById(R.id.app_list);
        // App 1001 links to exactly two apps; 设备管家 appears on the home list but is not linked.
        waitUntil("links", () -> list.getChildCount() == 2);
        assertTrue(row(list, R.id.app_info_title, "地图导航") != null);
        assertTrue(row(list, R.id.app_info_title, "Design Studio") != null);
        assertFalse(row(list, R.id.app_info_title, "设备管家") != null);
    }

    @Test
    public void leavingBeforeTheLinksOrTheRatingAnswerDoesNotCrash() throws Exception {
        // Each half starts a request (the links page on tab 2, or the rating submit) and destroys
        // the activity through its controller before the given reply is let through. An empty list
        // from answerAfter is the expected outcome.
        ActivityController<DetailActivity> links = load("1001");
        assertEquals(Collections.emptyList(), answerAfter("{\"code\":200,\"data\":[]}",
                () -> selectTab(links.get(), 2), () -> links.pause().stop().destroy()));

        ActivityController<DetailActivity> rating = load("1004");
        // settle first, so that the rating page with its submit button is attached.
        settle();
        assertEquals(Collections.emptyList(), answerAfter("{\"code\":200}",
                () -> rating.get().findViewById(R.id.app_submit_score).performClick(), () -> rating.pause().stop().destroy()));
    }
}
