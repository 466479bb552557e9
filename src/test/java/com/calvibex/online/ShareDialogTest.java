/*
 * Checks the share dialog from the news tab's toolbar and from the article screen, and checks its
 * static tag stripper. The share helper taps a grid target twice. The first tap comes before the
 * client package is installed: it expects a toast asking for the client, the dialog still open and
 * no started activity. The second tap comes after the package is registered with Robolectric's
 * package manager: it expects an ACTION_SEND intent addressed to that package, a success toast and
 * the dialog closed. Site serves the default stub pages so that the tab can load meanwhile.
 */
package com.calvibex.online;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calvibex.online.activity.WebInformationActivity;
import com.calvibex.online.bean.PlaySubBean;
import com.calvibex.online.fragment.NewsFragment;
import com.calvibex.online.share.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The toolbar's share icon opens the five targets, and a target hands the entry to its
 * client app when that is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    /**
     * The detail URL carried by the shared article; the sent text has to end with it unchanged.
     */
    private static final String ARTICLE = "http://www.xaon9.com/Index/company_detail/id/1.html";

    @Rule
    public Site site = new Site();

    /**
     * Registering a PackageInfo with the shadow package manager is what makes the dialog treat the
     * client as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps the target at position in the open share dialog. */
    private static void tap(Dialog dialog, int position) {
        GridView grid = (GridView) dialog.findViewById(R.id.gridview);
        // getView builds an item view for the position, because performItemClick needs a view to
        // pass along with the position and id.
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
        // Idling runs any work the click posted before the toasts and started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Without the client a target asks for it; with it the entry goes to the client. */
    private static Intent share(Dialog dialog, int position, String client, String ask) {
        tap(dialog, position);
        assertEquals(ask, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        install(client);
        tap(dialog, position);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(client, sent.getPackage());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        return sent;
    }

    @Test
    public void shareIconsOfTabAndArticleHandTheEntryToTheClient() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsFragment news = null;
        // The fragment is found by scanning rather than by tag; if more than one NewsFragment is
        // present, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                news = (NewsFragment) f;
            }
        }
        news.getView().findViewById(R.id.toolbar_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        GridView grid = (GridView) dialog.findViewById(R.id.gridview);
        ListAdapter targets = grid.getAdapter();
        // Labels and icons are listed in grid order, and the share calls below pick targets by
        // their position in this order.
        String[] names = {"QQ好友", "QQ空间", "微信好友", "微信朋友圈", "新浪微博"};
        int[] icons = {R.drawable.share_qq, R.drawable.share_qqzone, R.drawable.share_weixin,
                R.drawable.share_weixinp, R.drawable.share_xinweibo};
        assertEquals(names.length, targets.getCount());
        for (int i = 0; i < names.length; i++) {
            View item = targets.getView(i, null, grid);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.itemText)).getText().toString());
            ImageView icon = (ImageView) item.findViewById(R.id.itemImage);
            // getCreatedFromResId tells which drawable resource the icon was made from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // Shared from the tab, the text is the app's fixed promotion text rather than any news
        // entry.
        Intent sent = share(dialog, 4, "com.sina.weibo", "请安装新浪微博客户端");
        assertEquals("雄安天下\n最新新闻、雄安二手市场、雄安娱乐、雄安故事尽在雄安天下，欢迎大家多多支持多多下载！\n"
                + "http://shouji.baidu.com/software/11775701.html", sent.getStringExtra(Intent.EXTRA_TEXT));

        // The article screen shares its own article: text URL-decoded and without tags.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebInformationActivity.class);
        // The description holds tags and a percent-encoded sequence, and the text that is sent
        // shows how both are handled.
        intent.putExtra("share_bean", new PlaySubBean(null, null, "http://www.xaon9.com/a.jpg", "湖畔农家院",
                "<p>临湖而建%EF%BC%8C铁锅炖鱼</p>", null, null, ARTICLE));
        WebInformationActivity article = Robolectric.buildActivity(WebInformationActivity.class, intent).setup().get();
        article.findViewById(R.id.toolbar_share).performClick();
        dialog = ShadowDialog.getLatestDialog();
        sent = share(dialog, 3, "com.tencent.mm", "请安装微信客户端");
        // Title, cleaned description and detail URL, one per line.
        assertEquals("湖畔农家院\n临湖而建，铁锅炖鱼\n" + ARTICLE, sent.getStringExtra(Intent.EXTRA_TEXT));

        // Opened again, the same dialog closes on its cancel button.
        article.findViewById(R.id.toolbar_share).performClick();
        // The isShowing check is on the earlier instance, so the screen shows the same dialog
        // again instead of making a new one.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // Made with the context alone, the dialog sets up the same targets.
        ShareDialog plain = new ShareDialog(article);
        plain.show();
        assertEquals(names.length, ((GridView) plain.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void replaceTagHtmlDropsEachTagOnALine() {
        // Each <...> span is removed whole, and the text between tags is kept.
        assertEquals("Hi there", ShareDialog.replaceTagHTML("<p>Hi <b>there</b></p>"));
        // Anything between < and >, spaces included, counts as a tag, so the spaces on either side
        // of it remain.
        assertEquals("a  c", ShareDialog.replaceTagHTML("a < b > c"));
        // A newline inside the brackets prevents a match, so only tags that sit on one line are
        // removed.
        assertEquals("<a\nhref>x", ShareDialog.replaceTagHTML("<a\nhref>x"));
        assertEquals("", ShareDialog.replaceTagHTML(""));
        // null gives the empty string, the same as empty input.
        assertEquals("", ShareDialog.replaceTagHTML(null));
    }
}
