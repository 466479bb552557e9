/*
 * Writes three small article pages into the folder the Site rule is built on, then checks two
 * readers of them: the model's loadInitParse followed by loadWebInformationEmbed, and the data
 * helper's parse of the list rows into phone, address and url. The pages differ only in how many
 * rows sit under the aside list and in whether an embed tag follows them, so each assertion ties
 * one result to one row layout. embedOf chains the two model calls through their listeners and
 * waits until one of them fills a one-slot array.
 */
package com.calvibex.online;

import com.calvibex.online.bean.WebInformationInfo;
import com.calvibex.online.datahelper.WebInformationDataHelper;
import com.calvibex.online.model.WebInformationModel;
import com.calvibex.online.model.inter.IWebInformationModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The embed check that callers make after loadInitParse, and the rows of the article
 * page that WebInformationDataHelper reads (third the phone, fifth the address).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {
    private static final String HOST = "http://www.xaon9.com/";
    /**
     * Relative to the working directory; before() creates it, and both page() and the Site rule
     * use it.
     */
    private static final File FOLDER = new File("target/article-pages");

    @Rule
    public Site site = new Site(FOLDER) {
        @Override
        protected void before() throws Throwable {
            // Created first, because FileOutputStream cannot open a file whose parent directory
            // does not exist.
            FOLDER.mkdirs();
            // Four rows and an embed tag: the third row holds digits and a bracketed note, and
            // there is no fifth row, so the phone comes out as 5551234 and the address stays null.
            page("embed.html", "<li>农家院</li><li>08:00</li><li>电话：0312-5551234 （预订）</li><li>李女士</li>"
                    + "<embed src=\"/v/1.swf\">");
            // Only two rows and no embed tag, so there is no phone or address, and the embed check
            // ends in the error.
            page("few.html", "<li>农家院</li><li>08:00</li>");
            // Five rows: the third has no digits, and the fifth has no colon and carries a note
            // after a space.
            page("nocolon.html", "<li>农家院</li><li>08:00</li><li>电话：暂无</li><li>李女士</li><li>雄县某街道12号 （东门）</li>");
            // Called last, so all three pages exist before the Site rule's own set-up runs.
            super.before();
        }
    };

    /**
     * Wraps the rows in the div#aside_con ul layout and writes them as UTF-8 so the Chinese text
     * survives; a second call with the same name overwrites the file.
     */
    private static void page(String name, String rows) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(FOLDER, name));
        out.write(("<html><body><aside><div id=\"aside_con\"><ul>" + rows + "</ul></div></aside></body></html>").getBytes("UTF-8"));
        out.close();
    }

    /** What loadWebInformationEmbed says after loadInitParse of the page: "embed" or the error. */
    private static String embedOf(String url) {
        final IWebInformationModel model = new WebInformationModel();
        // One-slot holder, because the anonymous listeners cannot assign a local variable; null
        // means no listener has answered yet.
        final String[] said = new String[1];
        model.loadInitParse(url, new IWebInformationModel.LoadInitParseListener() {
            @Override
            public void onLoadInitParseComplete() {
                // The embed check starts only after the initial parse completes, so it always runs
                // against the page just parsed.
                model.loadWebInformationEmbed(new IWebInformationModel.LoadWebInformationEmbedListener() {
                    @Override
                    public void onLoadWebInformationEmbedError(Throwable e) {
                        // The error message becomes the result, so a page without an embed is
                        // compared by its message text.
                        said[0] = e.getMessage();
                    }

                    @Override
                    public void onLoadWebInformationEmbedComplete() {
                        said[0] = "embed";
                    }
                });
            }

            @Override
            public void onLoadInitParseError(Throwable e) {
                said[0] = e.getMessage();
            }
        });
        // Polls until either listener has written the slot.
        Site.idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return said[0] != null;
            }
        });
        return said[0];
    }

    @Test
    public void embedIsCompleteOnlyWhenThePageHoldsOne() {
        assertEquals("embed", embedOf(HOST + "embed.html"));
        // The two-row page has no embed tag, so the error listener fires with this message.
        assertEquals("没有视频", embedOf(HOST + "few.html"));
    }

    @Test
    public void phoneIsTheThirdRowAndAddressTheFifth() throws IOException {
        WebInformationDataHelper helper = WebInformationDataHelper.getInstance();
        helper.initParse(HOST + "few.html");
        WebInformationInfo info = helper.getWebInformationBean();
        // A missing phone comes back as an empty string, while a missing address stays null.
        assertEquals("", info.getPhone());
        assertNull(info.getDest());
        // The url is the exact string passed to initParse.
        assertEquals(HOST + "few.html", info.getUrl());

        // The same singleton parses a second page, and the values it reports are the new page's.
        helper.initParse(HOST + "embed.html");
        info = helper.getWebInformationBean();
        // From the third row only 5551234 is kept: the area code before the hyphen and the
        // bracketed note after it are both dropped.
        assertEquals("5551234", info.getPhone());
        assertNull(info.getDest());

        // No digits in the third row: no number; no ':' in the fifth: the text up to a space.
        helper.initParse(HOST + "nocolon.html");
        info = helper.getWebInformationBean();
        assertEquals("", info.getPhone());
        assertEquals("雄县某街道12号", info.getDest());
    }
}
