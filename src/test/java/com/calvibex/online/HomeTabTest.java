/*
 * Writes a home page with the five sections the site uses, lets MainActivity fetch and show it,
 * and checks both the views and the rows stored through XAApplication.daoSession. It then clears
 * the helper's parsed document by reflection and stops the server, so a new activity can show only
 * what was stored. homePage builds the page, writeHome writes it as index.html, lines reads one
 * section's text views, and parseAll runs the helper's five parsers in turn. A second test parses
 * a smaller page to check that stored rows are replaced, and a third starts with the site
 * unreachable.
 */
package com.calvibex.online;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calvibex.online.application.XAApplication;
import com.calvibex.online.bean.BannerBean;
import com.calvibex.online.bean.BusinessBean;
import com.calvibex.online.bean.NeedGiveBean;
import com.calvibex.online.dao.DaoSession;
import com.calvibex.online.datahelper.HomeDataHelper;
import com.calvibex.online.fragment.HomeFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab: the five sections of the site's home page, stored and shown again from the
 * database; an unreachable site with nothing stored.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private static final File PAGES = new File("target/home-tab-pages");
    /**
     * Prefix that the test expects on stored relative links and images; the page itself gives only
     * paths such as /shop/a1.html.
     */
    private static final String ROOT = "http://www.citysite.example";
    /**
     * The five list containers, in the page's section order; each child is read as a TextView.
     */
    private static final int[] SECTIONS = {R.id.home_banner_list, R.id.home_announce_list,
            R.id.home_business_list, R.id.home_need_give_list, R.id.home_fuli_list};

    @Rule
    public Site site = new Site(PAGES);

    @Test
    public void homeTabShowsEachSectionFromTheSiteThenFromTheDatabase() throws Exception {
        writeHome(homePage("a", 2));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until each of the five sections shows its two entries.
        Site.idleUntil(() -> allSectionsHave(activity, 2));

        assertEquals(Arrays.asList("横幅a1", "横幅a2"), lines(activity, R.id.home_banner_list));
        assertEquals(Arrays.asList("公告a1", "公告a2"), lines(activity, R.id.home_announce_list));
        assertEquals(Arrays.asList("商家a1", "商家a2"), lines(activity, R.id.home_business_list));
        assertEquals(Arrays.asList("供需a1", "供需a2"), lines(activity, R.id.home_need_give_list));
        assertEquals(Arrays.asList("福利a1", "福利a2"), lines(activity, R.id.home_fuli_list));
        // A single request for / means all five sections come from one fetch of the home page.
        assertEquals(Collections.singletonList("/"), site.server().requests());

        // Stored with each entry's own link and image, the relative ones under the site root.
        DaoSession db = XAApplication.daoSession;
        List<BannerBean> banners = db.getBannerBeanDao().loadAll();
        List<BusinessBean> business = db.getBusinessBeanDao().loadAll();
        List<NeedGiveBean> needGive = db.getNeedGiveBeanDao().loadAll();
        // Rows are compared by index, so the stored order must follow the order on the page.
        for (int i = 0; i < 2; i++) {
            String entry = "a" + (i + 1);
            assertEquals("横幅" + entry + " " + ROOT + "/banner/" + entry + ".html " + ROOT + "/img/b" + entry + ".jpg",
                    banners.get(i).getTitle() + " " + banners.get(i).getDestUrl() + " " + banners.get(i).getImgUrl());
            assertEquals("商家" + entry + " " + ROOT + "/shop/" + entry + ".html " + ROOT + "/img/s" + entry + ".jpg",
                    business.get(i).getTitle() + " " + business.get(i).getDestUrl() + " " + business.get(i).getImgUrl());
            assertEquals("供需" + entry + " " + ROOT + "/sd/" + entry + ".html " + ROOT + "/img/n" + entry + ".jpg",
                    needGive.get(i).getTitle() + " " + needGive.get(i).getDestUrl() + " " + needGive.get(i).getImgUrl());
            // The welfare links are absolute on the page and are expected to be stored as they
            // are, without the site root.
            assertEquals("http://welfare.example/" + entry + ".html",
                    db.getFuLiBeanDao().loadAll().get(i).getDestUrl());
            // Announcements are compared by their text only.
            assertEquals("公告" + entry, db.getAnnounceBeanDao().loadAll().get(i).getContent());
        }

        // A new start, with the site gone, shows the stored rows at once: no request is needed.
        newStartWithoutSite();
        // No idle wait: the stored rows must already be shown by the time setup returns.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("横幅a1", "横幅a2"), lines(again, R.id.home_banner_list));
        assertTrue(allSectionsHave(again, 2));
    }

    @Test
    public void aNewParseReplacesStoredRowsAndAnnouncementsAloneAreShownFromTheDatabase() throws Exception {
        HomeDataHelper helper = HomeDataHelper.getInstance();
        writeHome(homePage("a", 2));
        helper.initParse();
        // Stores the two-entry page's rows, so the later parse has something to replace.
        parseAll(helper);
        // A shop without its title li is left out, and the others keep theirs.
        writeHome(homePage("c", 3).replace("<li>商家c3</li>", ""));
        helper.init();
        // Three shops minus the one whose title was removed leaves 2.
        assertEquals(2, helper.parseJsoupBusinessList().size());
        // The site now lists one announcement and nothing else.
        writeHome("<html><body><div id=\"top_sec\"><ul><li class=\"big_event_li\"><span>公告b1</span></li>"
                + "</ul></div></body></html>");
        helper.init();
        // Runs all five parsers on a page that has only the announcement section.
        parseAll(helper);

        DaoSession db = XAApplication.daoSession;
        // Each section missing from the page ends with zero rows, so a parse that finds nothing
        // still removes what was stored.
        assertEquals(0, db.getBannerBeanDao().count());
        assertEquals(0, db.getBusinessBeanDao().count());
        assertEquals(0, db.getNeedGiveBeanDao().count());
        assertEquals(0, db.getFuLiBeanDao().count());
        assertEquals(1, db.getAnnounceBeanDao().count());

        newStartWithoutSite();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Collections.singletonList("公告b1"), lines(activity, R.id.home_announce_list));
    }

    @Test
    public void anUnreachableSiteWithNothingStoredReachesShowError() {
        // Stopped before the activity starts, so the first fetch fails while nothing is stored.
        site.server().stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Site.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        for (int id : SECTIONS) {
            assertEquals(0, lines(activity, id).size());
        }
        // The home tab stays visible after the error, checked with AppStartTest's helper.
        assertEquals(HomeFragment.class, AppStartTest.visibleTab(activity));
    }

    /** A new process holds no page, and the site no longer answers. */
    private void newStartWithoutSite() throws Exception {
        // doc is private, so reflection is needed; without clearing it the singleton would still
        // hold the page parsed earlier in the same run.
        Field doc = HomeDataHelper.class.getDeclaredField("doc");
        doc.setAccessible(true);
        doc.set(HomeDataHelper.getInstance(), null);
        site.server().stop();
    }

    /**
     * Runs the five parsers on the helper's current document; their return values are ignored
     * here.
     */
    private static void parseAll(HomeDataHelper helper) {
        helper.parseJsoupBannerList();
        helper.parseJsoupAnnounceList();
        helper.parseJsoupBusinessList();
        helper.parseJsoupNeedGiveList();
        helper.parseJsoupFuLiList();
    }

    private static boolean allSectionsHave(MainActivity activity, int count) {
        for (int id : SECTIONS) {
            if (lines(activity, id).size() != count) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assumes every child of the section is a TextView; any other child would throw a
     * ClassCastException.
     */
    private static List<String> lines(MainActivity activity, int sectionId) {
        ViewGroup section = (ViewGroup) activity.findViewById(sectionId);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < section.getChildCount(); i++) {
            lines.add(((TextView) section.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    /**
     * Overwrites index.html on every call, so a later call replaces the page for the next fetch or
     * init.
     */
    private static void writeHome(String html) throws Exception {
        PAGES.mkdirs();
        Files.write(new File(PAGES, "index.html").toPath(), html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A home page in the site's form with n entries per section, all named after tag.
     */
    private static String homePage(String tag, int n) {
        StringBuilder banner = new StringBuilder();
        StringBuilder bannerTitles = new StringBuilder();
        StringBuilder announce = new StringBuilder();
        StringBuilder business = new StringBuilder();
        StringBuilder needGive = new StringBuilder();
        StringBuilder fuli = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            String entry = tag + i;
            // Banner links and images sit in anchors while the titles sit in a separate ul; the
            // stored row is expected to pair the i-th anchor with the i-th title.
            banner.append("<a href=\"/banner/").append(entry).append(".html\"><img src=\"/img/b").append(entry).append(".jpg\"></a>");
            bannerTitles.append("<li>横幅").append(entry).append("</li>");
            announce.append("<li class=\"big_event_li\"><span>公告").append(entry).append("</span></li>");
            // Each shop takes two li elements, one with the link and image and the next with the
            // title, which is why removing a title li drops one shop.
            business.append("<li><a href=\"/shop/").append(entry).append(".html\"><img src=\"/img/s").append(entry)
                    .append(".jpg\"></a></li><li>商家").append(entry).append("</li>");
            // Each supply-and-demand entry gets its own part2_list block holding its link, image
            // and title.
            needGive.append("<div class=\"part2_list\"><ul><li><div class=\"part2_list_1\"><a href=\"/sd/").append(entry)
                    .append(".html\"><img src=\"/img/n").append(entry).append(".jpg\"></a><p>供需").append(entry)
                    .append("</p></div></li></ul></div>");
            fuli.append("<li><a href=\"http://welfare.example/").append(entry).append(".html\">福利").append(entry).append("</a></li>");
        }
        // The fuli list ends with a li that has no link; the expected count of 2 for n = 2 shows
        // that it is not kept.
        return "<html><body>"
                + "<div id=\"part1_roll_part\">" + banner + "<ul>" + bannerTitles + "</ul></div>"
                + "<div id=\"top_sec\"><ul>" + announce + "</ul></div>"
                + "<div id=\"sec_part3_left\"><ul>" + business + "</ul></div>"
                + "<div id=\"part2_list_left\">" + needGive + "</div>"
                + "<div id=\"part3_xags\"><div><ul>" + fuli + "<li>无链接</li></ul></div></div>"
                + "</body></html>";
    }
}
