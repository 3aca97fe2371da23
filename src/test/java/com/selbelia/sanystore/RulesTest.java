/*
 * Checks the models, the HTTP listener, the downloader and the progress button that the screens
 * are built on. The models are fed hand-built JSON, the listener gets raw OkHttp responses, and
 * the downloader runs against the test server, with a latch turning its callback into a blocking
 * result. The downloader is one shared instance, so any listener a test adds is removed in
 * finally.
 */
package com.selbelia.sanystore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import com.selbelia.sanystore.model.AppInfoModel;
import com.selbelia.sanystore.model.RecommendItemModel;
import com.selbelia.sanystore.model.VersionModel;
import com.selbelia.sanystore.network.DownLoader;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.widget.ProgressButton;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules that the jobs rest on. */
public class RulesTest extends StoreTestBase {

    private static AppInfoModel app(long count, String platformTypes) throws Exception {
        // Builds one app whose platforms array gets one entry per comma-separated type, and
        // JSONObject.append creates that array on first use. For type android the entry has
        // platform "android 版" and file URL u/android.
        JSONObject json = new JSONObject().put("appInfo", new JSONObject().put("app_id", "7").put("download_counts", count));
        for (String type : platformTypes.split(",")) {
            json.append("platforms", new JSONObject().put("platform", type + " 版").put("platform_type", type).put("app_file_url", "u/" + type));
        }
        return new AppInfoModel(json);
    }

    @Test
    public void appInfoModelCountsPlatformsAndParcels() throws Exception {
        // Counts up to 10000 stay plain; 123456 / 10000 = 12.3456 shows as 12.35万, and 250000000 /
        // 100000000 = 2.5 shows as 2.50亿.
        assertEquals("10000", app(10000, "android").getAppDownloadCounts());
        assertEquals("12.35万", app(123456, "android").getAppDownloadCounts());
        assertEquals("2.50亿", app(250000000, "android").getAppDownloadCounts());

        AppInfoModel mixed = app(1, "windows,android,ios,Android");
        // getAllPlatforms keeps all four entries, while getPlatforms keeps only the lowercase
        // android one, whose URL is u/android.
        assertEquals(4, mixed.getAllPlatforms().size());
        assertEquals(1, mixed.getPlatforms().size());
        assertEquals("u/android", mixed.getPlatforms().get(0).appFileUrl);

        // A recommend group holding one app with its platforms and last version, used to check
        // that a Parcel round trip keeps these fields.
        JSONObject group = new JSONObject().put("group", new JSONObject().put("id", "g").put("group_name", "热门"))
                .put("appsAllDaoModels", new org.json.JSONArray().put(new JSONObject()
                        .put("appInfo", new JSONObject().put("app_id", "9").put("app_name", "名"))
                        .put("platforms", new org.json.JSONArray().put(new JSONObject().put("platform_type", "android").put("platform", "A")))
                        .put("last_version", new JSONObject().put("platform", "A").put("platform_type", "android"))));
        Parcel parcel = Parcel.obtain();
        new RecommendItemModel(group).writeToParcel(parcel, 0);
        // Rewinds to the start; without this the read would begin past the written data.
        parcel.setDataPosition(0);
        RecommendItemModel copy = RecommendItemModel.CREATOR.createFromParcel(parcel);
        assertEquals("热门", copy.getGroupName());
        AppInfoModel copied = copy.getAppList().get(0);
        assertEquals("名", copied.getAppName());
        assertEquals("A", copied.getLastVersionPlatform());
        assertEquals("android", copied.getLastVersionPlatformType());
        assertEquals(1, copied.getPlatforms().size());
    }

    @Test
    public void versionModelHidesNullDetailAndCutsTheDate() throws Exception {
        // A JSON null detail shows as an empty string and a publish time is cut to its date, while
        // a date-only value is kept as it is.
        VersionModel version = new VersionModel(new JSONObject("{\"detail\": null, \"publish_time\": \"2023-01-15 08:00:00\"}"));
        assertEquals("", version.getDetail());
        assertEquals("2023-01-15", version.getPublishTime());
        assertEquals("2023-01-15", new VersionModel(new JSONObject().put("publish_time", "2023-01-15")).getPublishTime());
    }

    @Test
    public void httpListenerSplitsByCodeAndIgnoresNonJson() throws Exception {
        List<String> calls = new ArrayList<>();
        HttpListener listener = new HttpListener() {
            @Override
            public void onSuccess(JSONObject json) {
                calls.add("success " + json.optString("data"));
            }

            @Override
            public void onFail(JSONObject json) {
                calls.add("fail " + json.optString("msg"));
            }
        };
        // Every response has HTTP status 200, so the split comes from the JSON code field. Code
        // 200 goes to onSuccess, 404 goes to onFail, and a body that is not JSON reaches neither.
        for (String body : new String[]{"{\"code\":200,\"data\":\"d\"}", "{\"code\":404,\"msg\":\"m\"}", "<html>"}) {
            listener.onResponse(null, new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build());
        }
        assertEquals(Arrays.asList("success d", "fail m"), calls);
    }

    private static String[] download(String url, File target, boolean resume) throws Exception {
        // result[0] holds isSuccess as text and result[1] holds the message; an array lets the
        // anonymous listener write them.
        String[] result = new String[2];
        CountDownLatch done = new CountDownLatch(1);
        DownLoader.getInstance().httpDownload("rules", url, target.getPath(), 5000, resume, new DownLoader.DownloadListener() {
            @Override
            public void endDownload(String appId, boolean isSuccess, String msg) {
                result[0] = String.valueOf(isSuccess);
                result[1] = msg;
                done.countDown();
            }
        });
        // Fails the test if the download has not ended within 15 seconds.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void downLoaderFailsOnErrorsAndResumesAPartialFile() throws Exception {
        File missing = new File(Files.createTempDirectory("dl").toFile(), "none.apk");
        // A file missing on the server ends in failure, with a message naming the file and nothing
        // left at the target path.
        String[] failed = download(SERVER.getAddress() + "/files/none.apk", missing, false);
        assertEquals("false", failed[0]);
        assertTrue(failed[1], failed[1].contains("none.apk"));
        assertFalse(missing.exists());

        byte[] whole = Files.readAllBytes(Paths.get("stubs/files/device.apk"));
        File target = new File(missing.getParentFile(), "device.apk");
        // A partial download is kept beside the target with a .bak suffix. Here it holds the first
        // 1000 bytes, and resuming must complete it to the whole stub file.
        Files.write(Paths.get(target.getPath() + ".bak"), Arrays.copyOf(whole, 1000));
        String[] resumed = download(SERVER.getAddress() + "/files/device.apk", target, true);
        assertEquals("true", resumed[0]);
        assertArrayEquals(whole, Files.readAllBytes(target.toPath()));

        // A server that ignores the range sends the whole file, which replaces the partial one.
        File again = new File(missing.getParentFile(), "again.apk");
        // Had the reply been appended to the partial "whole", the file would read "wholewhole
        // file" instead of "whole file".
        Files.write(Paths.get(again.getPath() + ".bak"), "whole".getBytes());
        String[] ended = new String[1];
        // Nothing has to happen between starting the download and the reply, hence the empty
        // second action.
        answerAfter("whole file", () -> DownLoader.getInstance().httpDownload("rules", SERVER.getAddress() + "/files/again.apk",
                again.getPath(), 5000, true, new DownLoader.DownloadListener() {
                    @Override
                    public void endDownload(String appId, boolean isSuccess, String msg) {
                        ended[0] = msg;
                    }
                }), () -> { });
        // The wait for endDownload comes first because the file is only checked once the download
        // has ended.
        waitUntil("download", () -> ended[0] != null);
        assertEquals("whole file", new String(Files.readAllBytes(again.toPath())));
    }

    @Test
    public void downLoaderTakesAListenerAddedWhileItRuns() throws Exception {
        // A plain DownloadListener that does nothing, used only as the entry being moved.
        DownLoader.DownloadListener late = new DownLoader.DownloadListener();
        DownLoader.DownloadListener adding = new DownLoader.DownloadListener() {
            @Override
            public void downloading(String appId, int max, int current) {
                // On every progress callback the listener list changes while the downloader may be
                // going through it, and the download must still end successfully.
                DownLoader.getInstance().removeDownLoadListener(late).addDownLoadListener(late);
            }
        };
        DownLoader.getInstance().addDownLoadListener(adding);
        try {
            File target = new File(Files.createTempDirectory("dl").toFile(), "device.apk");
            assertEquals("true", download(SERVER.getAddress() + "/files/device.apk", target, false)[0]);
        } finally {
            // DownLoader is one shared instance, so both listeners are taken off again whatever
            // the outcome, which keeps them out of later tests.
            DownLoader.getInstance().removeDownLoadListener(adding).removeDownLoadListener(late);
        }
    }

    @Test
    public void progressButtonShowsProgressInRangeAndFinishText() {
        ProgressButton button = new ProgressButton(ApplicationProvider.getApplicationContext(),
                Robolectric.buildAttributeSet().build());
        button.setProgress(40);
        assertEquals("40 %", button.getText().toString());
        // While a progress value is shown the button stays disabled.
        assertFalse(button.isEnabled());
        // 101 is outside the range and leaves the progress at 40, yet the button is enabled again.
        button.setProgress(101);
        assertEquals(40, button.getProgress());
        assertTrue(button.isEnabled());
        // The finish text replaces the percentage and leaves the button clickable.
        button.setFinishText(R.string.install);
        assertEquals("安装", button.getText().toString());
        assertTrue(button.isEnabled());

        // A finished download ends at 100, then its finish text brings the normal look back for good.
        button.setProgress(100);
        button.setFinishText(R.string.install);
        Drawable normal = button.getBackground();
        // Drawing must not switch the background back, so the same drawable object is expected
        // afterwards.
        button.draw(new Canvas(Bitmap.createBitmap(80, 36, Bitmap.Config.ARGB_8888)));
        assertSame(normal, button.getBackground());
    }
}
