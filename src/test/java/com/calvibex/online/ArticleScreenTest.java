/*
 * Drives WebInformationActivity under Robolectric with a shadowed Geocoder and a fixed last-known
 * GPS location. It checks the toolbar title, how the WebView loads and is revealed, navigation
 * through the web map or an installed map app, dialing, the ad banner and leaving the screen.
 * startArticle is the shared entry point: it clears the recorded geocoder queries, sets the
 * location, starts the activity with a PlaySubBean and the flag extra, and waits for the floating
 * menu. A separate test passes BDLocation results straight to LocationListener and reads back what
 * SpDataHelper stored.
 */
package com.calvibex.online;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.calvibex.online.activity.WebInformationActivity;
import com.calvibex.online.bean.PlaySubBean;
import com.calvibex.online.bean.WebInformationInfo;
import com.calvibex.online.datahelper.SpDataHelper;
import com.calvibex.online.listener.InformatonWebClient;
import com.calvibex.online.listener.LocationListener;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article screen shows the page and, for leisure rows, navigates to the place and
 * dials its number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleScreenTest.PlaceGeocoder.class)
public class ArticleScreenTest {
    /**
     * Carried as the last PlaySubBean argument; the WebView is expected to load it first.
     */
    static final String URL = "http://www.xaon9.com/Index/company_detail/id/1.html";

    @Rule
    public Site site = new Site();

    /**
     * Kept so that a test can pause, resume and destroy the same activity after startArticle
     * returns.
     */
    private ActivityController<WebInformationActivity> controller;

    /** The platform Geocoder: one place for every name, one street for every point. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static, so it outlives each Geocoder instance; startArticle clears it before every test.
         */
        static final List<String> queries = new ArrayList<>();

        /**
         * A single address at the fixed point 39.0, 116.1, which reappears as the web map's
         * destination latlng.
         */
        static List<Address> place(String line, String feature) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, line);
            address.setFeatureName(feature);
            address.setLatitude(39.0);
            address.setLongitude(116.1);
            return Collections.singletonList(address);
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            queries.add(name);
            return place("雄县某街道12号", "湖畔农家院");
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocationName(name, max));
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return place("雄县站前路1号", null);
        }
    }

    /** Opens the leisure row's article, the phone standing at a known place, until the menu shows. */
    private WebInformationActivity startArticle() {
        // Cleared so that lookups from an earlier test do not appear in the comparison of queries.
        PlaceGeocoder.queries.clear();
        // This last-known GPS point, 38.99 and 116.05, becomes the origin latlng of the web map
        // link.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.99);
        here.setLongitude(116.05);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Intent intent = new Intent(app, WebInformationActivity.class);
        // The fourth argument is what the toolbar is expected to show, and the last one is the
        // page URL.
        intent.putExtra("share_bean", new PlaySubBean(null, null, "http://www.xaon9.com/a.jpg", "湖畔农家院", "临湖而建", null, null, URL));
        // true marks a leisure row; NeedPlayTabsTest expects the play tab to set it and the need
        // tab not to.
        intent.putExtra("flag", true);
        controller = Robolectric.buildActivity(WebInformationActivity.class, intent).setup();
        final WebInformationActivity activity = controller.get();
        // Waits for the floating menu, which is hidden until the screen has what the buttons need.
        Site.idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.findViewById(R.id.floating_menu).getVisibility() == View.VISIBLE;
            }
        });
        return activity;
    }

    /**
     * Fills in both PackageInfo and its ApplicationInfo before registering them with the shadow
     * package manager, so the screen finds the package as installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void leisureArticleShowsPageThenNavigatesAndDials() {
        WebInformationActivity activity = startArticle();
        assertEquals("湖畔农家院", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
        WebView web = (WebView) activity.findViewById(R.id.webview);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The WebView stays hidden until the page has finished.
        assertEquals(View.INVISIBLE, web.getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client instanceof InformatonWebClient);
        // The test calls the client's callbacks itself to reach the finished-page state.
        client.onPageStarted(web, URL, null);
        client.onPageFinished(web, URL);
        assertEquals(View.VISIBLE, web.getVisibility());
        // After onPageFinished the view is shown and a javascript call is the last thing loaded.
        assertEquals("javascript:hideOther();", shadowOf(web).getLastLoadedUrl());
        // The fifth row's address went to the geocoder and to the search in the city.
        assertEquals("[雄县某街道12号, 保定市雄县某街道12号]", PlaceGeocoder.queries.toString());

        // No map app: the web map, from the stored location to the place found.
        activity.findViewById(R.id.floating_position).performClick();
        // The origin pairs the last-known point with the reverse-geocoded street, and the
        // destination pairs the geocoder's 39.0,116.1 with its feature name, both percent-encoded.
        // Only the prefix is checked, so parameters after it may vary.
        String map = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(map, map.startsWith("http://api.map.baidu.com/direction?origin=latlng:38.99,116.05|name:"
                + "%E9%9B%84%E5%8E%BF%E7%AB%99%E5%89%8D%E8%B7%AF1%E5%8F%B7&destination=latlng:39.0,116.1|name:"
                + "%E6%B9%96%E7%95%94%E5%86%9C%E5%AE%B6%E9%99%A2&"));
        activity.findViewById(R.id.floating_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the digits the data helper kept from the third row reach the dial intent.
        assertEquals("tel:5551234", dial.getDataString());

        // A page with neither number nor address keeps the starting values: both say "by hand".
        activity.showWebInformationInfo(new WebInformationInfo());
        activity.findViewById(R.id.floating_phone).performClick();
        assertEquals("需要你手动拨打喽！", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.floating_position).performClick();
        assertEquals("需要你手动导航喽！", ShadowToast.getTextOfLatestToast());
        // Neither button starts anything with the values missing; the earlier intents were already
        // consumed by getNextStartedActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A tap on the ad bar's container brings back the closed banner.
        ViewGroup ads = (ViewGroup) activity.findViewById(R.id.adview_container);
        // Closing the banner first means the container tap has to bring it back rather than find
        // it still there.
        activity.findViewById(R.id.close_window).performClick();
        ads.performClick();
        assertTrue(ads.getChildAt(0) instanceof BannerView);
        // Coming back to the screen keeps that one banner.
        controller.pause().resume();
        // Exactly one child: resuming must not add a second banner.
        assertEquals(1, ads.getChildCount());

        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
        // Taken through the rest of the lifecycle, so teardown runs on the finished activity.
        controller.pause().stop().destroy();
    }

    @Test
    public void navigationChoosesAmongTheInstalledMapApps() {
        WebInformationActivity activity = startArticle();
        View position = activity.findViewById(R.id.floating_position);
        // With two map apps installed, the click shows a chooser instead of starting an activity.
        install("com.autonavi.minimap");
        install("com.baidu.BaiduMap");
        position.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The chooser's items follow the order of these two packages, so item 0 opens the first
        // app and item 1 the second.
        shadowOf(chooser).clickOnItem(0);
        assertEquals("com.autonavi.minimap", shadowOf(activity).getNextStartedActivity().getPackage());
        shadowOf(chooser).clickOnItem(1);
        assertEquals("com.baidu.BaiduMap", shadowOf(activity).getNextStartedActivity().getPackage());

        // With only one map app left, the click starts it directly and shows no chooser.
        shadowOf(activity.getPackageManager()).removePackage("com.baidu.BaiduMap");
        position.performClick();
        assertEquals("com.autonavi.minimap", shadowOf(activity).getNextStartedActivity().getPackage());
        // The reverse case: only the second app is installed.
        install("com.baidu.BaiduMap");
        shadowOf(activity.getPackageManager()).removePackage("com.autonavi.minimap");
        position.performClick();
        assertEquals("com.baidu.BaiduMap", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void locationListenerKeepsTheLastGoodLocation() {
        // Only the GPS and network results are expected to be stored; the server error, network
        // exception, criteria exception and null calls must leave the earlier values in place.
        LocationListener listener = new LocationListener(RuntimeEnvironment.getApplication());
        listener.onReceiveLocation(location(BDLocation.TypeGpsLocation, "雄县站前路1号", 38.99));
        listener.onReceiveLocation(location(BDLocation.TypeServerError, null, 0));
        listener.onReceiveLocation(location(BDLocation.TypeNetWorkException, null, 0));
        listener.onReceiveLocation(location(BDLocation.TypeCriteriaException, null, 0));
        listener.onReceiveLocation(null);
        SpDataHelper sp = SpDataHelper.getInstance(RuntimeEnvironment.getApplication());
        // Stored values come back as strings, and location() always sets the longitude to 116.0,
        // so the expected text is 38.99 followed by 116.0.
        assertEquals("雄县站前路1号 38.99 116.0", sp.getStrValue("xa_src_address") + " "
                + sp.getStrValue("xa_src_latitude") + " " + sp.getStrValue("xa_src_longtitude"));
        listener.onReceiveLocation(location(BDLocation.TypeNetWorkLocation, "雄县某街道12号", 39.0));
        assertEquals("雄县某街道12号 39.0 116.0", sp.getStrValue("xa_src_address") + " "
                + sp.getStrValue("xa_src_latitude") + " " + sp.getStrValue("xa_src_longtitude"));
    }

    /**
     * Builds a result of the given type; only the address and latitude vary between calls.
     */
    private static BDLocation location(int type, String address, double lat) {
        BDLocation location = new BDLocation();
        location.setLocType(type);
        location.setAddrStr(address);
        location.setLatitude(lat);
        location.setLongitude(116.0);
        return location;
    }
}
