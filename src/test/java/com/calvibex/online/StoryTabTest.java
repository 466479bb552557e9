/*
 * Drives the main activity's story tab under Robolectric against local pages. Each test writes
 * listing pages into PAGES for the Site rule to serve, then opens the tab and waits for the list
 * to fill. The first test pages to the end of the listing and checks the listing requests. It then
 * opens an article, closes the ad bar, restarts to find the stored first page, and refreshes. The
 * second test writes an empty listing and expects the null text in place of the list.
 */
package com.calvibex.online;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.appx.BDBannerAd;
import com.calvibex.online.activity.WebInformationActivity;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.fragment.StoryFragment;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The story tab: paging through the site's story listing, a row opening the article, the ad bar,
 * the stored first page.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryTabTest {
    /**
     * The name the server records for a listing request: a request for
     * /Index/news_list/cat/1.html?roll_page=2 is recorded as PAGE + 2. Without the leading slash,
     * the same string is that page's file name.
     */
    private static final String PAGE = "/Index/news_list/cat/1.html_roll_page=";
    /**
     * Pages are written here for the rule to serve; the fixture copies in Site.PAGES are only
     * read.
     */
    private static final File PAGES = new File("target/story-tab-pages");

    @Rule
    public Site site = new Site(PAGES);

    @Test
    public void storyTabPagesThroughTheListingOpensARowAndClosesItsBanner() throws Exception {
        for (int page = 1; page <= 2; page++) {
            // Only pages 1 and 2 are copied, so a request for page 3 finds no file.
            writePage(page, new String(Files.readAllBytes(new File(Site.PAGES, PAGE.substring(1) + page).toPath()),
                    StandardCharsets.UTF_8));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final StoryFragment story = openStoryTab(activity);
        final RecyclerView list = ((SwipeRefreshRecyclerView) story.getView().findViewById(R.id.swipeRefresh)).getScrollView();
        // Loading is asynchronous, so the test waits until the three rows of page 1 are in the
        // adapter.
        Site.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        ViewGroup container = (ViewGroup) story.getView().findViewById(R.id.adview_container);
        assertTrue(container.getChildAt(0) instanceof BDBannerAd);

        // The end of the list asks for page 2, then page 3, which the site does not have (asked twice).
        scrollToEnd(list);
        Site.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        scrollToEnd(list);
        Site.idleUntil(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        // Only listing requests are counted, so ad or other requests the site sees do not shift
        // these positions.
        assertEquals(Arrays.asList(PAGE + 1, PAGE + 2, PAGE + 3, PAGE + 3), storyRequests());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, story.getView().findViewById(R.id.swipeRefresh).getVisibility());

        // The last row opens its article.
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebInformationActivity.class.getName(), intent.getComponent().getClassName());
        ShareBean row = (ShareBean) intent.getSerializableExtra("share_bean");
        assertEquals("老街上的修表铺", row.getTitle());
        assertTrue(row.getUrl(), row.getUrl().endsWith("/Index/news_detail/id/305.html"));

        story.getView().findViewById(R.id.close_window).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, story.getView().findViewById(R.id.outer_container).getVisibility());

        // A new start shows the stored first page without asking the site.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stored = ((SwipeRefreshRecyclerView) openStoryTab(again).getView().findViewById(R.id.swipeRefresh)).getScrollView();
        assertEquals(3, stored.getAdapter().getItemCount());
        // Still four: the restarted tab made no listing request of its own.
        assertEquals(4, storyRequests().size());

        // Pulling down reloads page 1.
        story.onRefresh();
        Site.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(PAGE + 1, storyRequests().get(4));
    }

    @Test
    public void anEmptyFirstPageShowsNullText() throws Exception {
        // An empty article_list gives no rows at all.
        writePage(1, "<html><body><div id=\"article_list\"></div></body></html>");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View view = openStoryTab(activity).getView();
        Site.idleUntil(() -> view.findViewById(R.id.null_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.swipeRefresh).getVisibility());
    }

    private static void writePage(int page, String html) throws Exception {
        File file = new File(PAGES, PAGE.substring(1) + page);
        // The file name holds slashes, so this creates the Index/news_list/cat folders under
        // PAGES.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
    }

    private List<String> storyRequests() {
        List<String> pages = new ArrayList<>();
        for (String r : site.server().requests()) {
            if (r.startsWith(PAGE)) {
                pages.add(r);
            }
        }
        return pages;
    }

    /**
     * Clicking the tab adds the fragment, which is then found by type; if none is found, the test
     * fails.
     */
    private static StoryFragment openStoryTab(MainActivity activity) {
        activity.findViewById(R.id.main_tab_story).performClick();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoryFragment) {
                return (StoryFragment) f;
            }
        }
        throw new AssertionError("no story fragment");
    }

    /** From the top to the end, so that the last row comes on screen (the screen shows 1.5 rows). */
    private static void scrollToEnd(RecyclerView list) {
        // scrollBy moves relative to the current offset and stops at the edges, so going to the
        // top first makes the downward scroll reach the end from a known start.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }
}
