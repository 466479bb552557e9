/*
 * Drives the news tab under Robolectric against a local page folder served through Site. It covers
 * the category radio group and the view pager, paging through the first category's list, the
 * stored first page, pull to refresh and the retry on an empty page. pages() rebuilds the folder
 * before each test, writing page 3 of the listing as an empty article list so that paging stops
 * there. The lower tests call the data helpers and models directly, with initParse before each
 * load. Loads finish off the main thread, so every wait goes through Site.idleUntil, which runs
 * the main looper until the expected state appears.
 */
package com.calvibex.online;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvibex.online.activity.WebInformationActivity;
import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.datahelper.NewsDataHelper;
import com.calvibex.online.datahelper.NewsSubDataHelper;
import com.calvibex.online.fragment.NewsFragment;
import com.calvibex.online.fragment.SubFragment;
import com.calvibex.online.model.NewsModel;
import com.calvibex.online.model.NewsSubModel;
import com.calvibex.online.model.inter.INewSubModel;
import com.calvibex.online.model.inter.INewsModel;
import com.calvibex.online.utils.Address;
import com.calvibex.online.utils.DataUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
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
 * The news tab: category tabs over pages that list each category page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    /** stubs/site plus an empty third page of the 全部 listing. */
    static final File PAGES = new File("target/t-news-site");
    /**
     * A page whose article list holds no entries. Served as page 3 it ends paging, and served as
     * page 1 it makes the category empty.
     */
    static final String EMPTY = "<html><body><div id=\"article_list\"></div></body></html>";
    static final String FIRST = "新区第一批安置房开始交付";
    /**
     * Used both as a file inside PAGES and, with a leading slash, as the request path that the
     * server records.
     */
    static final String PAGE_1 = "Index/news_list.html_roll_page=1";

    /**
     * The rule serves PAGES rather than stubs/site, so the edits made in pages() and in the tests
     * are what the app receives.
     */
    @Rule
    public Site site = new Site(PAGES);

    /**
     * Runs inside the rule, after the server has started on PAGES, and rebuilds the folder so that
     * deletions and rewrites from an earlier test don't carry over.
     */
    @Before
    public void pages() throws Exception {
        if (PAGES.exists()) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when its own delete comes.
            Files.walk(PAGES.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        new File(PAGES, "Index").mkdirs();
        copy("index.html");
        copy(PAGE_1);
        copy("Index/news_list.html_roll_page=2");
        // Page 3 is written empty rather than copied, so the listing has two pages of rows: 3 on
        // page 1 and 2 on page 2, which is where the counts 3 and 5 below come from.
        write("Index/news_list.html_roll_page=3", EMPTY);
    }

    @Test
    public void newsTabListsACategoryPageByPageAndOpensARow() throws Exception {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before openNews clicks one.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = openNews(activity);
        RadioGroup tabs = (RadioGroup) news.getView().findViewById(R.id.news_rg);
        ViewPager pager = (ViewPager) news.getView().findViewById(R.id.news_vp);
        // There is one radio button per tag from DataUtils.getNewsTagList(), in the same order as
        // the list.
        assertEquals(13, tabs.getChildCount());
        for (int i = 0; i < 13; i++) {
            assertEquals(DataUtils.getNewsTagList().get(i).getTitle(), ((RadioButton) tabs.getChildAt(i)).getText().toString());
        }
        // A checked id of 0 shows that each button's id equals its index, which lets the sync
        // checks at the end compare button ids with pager positions.
        assertEquals(0, tabs.getCheckedRadioButtonId());

        RecyclerView list = list(news);
        // The first page of category 0 arrives asynchronously, and 3 rows are all of page 1.
        Site.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        View row = list.getChildAt(0);
        assertEquals(FIRST, ((TextView) row.findViewById(R.id.item_story_title)).getText().toString());
        // Tapping a row starts WebInformationActivity with the row's title and detail URL packed
        // in a ShareBean under the share_bean extra.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebInformationActivity.class.getName(), intent.getComponent().getClassName());
        ShareBean bean = (ShareBean) intent.getSerializableExtra("share_bean");
        assertEquals(FIRST, bean.getTitle());
        assertTrue(bean.getUrl().endsWith("/Index/news_detail/id/101.html"));

        // Reaching the end of the list loads page 2, which appends its rows: 3 + 2 = 5.
        scrollToEnd(list);
        Site.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        // The second scroll to the end asks for page 3. Since that page is empty, it only raises
        // the no-more-data toast and the count stays at 5.
        scrollToEnd(list);
        Site.idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, list.getAdapter().getItemCount());

        // Page 1 is stored: another start shows it at once, with no request (the site has lost it).
        new File(PAGES, PAGE_1).delete();
        // The new activity shows the stored page 1 right after openNews, with no idleUntil, and
        // the request log still holds only the single fetch made on the first start.
        RecyclerView again = list(openNews(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals(3, again.getAdapter().getItemCount());
        assertEquals(1, Collections.frequency(site.server().requests(), "/" + PAGE_1));

        // Pull to refresh (the layout's OnRefreshListener) goes back to page 1.
        copy(PAGE_1);
        ((SubFragment) pageAt(pager, 0)).onRefresh();
        // PAGE_1 was copied back just before this because the refresh fetches page 1 from the site
        // again; the list drops from 5 rows back to 3.
        Site.idleUntil(() -> list.getAdapter().getItemCount() == 3);

        // Tab to page: clicking the fifth button moves the pager to index 4. Page to tab: setting
        // item 7 checks the button with id 7.
        tabs.getChildAt(4).performClick();
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(7);
        assertEquals(7, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void anEmptyFirstPageShowsTheRetryTextAndTappingItTriesAgain() throws Exception {
        // Category 0's first page has no rows.
        write(PAGE_1, EMPTY);
        NewsFragment news = openNews(Robolectric.buildActivity(MainActivity.class).setup().get());
        View page = pageAt((ViewPager) news.getView().findViewById(R.id.news_vp), 0).getView();
        View nullText = page.findViewById(R.id.null_text);
        // On an empty first page the list is hidden and the retry text is shown in its place.
        Site.idleUntil(() -> nullText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.swipeRefresh).getVisibility());
        // The helper keeps the page it parsed last, so the retry reads the same empty page again.
        ShadowToast.reset();
        // The retry reports through the no-data toast, a different text from the end-of-list toast
        // in the first test.
        nullText.performClick();
        Site.idleUntil(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** As callers do: initParse first, then NewsModel delivers the listing's rows. */
    @Test
    public void newsModelDeliversTheRowsOfTheParsedListing() throws Exception {
        // Page 1 is parsed first, so page 2 of the same listing has to be fetched anew.
        NewsDataHelper.getInstance().initParse(Address.NEWS_URL, 1);
        NewsDataHelper.getInstance().initParse(Address.NEWS_URL, 2);
        List<List<NewSubBean>> got = new ArrayList<>();
        // loadNewsItemList takes only the URL, so the rows come from the page the helper parsed
        // last, which is page 2 with its 2 rows.
        new NewsModel().loadNewsItemList(Address.NEWS_URL, new INewsModel.OnLoadNewListListener() {
            @Override
            public void onLoadNewsListError(Throwable e) {
                // A null records the error so that the wait below still ends; the later checks on
                // rows then fail.
                got.add(null);
            }

            @Override
            public void onLoadNewsListComplete(List<NewSubBean> list) {
                got.add(list);
            }
        });
        Site.idleUntil(() -> !got.isEmpty());
        List<NewSubBean> rows = got.get(0);
        assertEquals(2, rows.size());
        // This is the second row of page 2. Its title, detail URL, image URL and date are all read
        // from that page's markup.
        NewSubBean row = rows.get(1);
        assertEquals("湿地公园周末举办亲子活动", row.getTitle());
        assertTrue(row.getUrl().endsWith("/Index/news_detail/id/105.html"));
        assertTrue(row.getImgUrl().endsWith("/Public/img/n105.jpg"));
        assertEquals("2024-05-07", row.getTime());
    }

    @Test
    public void subModelResetsOnPageOneAppendsLaterPagesAndTellsEmptyPages() throws Exception {
        write("Index/news_list/cat/2.html_roll_page=1", EMPTY);
        // One model instance serves every load. Page 1 resets the list to 3 rows and page 2
        // appends to make 5. The empty page 3 reports an error and still delivers the 5 rows
        // already held. Page 1 again resets the list to 3.
        NewsSubModel model = new NewsSubModel();
        assertEquals("[3]", load(model, Address.NEWS_URL, 1));
        assertEquals("[5]", load(model, Address.NEWS_URL, 2));
        assertEquals("[error 没有更多数据了, 5]", load(model, Address.NEWS_URL, 3));
        assertEquals("[3]", load(model, Address.NEWS_URL, 1));
        // An empty first page goes to loadNewsEmpty instead of the error callback, and no row
        // count is delivered.
        assertEquals("[empty 没有数据了]", load(model, Address.NEWS_URL_SOCIAL, 1));
    }

    @Test
    public void subHelperStoresPageOneOnlyForOneFlagAtATime() throws Exception {
        // The helper is a singleton, so rows stored by one call are still there for the next.
        NewsSubDataHelper helper = NewsSubDataHelper.getInstance();
        helper.initParse(Address.NEWS_URL, 1);
        // Only page 1 is stored under a flag. After page 2 the stored list still holds page 1's 3
        // rows, in page order.
        helper.parseNewsSubList("2_0", 1);
        helper.initParse(Address.NEWS_URL, 2);
        helper.parseNewsSubList("2_0", 2);
        List<NewSubBean> stored = helper.getNewsSubListFromDb("2_0");
        assertEquals(3, stored.size());
        assertEquals(FIRST, stored.get(0).getTitle());

        // Storing page 1 under a second flag clears the first flag's rows, so only one flag keeps
        // stored rows at a time.
        helper.initParse(Address.NEWS_URL, 1);
        helper.parseNewsSubList("2_9", 1);
        assertEquals(0, helper.getNewsSubListFromDb("2_0").size());
        assertEquals(3, helper.getNewsSubListFromDb("2_9").size());
    }

    /** Loads one page the way NewsSubPersent does, and lists what the listener heard. */
    private static String load(NewsSubModel model, String url, int page) throws Exception {
        NewsSubDataHelper.getInstance().initParse(url, page);
        List<String> heard = new ArrayList<>();
        // Every page is loaded under the same flag, so the page number alone decides between a
        // reset and an append.
        model.loadNewsItemList("2_0", page, new INewSubModel.OnNewsListener() {
            @Override
            public void loadNewsEmpty(Throwable e) {
                heard.add("empty " + e.getMessage());
            }

            @Override
            public void loadNewsItemError(Throwable e) {
                heard.add("error " + e.getMessage());
            }

            @Override
            public void loadNewsItemComplete(List<NewSubBean> list) {
                heard.add(String.valueOf(list.size()));
            }
        });
        // Each callback adds one entry, so the returned string lists every report heard so far, in
        // the order they came.
        Site.idleUntil(() -> !heard.isEmpty());
        return heard.toString();
    }

    /** Scrolls down in small steps, as a finger does, until the list ends. */
    private static void scrollToEnd(RecyclerView list) {
        // canScrollVertically(1) turns false once the last row is fully in view. Stepping 20 px at
        // a time passes the list through each position on the way down.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 20);
        }
    }

    private static void copy(String name) throws Exception {
        // Copies from the shared stub folder and overwrites any earlier edit, which is how PAGE_1
        // is put back after being deleted.
        Files.copy(new File(Site.PAGES, name).toPath(), new File(PAGES, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static void write(String name, String html) throws Exception {
        File f = new File(PAGES, name);
        // Listing paths are nested, so their parent folders must exist before the write.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), html.getBytes("UTF-8"));
    }

    private static NewsFragment openNews(MainActivity activity) {
        // Fragment transactions commit on the main looper, so it is idled before the fragment is
        // looked up by the tag the activity gave the news tab.
        activity.findViewById(R.id.main_tab_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("main_tab_2");
    }

    private static Fragment pageAt(ViewPager pager, int index) {
        // The tests read the view of the fragment this returns, so they rely on getItem handing
        // back the fragment the pager already shows at that index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static RecyclerView list(NewsFragment news) {
        View page = pageAt((ViewPager) news.getView().findViewById(R.id.news_vp), 0).getView();
        // The refresh layout wraps the RecyclerView, and getScrollView is how the list itself is
        // reached.
        return ((SwipeRefreshRecyclerView) page.findViewById(R.id.swipeRefresh)).getScrollView();
    }
}
