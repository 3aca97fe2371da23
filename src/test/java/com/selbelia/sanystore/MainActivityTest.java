/*
 * Checks that MainActivity opens on the home tab, that each bottom tab swaps in its own fragment
 * and action-bar title, and that launch requests both external storage permissions.
 */
package com.selbelia.sanystore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.selbelia.sanystore.ui.about.AboutFragment;
import com.selbelia.sanystore.ui.home.HomeFragment;
import com.selbelia.sanystore.ui.recommend.RecommendFragment;
import com.selbelia.sanystore.ui.search.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends StoreTestBase {

    private static Fragment shown(MainActivity activity) {
        // The nav host's child manager marks the current destination as its primary navigation
        // fragment, which is the screen on show.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void launchShowsFourTabsAndAsksForStorage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("首页", activity.getSupportActionBar().getTitle().toString());

        // The order ends on home again, so switching back from another tab is covered too.
        int[] tabs = {R.id.navigation_recommend, R.id.navigation_search, R.id.navigation_about, R.id.navigation_home};
        Class<?>[] screens = {RecommendFragment.class, SearchFragment.class, AboutFragment.class, HomeFragment.class};
        String[] titles = {"推荐", "搜索", "关于", "首页"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            settle();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown(activity)));
            assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
        }
        // Robolectric grants no permissions by default, so both count as not granted and are
        // requested, write before read.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
