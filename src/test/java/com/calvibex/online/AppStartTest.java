/*
 * Robolectric tests that run MainActivity through its lifecycle on the JVM, with the Site rule
 * applied around each test. The first test clicks each bottom tab in turn. Through visibleTab, it
 * checks that exactly one top-level fragment is visible and that it is the expected one. The
 * second test opens three tabs, then pauses and resumes twice, and checks that each tab's ad
 * container still holds one child.
 */
package com.calvibex.online;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.calvibex.online.fragment.HomeFragment;
import com.calvibex.online.fragment.NeedFragment;
import com.calvibex.online.fragment.NewsFragment;
import com.calvibex.online.fragment.PlayFragment;
import com.calvibex.online.fragment.StoryFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public Site site = new Site();

    @Test
    public void eachOfTheFiveTabsShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any click, the home fragment must be the one shown.
        assertEquals(HomeFragment.class, visibleTab(activity));

        int[] tabs = {R.id.main_tab_news, R.id.main_tab_need, R.id.main_tab_play, R.id.main_tab_story, R.id.main_tab_home};
        Class<?>[] shown = {NewsFragment.class, NeedFragment.class, PlayFragment.class, StoryFragment.class, HomeFragment.class};
        // The sequence ends on the home tab, so it also covers going back to a tab created
        // earlier.
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Runs the queued main-looper tasks so the fragment change from the click has happened
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], visibleTab(activity));
        }
    }

    @Test
    public void resumingAgainKeepsOneBannerOnEachTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int tab : new int[]{R.id.main_tab_news, R.id.main_tab_need, R.id.main_tab_play}) {
            controller.get().findViewById(tab).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Two pause/resume cycles: a container that gained a view on each resume would hold 3
        // children instead of 1.
        controller.pause().resume().pause().resume();
        // These are the fragment tags under which the three clicked tabs are looked up.
        for (String tab : new String[]{"main_tab_2", "main_tab_3", "main_tab_4"}) {
            View page = controller.get().getSupportFragmentManager().findFragmentByTag(tab).getView();
            assertEquals(tab, 1, ((ViewGroup) page.findViewById(R.id.adview_container)).getChildCount());
        }
    }

    /** The one top-level fragment on screen. */
    static Class<?> visibleTab(MainActivity activity) {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Null entries in the fragment list are skipped.
            if (f != null && f.isVisible()) {
                visible.add(f.getClass());
            }
        }
        // The list is passed as the message, so a failure names the fragments when more or fewer
        // than one are visible.
        assertEquals(visible.toString(), 1, visible.size());
        return visible.get(0);
    }
}
