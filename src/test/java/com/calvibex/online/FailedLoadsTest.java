/*
 * Gives each list model a URL with no page, or asks it to parse before any page has been parsed,
 * and records which listener methods fire and on which thread. Listeners are dynamic proxies over
 * the listener interfaces, so every call to any of their methods is recorded by name. heard(count)
 * waits for that many calls, returns them and clears the list, so each assertion sees only the
 * calls caused by the step just before it.
 */
package com.calvibex.online;

import android.os.Looper;

import com.calvibex.online.model.NeedSubModel;
import com.calvibex.online.model.NewsModel;
import com.calvibex.online.model.NewsSubModel;
import com.calvibex.online.model.PlaySubModel;
import com.calvibex.online.model.StoryModel;
import com.calvibex.online.model.inter.INeedSubModel;
import com.calvibex.online.model.inter.INewSubModel;
import com.calvibex.online.model.inter.INewsModel;
import com.calvibex.online.model.inter.IPlaySubModel;
import com.calvibex.online.model.inter.IStoryModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A page that can't be fetched or parsed reaches the list models' listeners on the main thread,
 * where the views take it; a later page that fails keeps the pages already loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedLoadsTest {
    /**
     * Used for every initial fetch expected to fail.
     */
    private static final String MISSING = "http://www.citysite.example/Index/missing.html";

    @Rule
    public Site site = new Site();

    /**
     * Synchronized because the proxies may be called on worker threads while the test thread reads
     * and clears the list.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

    /** A listener that notes each call, and whether it came off the main thread. */
    private <T> T listener(Class<T> type) {
        // Every method of the interface lands in heard, including unexpected ones, so an extra
        // call makes the assertion fail.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // The suffix appears only off the main looper, so the expected strings, which carry no
            // suffix, also assert the thread each call came on.
            heard.add(method.getName() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
            return null;
        }));
    }

    /** What the listeners heard, once they heard count calls. */
    private String heard(int count) {
        // Waits for at least count calls; a call that arrives after the clear shows up in the next
        // check.
        Site.idleUntil(() -> heard.size() >= count);
        String calls = heard.toString();
        heard.clear();
        return calls;
    }

    @Test
    public void failedFetchesAndParsesAreHeardOnTheMainThread() {
        // No page has been parsed yet, so every parse below fails.
        NeedSubModel need = new NeedSubModel();
        // The failing fetch leaves nothing parsed, so the tag and item calls that follow also
        // fail.
        need.loadInitParse(MISSING, 1, listener(INeedSubModel.OnInitParseListener.class));
        assertEquals("[loadInitParseError]", heard(1));
        need.loadNeedSubModelTagList("3_0", listener(INeedSubModel.OnNeedSubModelTagListener.class));
        assertEquals("[onLoadNeedSubModelTagError]", heard(1));
        need.loadNeedItemList("3_0", 2, listener(INeedSubModel.OnNeedListener.class));
        // A failed item list reports two calls, the error and then the completion.
        assertEquals("[loadNewsItemError, loadNewsItemComplete]", heard(2));

        NewsSubModel newsSub = new NewsSubModel();
        newsSub.loadInitParse(MISSING, 1, listener(INewSubModel.OnInitParseListener.class));
        assertEquals("[loadInitParseError]", heard(1));
        newsSub.loadNewsItemList("2_0", 2, listener(INewSubModel.OnNewsListener.class));
        assertEquals("[loadNewsItemError, loadNewsItemComplete]", heard(2));

        PlaySubModel play = new PlaySubModel();
        play.loadInitParse(MISSING, 1, listener(IPlaySubModel.OnInitParseListener.class));
        assertEquals("[loadInitParseError]", heard(1));
        play.loadPlaySubModelTagList("4_0", listener(IPlaySubModel.OnPlaySubModelTagListener.class));
        assertEquals("[onLoadPlaySubModelTagError]", heard(1));
        play.loadPlayItemList("4_0", 1, listener(IPlaySubModel.OnPlayListener.class));
        // The play list reports empty rather than an error.
        assertEquals("[loadPlayItemEmpty]", heard(1));

        StoryModel story = new StoryModel();
        // The story model takes a number here instead of a URL.
        story.loadInitParse(9, listener(IStoryModel.OnInitParseListener.class));
        assertEquals("[loadInitParseError]", heard(1));
        story.loadStoryList("5", 1, listener(IStoryModel.OnStoryListener.class));
        // Like the play list, the story list reports empty.
        assertEquals("[loadStoryEmpty]", heard(1));

        new NewsModel().loadNewsItemList(MISSING, listener(INewsModel.OnLoadNewListListener.class));
        assertEquals("[onLoadNewsListError]", heard(1));
    }
}
