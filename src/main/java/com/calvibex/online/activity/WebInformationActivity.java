/*
 * Shows a web page given by the intent's ShareBean in a WebView, with back, share and ad banner
 * controls, plus a floating menu to navigate to or phone a place the page describes. onCreate
 * binds the views and runs initData, which sets up POI and suggestion searches, starts the
 * application's location service, loads the page and, when the "flag" extra is true, asks the
 * presenter to parse the URL. The presenter's result reaches showWebInformationInfo, which tags
 * the floating buttons and starts a suggestion search. A suggestion or, failing that, a city POI
 * search sets the destination and reveals the menu.
 */
package com.calvibex.online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mobstat.StatService;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.calvibex.online.R;
import com.calvibex.online.application.BaseActivity;
import com.calvibex.online.application.XAApplication;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.bean.WebInformationInfo;
import com.calvibex.online.datahelper.SpDataHelper;
import com.calvibex.online.listener.InformatonWebClient;
import com.calvibex.online.listener.LocationListener;
import com.calvibex.online.persenter.WebInformationPersenter;
import com.calvibex.online.service.LocationService;
import com.calvibex.online.share.ShareDialog;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.utils.OpenLocalMapUtil;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.utils.ToolsUtils;
import com.calvibex.online.view.WebInformationView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

public class WebInformationActivity extends BaseActivity<WebInformationView, WebInformationPersenter<WebInformationView>> implements View.OnClickListener, WebInformationView, OnGetSuggestionResultListener, OnGetPoiSearchResultListener {


    @BindView(R.id.toolbar_text)
    TextView         toolbar_text;
    @BindView(R.id.nav)
    View             nav;
    @BindView(R.id.toolbar)
    Toolbar          mToolbar;
    @BindView(R.id.toolbar_back)
    ImageView        toolbar_back;
    @BindView(R.id.toolbar_share)
    ImageView        toolbar_share;
    @BindView(R.id.adview_container)
    ViewGroup        container;
    @BindView(R.id.outer_container)
    ViewGroup        outer_container;
    @BindView(R.id.close_window)
    ImageView        close_window;
    @BindView(R.id.webview)
    WebView          mWebView;
    @BindView(R.id.floating_menu)
    FloatingActionsMenu floating_menu;
    @BindView(R.id.floating_position)
    FloatingActionButton floating_position;
    @BindView(R.id.floating_phone)
    FloatingActionButton floating_phone;
    /**
     * Belongs to the application object; this activity only registers its own listener and starts
     * or stops the service.
     */
    private LocationService locationService;

    private ShareBean shareBean;
    private ShareDialog shareDialog;
    /**
     * Read from the "flag" extra; only when it is true does this class call initParse, the step
     * that leads to showWebInformationInfo.
     */
    private boolean   flag;
    private SpDataHelper dataHelper;
    /**
     * Origin name and coordinates are read from preferences in startNavToPosition each time
     * navigation starts.
     */
    private String start;
    private LatLng startLatLng;
    /**
     * Destination is first geocoded from the page's address in showWebInformationInfo, then
     * overwritten by the first suggestion or POI result if one arrives.
     */
    private LatLng destLatLng;
    private String dest;
    //搜索相关
    private SuggestionSearch mSuggestionSearch = null;
    private PoiSearch mPoiSearch = null;
    /**
     * Limits both the suggestion and the POI search; nothing in this class changes it.
     */
    private String citystr = "保定市";
    private LocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Only on API 19 and 20 are the status and navigation bars made translucent by flags; from
        // API 21 this branch is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_web_information);
        // Binding has to come before initData, which uses the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected WebInformationPersenter<WebInformationView> createPresent() {
        return new WebInformationPersenter<>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A banner is built only when none is shown, so resuming again never stacks a second one.
        if (bv == null) {
            initBanner();
        }
        // The interstitial is requested only when getRandomBoolean returns true.
        if (ToolsUtils.getRandomBoolean()){
            showAD();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page timing that initData opened with onPageStart.
        StatService.onPageEnd(this, "WebInformationActivity Pause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after onStop registers the listener and starts the service again.
        locationService.registerListener(locationListener);
        locationService.start();
    }

    @Override
    protected void onStop() {
        // These calls undo the register and start done in initData or onRestart.
        locationService.unregisterListener(locationListener);
        locationService.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The WebView, the searches and the banner are destroyed before super.onDestroy runs.
        if (mWebView != null) {
            mWebView.destroy();
        }
        // Both searches are created in initData, so these calls rely on onCreate having finished.
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        // Besides destroying the banner, this empties the ad container.
        doCloseBanner();
        super.onDestroy();
    }

    private void initData() {
       dataHelper = SpDataHelper.getInstance(this);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        locationService = ((XAApplication) getApplication()).locationService;
        locationListener = new LocationListener(this);
        locationService.registerListener(locationListener);
        // A missing "from" extra counts as 0 and selects the default option; 1 selects getOption;
        // any other value leaves the service with whatever option it already had.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
        setChangeToolBar(mToolbar, Color.parseColor("#ff8220"));
        // shareBean has to be present, since its title and URL are read a few lines below.
        shareBean = (ShareBean) getIntent().getSerializableExtra("share_bean");
        flag = getIntent().getBooleanExtra("flag", false);
        toolbar_text.setText(shareBean.getTitle());
        // The client injects script that hides the page's header and footer, then shows the view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new InformatonWebClient(this, mWebView));
        mWebView.loadUrl(shareBean.getUrl());
        mWebView.setVisibility(View.INVISIBLE);
        close_window.setOnClickListener(this);
        toolbar_back.setOnClickListener(this);
        toolbar_share.setOnClickListener(this);
        container.setOnClickListener(this);
        // The floating menu stays hidden until a suggestion or POI result supplies a destination.
        floating_menu.setVisibility(View.INVISIBLE);
        if (flag) {
            mPresent.initParse(shareBean.getUrl());
        }
        StatService.onPageStart(this, "WebInformationActivity");
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view and branches on the view id; the two floating
        // buttons only get this listener in showWebInformationInfo.
        switch (v.getId()) {
            case R.id.adview_container:
                doRefreshBanner();
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_share:
                // The dialog is built on the first share tap and reused afterwards;
                // setEntityCourse runs only on that first build, after show().
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, R.style.custom_dialog);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.setEntityCourse(shareBean);
                } else {
                    shareDialog.show();
                }
                StatService.onEvent(this, "shareDialog", "ShareInformation");
                break;
            case R.id.close_window:
                doCloseBanner();
                break;
            case R.id.floating_position:
                Logs.info("floating_position");
                // The tag is the destination string set in showWebInformationInfo; a null tag
                // means no destination is known, so a toast is shown instead.
                if (v.getTag() == null) {
                    ToastUtls.showToast(this, "需要你手动导航喽！");
                } else {
                    startNavToPosition();
                }
                // The menu collapses after either branch, so it never stays open after a tap.
                floating_menu.collapseImmediately();
                break;
            case R.id.floating_phone:
                // The tag holds the phone number from the parsed page; an empty string shows a
                // toast instead of dialling.
                if (!TextUtils.isEmpty(v.getTag().toString())) {
                    call(v.getTag().toString());
                } else {
                    ToastUtls.showToast(this, "需要你手动拨打喽！");
                }
                floating_menu.collapseImmediately();
                break;
            default:
                break;
        }
    }

    /**
     * Double.parseDouble throws if the stored latitude or longitude text is not a number, so the
     * origin must have been saved before this runs.
     */
    private void startNavToPosition() {
        start = dataHelper.getStrValue("xa_src_address");
        startLatLng = new LatLng(Double.parseDouble(dataHelper.getStrValue("xa_src_latitude")), Double.parseDouble(dataHelper.getStrValue("xa_src_longtitude")));
        //调用其他导航
        boolean gaode = ToolsUtils.isAvilible(this, "com.autonavi.minimap");
        boolean baidu = ToolsUtils.isAvilible(this, "com.baidu.BaiduMap");
        if (gaode && baidu) {
            OpenLocalMapUtil.chooseOpenMap(this, startLatLng, this.start, destLatLng, dest);
        } else if (gaode) {
            OpenLocalMapUtil.startGaoDePlanDriving(this, startLatLng, this.start, destLatLng, dest);
        } else if (baidu) {
            OpenLocalMapUtil.startRoutePlanDriving(this, startLatLng, this.start, destLatLng, dest);
        } else {
           OpenLocalMapUtil.openWebMap(this,startLatLng,this.start,destLatLng,dest);
        }
    }

    /**
     * No progress indicator is shown while the presenter works; both loading hooks are no-ops.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showWebInformationInfo(WebInformationInfo info) {
        // Tags carry the data onClick reads back for navigation and dialling.
        floating_position.setTag(info.getDest());
        floating_phone.setTag(info.getPhone());
        floating_position.setOnClickListener(this);
        floating_phone.setOnClickListener(this);
        // This geocoded point is only a first guess: a later suggestion or POI result replaces it.
        destLatLng = ToolsUtils.AddressToLatLng(info.getDest(), this);
        SpDataHelper.getInstance(this).save("xa_dest_longtitude",info.getDest());
        dest = info.getDest();
        // The result arrives asynchronously in onGetSuggestionResult.
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(info.getDest()).city(citystr));
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialler with the number filled in but does not place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result, a null list or an empty list falls back to a POI search in the same city,
        // using the current dest as keyword and asking for page 0.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null || suggestionResult.getAllSuggestions().size() <= 0) {
            mPoiSearch.searchInCity(new PoiCitySearchOption().city(citystr).keyword(dest).pageNum(0));
        } else {
            floating_menu.setVisibility(View.VISIBLE);
            // The first suggestion wins: its point and key replace the geocoded coordinates and
            // the page's address.
            destLatLng = suggestionResult.getAllSuggestions().get(0).pt;
            dest = suggestionResult.getAllSuggestions().get(0).key;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Returns early on a null result or RESULT_NOT_FOUND; other error codes fall through to
        // the list check, which acts only when POIs are present.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
            floating_menu.setVisibility(View.VISIBLE);
            // As with suggestions, the first POI's location and address become the destination.
            destLatLng = poiResult.getAllPoi().get(0).location;
            dest = poiResult.getAllPoi().get(0).address;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
    /**
     * Created lazily on the first showAD and reused on later resumes.
     */
    private InterstitialAD iad;
    private InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
        }
        return iad;
    }
    private void showAD() {
        // Each call replaces the listener; the ad is shown only from onADReceive after loading
        // succeeds, and a failure just logs its code.
        getIAD().setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(int errorCode) {
                Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + errorCode);
            }

            @Override
            public void onADReceive() {
                Log.i("AD_DEMO", "onADReceive");
                iad.show();
            }
        });
        // iad is non-null here because getIAD ran on the line above.
        iad.loadAD();
    }

    private void initBanner() {
        bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
        // Sets the banner's own refresh interval to 30, so it rotates ads without a tap on the
        // container.
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
                Logs.info("BannerNoAD，eCode=" + errorCode);
            }

            @Override
            public void onADReceiv() {
                Logs.info("ONBannerReceive");
            }
        });
        bv.loadAD();
        // The banner lives inside the clickable container, so tapping it goes through
        // doRefreshBanner.
        container.addView(bv);
    }

    /**
     * Null means no banner is shown; onResume and doRefreshBanner both check it before building
     * one.
     */
    private BannerView bv;

    /**
     * When bv was null, initBanner has already called loadAD once, so loadAD runs a second time on
     * the line below.
     */
    private void doRefreshBanner() {
        if (bv == null) {
            initBanner();
        }
        bv.loadAD();
    }

    /**
     * Reached from the close button and from onDestroy; nulling bv lets the next onResume or
     * container tap build a fresh banner.
     */
    private void doCloseBanner() {
        container.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }
}
