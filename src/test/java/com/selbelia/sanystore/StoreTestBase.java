package com.selbelia.sanystore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selbelia.sanystore.network.HttpConfig;

import stubs.StoreServer;

/**
 * Starts the store's stand-in from stubs/ on a free loopback port and points the app at it
 * through the store.host setting, before any app class reads HttpConfig.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTestBase {
    protected static StoreServer SERVER = startServer(0);

    private static StoreServer startServer(int port) {
        try {
            StoreServer server = new StoreServer(port, Paths.get("stubs"));
            System.setProperty("store.host", server.getAddress());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int port() {
        return Integer.parseInt(SERVER.getAddress().replaceAll(".*:", ""));
    }

    /** Starts the stand-in again, fresh from its data, on the port the app already uses. */
    protected static void restartServer() {
        SERVER.stop();
        SERVER = startServer(port());
    }

    /**
     * A slow network: the stand-in stops and its port is held while ask makes the app's requests
     * and leave runs; only then is each held request answered, with status 200 and body, and the
     * stand-in starts again. Returns what the app threw meanwhile on its other threads.
     */
    protected static List<Throwable> answerAfter(String body, Runnable ask, Runnable leave) throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        SERVER.stop();
        try (ServerSocket held = new ServerSocket()) {
            held.setReuseAddress(true);
            held.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()));
            ask.run();
            leave.run();
            held.setSoTimeout(1500);
            while (true) {
                try (Socket request = held.accept()) {
                    answer(request, body);
                } catch (SocketTimeoutException e) {
                    break;
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            restartServer();
        }
        return thrown;
    }

    private static void answer(Socket request, String body) throws IOException {
        request.setSoTimeout(5000);
        InputStream in = request.getInputStream();
        StringBuilder head = new StringBuilder();
        for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; ) head.append((char) c);
        Matcher length = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
        if (length.find()) in.readNBytes(Integer.parseInt(length.group(1)));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        request.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        request.getOutputStream().write(bytes);
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, while Robolectric gives every
     * test a new external storage folder.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper, and lets the network threads answer, until done holds. */
    protected static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for a while, so that what was not asked for has had time to show. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil("nothing", () -> System.currentTimeMillis() > end);
    }

    /** Waits for the activity to start an intent with this action, passing over the others. */
    protected static Intent waitForStarted(Activity activity, String action) {
        Intent[] found = new Intent[1];
        waitUntil(action, () -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (Objects.equals(action, next.getAction())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the TextView with this id below root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of every TextView below root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The row of list whose view with id textId shows text, or null. */
    protected static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** The stand-in's current detail of an app, read over HTTP as the app reads it. */
    protected static JSONObject serverApp(String appId) throws Exception {
        try (InputStream in = new URL(HttpConfig.APP_DETAIL + "?app_id=" + appId).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONObject("appInfo");
        }
    }
}
