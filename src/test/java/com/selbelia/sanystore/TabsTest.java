package com.selbelia.sanystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.avtivity.recommend.RecommendActivity;
import com.selbelia.sanystore.network.DownLoader;
import com.selbelia.sanystore.widget.ProgressButton;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Recommend, Search and About tabs, reached through the bottom bar as a person does. */
@Config(qualifiers = "h1000dp")
public class TabsTest extends StoreTestBase {

    private static MainActivity openTab(ActivityController<MainActivity> controller, int tab) {
        MainActivity activity = controller.setup().get();
        activity.findViewById(tab).performClick();
        settle();
        return activity;
    }

    @Test
    public void recommendShowsGroupsAndKeepsThemThroughRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = openTab(controller, R.id.navigation_recommend);
        RecyclerView groups = activity.findViewById(R.id.recommend_list);
        waitUntil("groups", () -> groups.getChildCount() == 2);
        List<String> shown = texts(groups);
        assertEquals(shown.toString(), 0, shown.indexOf("热门推荐"));
        assertTrue(shown.indexOf("设计办公") > shown.indexOf("设备管家"));
        assertTrue(shown.lastIndexOf("移动办公") > shown.indexOf("设计办公"));

        SERVER.stop();
        try {
            controller.recreate();
            settle();
            assertEquals(shown, texts(controller.get().findViewById(R.id.recommend_list)));
        } finally {
            restartServer();
        }
    }

    private static int downloadListeners() throws Exception {
        Field listeners = DownLoader.class.getDeclaredField("downloadListeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(DownLoader.getInstance())).size();
    }

    @Test
    @Config(qualifiers = "h250dp")
    public void recommendRowsFollowDownloadsAfterScrollingAndLetGoWithTheScreen() throws Exception {
        int before = downloadListeners();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        RecyclerView groups = openTab(controller, R.id.navigation_recommend).findViewById(R.id.recommend_list);
        waitUntil("groups", () -> row(groups, R.id.recommend_item_title, "热门推荐") != null);
        View popular = row(groups, R.id.recommend_item_title, "热门推荐");
        groups.scrollBy(0, 10000);
        assertNull(popular.getParent());
        groups.scrollBy(0, -10000);
        assertSame(popular, groups.getChildAt(0));

        ProgressButton button = row(popular.findViewById(R.id.recommend_item_list), R.id.app_info_name, "设备管家")
                .findViewById(R.id.app_info_download);
        button.performClick();
        assertEquals("0 %", button.getText().toString());
        waitUntil("安装", () -> "安装".equals(button.getText().toString()));

        groups.scrollBy(0, popular.getHeight() / 2);
        assertEquals(2, groups.getChildCount());
        controller.pause().stop().destroy();
        assertEquals(before, downloadListeners());
    }

    @Test
    public void leavingBeforeTheAnswerComesDoesNotCrash() throws Exception {
        String list = "{\"code\":200,\"data\":[]}";
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);
        assertEquals(Collections.emptyList(), answerAfter(list, home::setup, () -> home.pause().stop().destroy()));

        ActivityController<MainActivity> recommend = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = openTab(recommend, R.id.navigation_home);
        assertEquals(Collections.emptyList(), answerAfter(list, () -> {
            activity.findViewById(R.id.navigation_recommend).performClick();
            settle();
        }, () -> recommend.pause().stop().destroy()));

        ActivityController<MainActivity> hotWords = Robolectric.buildActivity(MainActivity.class);
        MainActivity again = openTab(hotWords, R.id.navigation_home);
        assertEquals(Collections.emptyList(), answerAfter("{\"code\":200,\"data\":{\"hotwords\":[]}}", () -> {
            again.findViewById(R.id.navigation_search).performClick();
            settle();
        }, () -> hotWords.pause().stop().destroy()));

        ActivityController<MainActivity> search = Robolectric.buildActivity(MainActivity.class);
        SearchView view = openTab(search, R.id.navigation_search).findViewById(R.id.search_view);
        assertEquals(Collections.emptyList(), answerAfter(list, () -> view.setQuery("地图", true),
                () -> search.pause().stop().destroy()));
    }

    @Test
    public void searchShowsHotWordsResultsAndHistory() {
        MainActivity activity = openTab(Robolectric.buildActivity(MainActivity.class), R.id.navigation_search);
        RecyclerView hotWords = activity.findViewById(R.id.hot_word_list);
        waitUntil("hot words", () -> hotWords.getChildCount() == 4);
        assertEquals("[办公, 地图, 设计, 管家]", texts(hotWords).toString());

        SearchView search = activity.findViewById(R.id.search_view);
        RecyclerView results = activity.findViewById(R.id.app_list);
        search.setQuery("地图", true);
        waitUntil("results", () -> results.getChildCount() == 1);
        assertNotNull(row(results, R.id.app_info_title, "地图导航"));
        assertEquals(View.GONE, activity.findViewById(R.id.search_hot_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_list_layout).getVisibility());

        row(hotWords, R.id.recommend_item_title, "办公").findViewById(R.id.recommend_item_title).performClick();
        waitUntil("office", () -> row(results, R.id.app_info_title, "移动办公") != null);
        assertEquals(1, results.getChildCount());

        search.setQuery("", false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_hot_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_history_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_list_layout).getVisibility());

        // A new SearchFragment reads the history back.
        activity.findViewById(R.id.navigation_home).performClick();
        settle();
        activity.findViewById(R.id.navigation_search).performClick();
        settle();
        List<String> history = texts(activity.findViewById(R.id.history_word_list));
        assertTrue(history.toString(), history.contains("地图") && history.contains("办公"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsRows() {
        MainActivity activity = openTab(Robolectric.buildActivity(MainActivity.class), R.id.navigation_about);
        assertEquals("2.0.1", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());

        activity.findViewById(R.id.about_recommend).performClick();
        assertEquals(RecommendActivity.class.getName(),
                waitForStarted(activity, null).getComponent().getClassName());
        activity.findViewById(R.id.about_upload_app).performClick();
        Intent page = waitForStarted(activity, Intent.ACTION_VIEW);
        assertEquals("https", page.getData().getScheme());

        activity.findViewById(R.id.about_update).performClick();
        waitUntil("toast", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
