/*
 * Runs MainActivity against a copy of the stub site in a temporary folder and works the
 * supply-and-demand and leisure tabs. It opens filter panels with DropRadioButton, picks tags in
 * the TagFlowLayout, and checks which page the list fetches next, how many rows it shows and what
 * intent a row starts. The rule chain copies every file under Site.PAGES, adds copies so that a
 * chosen class or place has a page of its own, writes a page with a single filter list, and only
 * then builds the Site on that folder. resetStatics clears two static fields before each test, and
 * openPage, rows, tag and openFirstRow find views and wait for them to fill.
 */
package com.calvibex.online;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.calvibex.online.activity.WebInformationActivity;
import com.calvibex.online.adapter.FlowTabAdapter;
import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.datahelper.NeedSubDataHelper;
import com.calvibex.online.datahelper.PlaySubDataHelper;
import com.calvibex.online.fragment.NeedSubFragment;
import com.calvibex.online.utils.DataUtils;
import com.calvibex.online.view.myview.DropRadioButton;
import com.calvibex.online.view.myview.TagFlowLayout;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supply-and-demand and leisure tabs: their filter panels, lists and rows. */
@RunWith(RobolectricTestRunner.class)
public class NeedPlayTabsTest {
    /**
     * Prefix for the data-helper test, which parses listing pages directly.
     */
    private static final String LIST = "http://www.citysite.example/Index/";
    /**
     * Outer rule, so the folder exists before the inner rule copies into it and is removed only
     * after the Site rule has finished.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Built inside the chain rather than as its own rule, because it needs the folder, which
     * exists only after the outer rule has run.
     */
    private Site site;
    private MainActivity activity;

    /** stubs/site, each listing's page 2 also as the page of one tag, and a page with one filter list. */
    @Rule
    public final RuleChain rules = RuleChain.outerRule(folder).around(new TestRule() {
        @Override
        public Statement apply(final Statement base, final Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    Path pages = Site.PAGES.toPath();
                    // Files.walk streams every path, and the cast to Iterable lets a for loop use
                    // the stream's iterator; directories are skipped because copy creates the
                    // parents it needs.
                    for (Path p : (Iterable<Path>) Files.walk(pages)::iterator) {
                        if (Files.isRegularFile(p)) {
                            copy(p, pages.relativize(p).toString());
                        }
                    }
                    // Picking that class is expected to request this path and show 2 rows instead
                    // of the listing's 3.
                    copy(pages.resolve("Index/supply_demand_list.html_roll_page=2"), "Index/supply_demand_list/cat1/2.html_roll_page=1");
                    // The same arrangement for the place 容城 on the leisure listing.
                    copy(pages.resolve("Index/company_list.html_roll_page=2"), "Index/company_list/area/2.html_roll_page=1");
                    // A page with one filter list of two entries, 甲 and 乙, used to check how
                    // stored tags are replaced.
                    Files.write(folder.getRoot().toPath().resolve("Index/one_filter.html_roll_page=1"), ("<div id=\"article_filter\"><ul>"
                            + "<li><a href=\"/a/1.html\">甲</a></li><li><a href=\"/a/2.html\">乙</a></li></ul></div>")
                            .getBytes(StandardCharsets.UTF_8));
                    // The Site wraps the remaining statement itself, so its set-up and teardown
                    // happen while the folder still exists.
                    site = new Site(folder.getRoot());
                    site.apply(base, description).evaluate();
                }
            };
        }
    });

    /**
     * Files.copy fails when the target already exists, so each path must be copied only once per
     * test.
     */
    private void copy(Path from, String to) throws Exception {
        Path target = folder.getRoot().toPath().resolve(to);
        Files.createDirectories(target.getParent());
        Files.copy(from, target);
    }

    @Before
    public void resetStatics() {
        // Zero is far enough in the past for the first load to pass the interval check that
        // onListLoad and onRefresh apply.
        DataUtils.current = 0;
        // Static, so a value left by one test would otherwise carry into the next.
        DropRadioButton.isPreChecked = false;
    }

    @Test
    public void needTabReloadsForAChosenClassAndOpensARow() {
        View page = openPage(R.id.main_tab_need, "3_0").getView();
        // The listing's first page holds 3 rows.
        RecyclerView rows = rows(page, R.id.need_swipeRefresh, 3);
        DropRadioButton classButton = (DropRadioButton) page.findViewById(R.id.need_sub_classfycation);
        TagFlowLayout tags = (TagFlowLayout) page.findViewById(R.id.pop_flowlayout);

        classButton.performClick();
        tag(tags, "房屋出租").performClick();
        // The class page has 2 rows, so the count changing from 3 to 2 shows that the list
        // reloaded.
        Site.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(site.server().requests().contains("/Index/supply_demand_list/cat1/2.html_roll_page=1"));
        assertEquals("房屋出租", classButton.getText().toString());

        // The panel opens with the choice marked; the inserted 全部 (no URL) brings back the listing.
        classButton.performClick();
        // www marks the chosen tag and qqq an unchosen one, so the panel reopens with the earlier
        // choice still marked.
        assertEquals(R.drawable.www, shadowOf(tag(tags, "房屋出租").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.qqq, shadowOf(tags.getChildAt(0).getBackground()).getCreatedFromResId());
        tags.getChildAt(0).performClick();
        // The count going back to 3 shows that the full listing reloaded.
        Site.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("全部", classButton.getText().toString());

        Intent intent = openFirstRow(rows);
        assertEquals("县城中心两室一厅出租", ((ShareBean) intent.getSerializableExtra("share_bean")).getTitle());
        // Rows from the need tab carry a false flag.
        assertFalse(intent.getBooleanExtra("flag", false));
    }

    @Test
    public void playTabReloadsForAChosenPlaceAndOpensARowWithFlag() {
        View page = openPage(R.id.main_tab_play, "4_0").getView();
        RecyclerView rows = rows(page, R.id.swipeRefresh, 3);
        DropRadioButton placeButton = (DropRadioButton) page.findViewById(R.id.play_sub_place);

        placeButton.performClick();
        tag((TagFlowLayout) page.findViewById(R.id.pop_flowlayout), "容城").performClick();
        // The place page has 2 rows, so the count changing from 3 to 2 shows that the list
        // reloaded.
        Site.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(site.server().requests().contains("/Index/company_list/area/2.html_roll_page=1"));
        assertEquals("容城", placeButton.getText().toString());

        Intent intent = openFirstRow(rows);
        assertEquals("东关健身中心", ((ShareBean) intent.getSerializableExtra("share_bean")).getTitle());
        // Rows from the leisure tab carry a true flag.
        assertTrue(intent.getBooleanExtra("flag", false));
    }

    @Test
    public void aPlacePickedUnderAClassStaysWhenTheClassGoesBackToAll() {
        // The same sequence runs on both tabs, each with its own button ids and place page path.
        pickClassPlaceThenClassAll(openPage(R.id.main_tab_play, "4_0"), R.id.swipeRefresh,
                R.id.play_sub_classfycation, R.id.play_sub_place, "/Index/company_list/area/2.html_roll_page=");
        pickClassPlaceThenClassAll(openPage(R.id.main_tab_need, "3_0"), R.id.need_swipeRefresh,
                R.id.need_sub_classfycation, R.id.need_sub_place, "/Index/supply_demand_list/area/2.html_roll_page=");
    }

    /** After class, place and class 全部, the next page asked for is the place's. */
    private void pickClassPlaceThenClassAll(Fragment fragment, int listId, int classId, int placeId, String placePages) {
        View page = fragment.getView();
        rows(page, listId, 3);
        TagFlowLayout tags = (TagFlowLayout) page.findViewById(R.id.pop_flowlayout);
        page.findViewById(classId).performClick();
        // Child 2 of the class panel is a class other than 全部, which is at index 0.
        tags.getChildAt(2).performClick();
        page.findViewById(placeId).performClick();
        tag(tags, "容城").performClick();
        // Page 1 of the place listing shows that the place choice took effect.
        Site.idleUntil(() -> site.server().requests().contains(placePages + 1));
        page.findViewById(classId).performClick();
        // Index 0 sets the class back to 全部.
        tags.getChildAt(0).performClick();
        // Reset so that the direct load below is not refused as too frequent.
        DataUtils.current = 0;
        ((SwipeRefreshAdapterView.OnListLoadListener) fragment).onListLoad();
        // A request for page 2 of the place listing shows the place filter survived the class
        // being reset.
        Site.idleUntil(() -> site.server().requests().contains(placePages + 2));
    }

    @Test
    public void filterButtonsOpenNoPanelWhileTheFilterListsAreMissing() throws Exception {
        // With both listings' first pages gone, the filter lists for both tabs are missing.
        Files.delete(folder.getRoot().toPath().resolve("Index/supply_demand_list.html_roll_page=1"));
        Files.delete(folder.getRoot().toPath().resolve("Index/company_list.html_roll_page=1"));
        int[][] pages = {{R.id.main_tab_need, R.id.need_sub_classfycation, R.id.need_sub_place, R.id.need_sub_choose_layout},
                {R.id.main_tab_play, R.id.play_sub_classfycation, R.id.play_sub_place, R.id.play_sub_choose_layout}};
        for (int[] ids : pages) {
            View page = openPage(ids[0], ids[0] == R.id.main_tab_need ? "3_0" : "4_0").getView();
            page.findViewById(ids[1]).performClick();
            page.findViewById(ids[2]).performClick();
            assertEquals(View.GONE, page.findViewById(R.id.pop_layout).getVisibility());
            // -1 means that no radio button in the group is checked.
            assertEquals(-1, ((RadioGroup) page.findViewById(ids[3])).getCheckedRadioButtonId());
        }
    }

    @Test
    public void chageFlowTagStatusMovesTheMark() {
        Context context = RuntimeEnvironment.getApplication();
        List<NeedBean> beans = Arrays.asList(new NeedBean("甲", null), new NeedBean("乙", null), new NeedBean("丙", null));
        beans.get(0).setCheck(true);
        FlowTabAdapter adapter = new FlowTabAdapter(beans, context);
        TagFlowLayout layout = new TagFlowLayout(context);
        // Set before the changes, so the layout has child views to restyle.
        layout.setAdapter(adapter);

        // After the mark moves from 0 to 2 and then to 1, only bean 1 is checked.
        adapter.chageFlowTagStatus(2);
        adapter.chageFlowTagStatus(1);
        assertFalse(beans.get(0).isCheck());
        assertTrue(beans.get(1).isCheck());
        assertFalse(beans.get(2).isCheck());
        // The view at index 1 gets www, the background used for the chosen tag.
        assertEquals(R.drawable.www, shadowOf(layout.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void dropRadioButtonOpensThePanelAndATapAgainOrOnTheEmptyAreaClosesIt() {
        View page = openPage(R.id.main_tab_need, "3_0").getView();
        rows(page, R.id.need_swipeRefresh, 3);
        View classButton = page.findViewById(R.id.need_sub_classfycation);
        View placeButton = page.findViewById(R.id.need_sub_place);
        RadioGroup group = (RadioGroup) page.findViewById(R.id.need_sub_choose_layout);
        View panel = page.findViewById(R.id.pop_layout);

        classButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The group checks the button whose panel is open.
        assertEquals(R.id.need_sub_classfycation, group.getCheckedRadioButtonId());
        classButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // A second tap on the same button closes the panel and unchecks the group.
        assertEquals(-1, group.getCheckedRadioButtonId());

        // From one button to the other the panel shows the other list; the empty area closes it.
        classButton.performClick();
        placeButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(R.id.need_sub_place, group.getCheckedRadioButtonId());
        // tag throws when 雄县 is missing, so this asserts that the panel now shows the place list.
        tag((TagFlowLayout) page.findViewById(R.id.pop_flowlayout), "雄县");
        // The empty area beside the list closes the panel.
        page.findViewById(R.id.popKongLayout).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(-1, group.getCheckedRadioButtonId());

        // A panel opened and closed on another tab meanwhile does not change what this tap does.
        classButton.performClick();
        View play = openPage(R.id.main_tab_play, "4_0").getView();
        rows(play, R.id.swipeRefresh, 3);
        play.findViewById(R.id.play_sub_classfycation).performClick();
        play.findViewById(R.id.popKongLayout).performClick();
        // Back on the need tab, where the class panel is still open.
        activity.findViewById(R.id.main_tab_need).performClick();
        // The tap closes the panel that is still open instead of reopening it.
        classButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(-1, group.getCheckedRadioButtonId());
    }

    @Test
    public void loadMoreAndRefreshAreRefusedWithinTheIntervalOfTheLastLoad() {
        // Cast so the test can call onListLoad and onRefresh directly.
        NeedSubFragment fragment = (NeedSubFragment) openPage(R.id.main_tab_need, "3_0");
        RecyclerView rows = rows(fragment.getView(), R.id.need_swipeRefresh, 3);

        // The rows were just loaded, so the timestamp is recent and both calls are refused with a
        // toast.
        fragment.onListLoad();
        assertEquals("操作太频繁，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Reset so that the next assertion sees a new toast and not the first one.
        ShadowToast.reset();
        fragment.onRefresh();
        assertEquals("操作太频繁，请稍后重试", ShadowToast.getTextOfLatestToast());
        // No request for page 2 was made while loads were refused.
        assertFalse(site.server().requests().contains("/Index/supply_demand_list.html_roll_page=2"));

        // A minute in the past passes the check; page 2 adds 2 rows, so 3 + 2 = 5.
        DataUtils.current = System.currentTimeMillis() - 60000;
        fragment.onListLoad();
        Site.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
    }

    @Test
    public void savingTagsReplacesOnlyTheGroupsOnThePage() throws Exception {
        NeedSubDataHelper need = NeedSubDataHelper.getInstance();
        need.initParse(LIST + "supply_demand_list.html", 1);
        // Stores the full listing's filter groups under "one" and "two".
        need.parseNeedSubList("3_0");
        need.initParse(LIST + "one_filter.html", 1);
        // The second page has only one filter list, so only "one" is replaced by its two entries,
        // 甲 and 乙, while "two" keeps the 4 from the first parse.
        need.parseNeedSubList("3_0");
        Map<String, List<NeedBean>> needTags = need.getNeedListFromDb("3_0");
        assertEquals("甲 2 4", needTags.get("one").get(0).getTitle() + " " + needTags.get("one").size() + " " + needTags.get("two").size());

        PlaySubDataHelper play = PlaySubDataHelper.getInstance();
        play.initParse(LIST + "company_list.html", 1);
        play.parsePlaySubList("4_0");
        play.initParse(LIST + "one_filter.html", 1);
        play.parsePlaySubList("4_0");
        Map<String, List<PlayBean>> playTags = play.getPlayListFromDb("4_0");
        assertEquals("甲 2 4", playTags.get("one").get(0).getTitle() + " " + playTags.get("one").size() + " " + playTags.get("two").size());
    }

    /** Starts the app if needed, opens the tab and returns its page with that flag. */
    private Fragment openPage(int tab, String flag) {
        // Created once and reused, so every tab in a test belongs to the same activity.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        activity.findViewById(tab).performClick();
        final Fragment[] found = new Fragment[1];
        // Searches the children of each visible top-level fragment for one with a view and a
        // matching flag argument, repeating until that fragment is created.
        Site.idleUntil(() -> {
            for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
                if (shown != null && shown.isVisible() && shown.getChildFragmentManager().getFragments() != null) {
                    for (Fragment f : shown.getChildFragmentManager().getFragments()) {
                        // f.getArguments() is assumed to be non-null for every child fragment.
                        if (f != null && f.getView() != null && flag.equals(f.getArguments().getString("flag"))) {
                            found[0] = f;
                        }
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The page's list, once it holds count rows. */
    private static RecyclerView rows(View page, int id, int count) {
        // getScrollView returns the RecyclerView inside the swipe-refresh wrapper.
        RecyclerView rows = ((SwipeRefreshRecyclerView) page.findViewById(id)).getScrollView();
        Site.idleUntil(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    private static View tag(TagFlowLayout tags, String title) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag view carries its title under the key R.id.title.
            if (title.equals(tags.getChildAt(i).getTag(R.id.title))) {
                return tags.getChildAt(i);
            }
        }
        // Fails the test at once instead of returning null.
        throw new AssertionError("no tag " + title);
    }

    /** Taps the first row shown and returns the intent that it started. */
    private static Intent openFirstRow(RecyclerView rows) {
        // Waits until a row view has been laid out, because an empty list has nothing to tap.
        Site.idleUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent, so each call sees the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebInformationActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
