/*
 * Shows a tabbed leisure screen. The presenter fetches a list of categories, and each one becomes
 * a radio button and a PlaySubFragment page that stay in step in both directions. The screen also
 * carries an ad banner, an app wall and a share dialog. getLayoutView binds the views and then
 * runs initData, which wires the listeners, loads the app wall and requests the list. The answer
 * arrives in showPlayTitleList, or in showPlayEmpty, which shows a retry text in place of the
 * pager. The banner is built on resume, reloaded from its container and removed by the close
 * button.
 */
package com.calvibex.online.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.appx.BDAppWallAd;
import com.baidu.appx.BDBannerAd;
import com.baidu.mobstat.StatService;
import com.calvibex.online.R;
import com.calvibex.online.adapter.CommonFragmentPageAdapter;
import com.calvibex.online.application.BaseFragment;
import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.bean.StorySubBean;
import com.calvibex.online.persenter.PlayPersenter;
import com.calvibex.online.share.ShareDialog;
import com.calvibex.online.utils.FinalUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.view.PlayView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BaseFragment<PlayView, PlayPersenter<PlayView>> implements PlayView, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    //玩乐
    @BindView(R.id.play_rg)
    RadioGroup play_rg;
    @BindView(R.id.play_vp)
    ViewPager play_vp;
    @BindView(R.id.adview_container)
    ViewGroup container;
    @BindView(R.id.outer_container)
    ViewGroup outer_container;
    @BindView(R.id.close_window)
    ImageView close_window;
    @BindView(R.id.application_wall)
    TextView application_wall;
    @BindView(R.id.null_text)
    TextView null_text;
    @BindView(R.id.toolbar_share)
    ImageView toolbar_share;
    /**
     * Holds the live banner, or null once doCloseBanner has run. onResume and doRefreshBanner
     * check it before building another.
     */
    private BannerView bv;
    /**
     * Pages in tab order. Position i belongs to the radio button with id i.
     */
    private List<Fragment> mFragments;
    private ProgressDialog mProgressDialog;
    private ShareDialog shareDialog;

    private BDAppWallAd appWallAd;
    private BDBannerAd bannerview;
    private ShareBean shareBean;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play, container, false);
        // Views must be bound before initData, which uses all of them.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Runs from getLayoutView, so it wires the listeners and fetches again whenever the view is
     * recreated.
     */
    private void initData() {
        shareBean=new StorySubBean(null,null,"http://f.hiphotos.bdimg.com/wisegame/pic/item/ee1001e93901213f653e4f905ee736d12f2e9569.jpg","雄安天下","最新新闻、雄安二手市场、雄安娱乐、雄安故事尽在雄安天下，欢迎大家多多支持多多下载！",null,null,"http://shouji.baidu.com/software/11775701.html");
        //设置Toolbar
        setChangeToolBar(mToolbar, Color.parseColor("#ff8220"));
        mProgressDialog=new ProgressDialog(getActivity());
        mFragments=new ArrayList<>();
        play_vp.addOnPageChangeListener(this);
        play_rg.setOnCheckedChangeListener(this);
        application_wall.setOnClickListener(this);
        close_window.setOnClickListener(this);
        null_text.setOnClickListener(this);
        toolbar_share.setOnClickListener(this);
        container.setOnClickListener(this);
        loadAppWallAd();
        // The presenter replies through showPlayTitleList or showPlayEmpty.
        mPresent.fectchPlayTitleList();
        //百度统计
        StatService.onPageStart(getActivity(),"PlayFragment");
    }
    @Override
    public void onResume() {
        super.onResume();
        // A banner is built only when none is shown, so resuming again never stacks a second one.
        if (bv == null) {
            initBanner();
        }
    }
    @Override
    protected PlayPersenter<PlayView> createPresent() {
        return new PlayPersenter<PlayView>(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPlayTitleList(List<PlayBean> list) {
        // A retry after showPlayEmpty brings the pager back.
        null_text.setVisibility(View.GONE);
        play_vp.setVisibility(View.VISIBLE);
        // The list needs at least one entry, since child 0 is cast and checked after the loop.
        // Each button's id is its index: the second entry gets id 1 and page 1. Its URL is stored
        // both as the button tag and as the page's "url" argument.
        for (int i = 0; i < list.size(); i++) {
            PlayBean bean = list.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.include_radiobutton, null);
            radioButton.setText(bean.getTitle());
            radioButton.setTag(bean.getDestUrl());
            radioButton.setId(i);
            play_rg.addView(radioButton);
            PlaySubFragment subFragment = new PlaySubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getDestUrl());
            // The flag is "4_" followed by the index, for example "4_1" for the second tab.
            bundle.putString("flag","4_"+i);
            subFragment.setArguments(bundle);
            mFragments.add(subFragment);
        }
        ((RadioButton) play_rg.getChildAt(0)).setChecked(true);
        play_vp.setAdapter(new CommonFragmentPageAdapter(getChildFragmentManager(), mFragments));
    }

    @Override
    public void showPlayEmpty(Throwable e) {
        // Toasts the error's message, then hides the pager behind the retry text.
        ToastUtls.showToast(getActivity().getApplicationContext(), e.getMessage());
        play_vp.setVisibility(View.GONE);
        null_text.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Because button ids equal page indexes, the checked id selects the page directly.
        play_vp.setCurrentItem(checkedId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Mirrors a swipe onto the tabs. Checking that button calls back onCheckedChanged, which asks
     * for the same page.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) play_rg.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_share:
                // One dialog is created and reused, so every later tap shows the same share
                // content. setEntityCourse is called after the first show.
                if(shareDialog==null){
                    shareDialog=new ShareDialog(getActivity(),R.style.custom_dialog);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.setEntityCourse(shareBean);
                }else {
                    shareDialog.show();
                }
                // Each tap is recorded in Baidu statistics, new dialog or not.
                StatService.onEvent(getActivity(), "shareDialog", "ShareApplication");
                break;
            case R.id.adview_container:
                doRefreshBanner();
                break;
            case R.id.close_window:
                doCloseBanner();
                break;
            case R.id.application_wall:
                showAppWallAd();
                break;
            case R.id.null_text:
                mPresent.fectchPlayTitleList();
                break;
            default:
                break;
        }
    }

    /**
     * Makes the app wall object once, but asks it to load on every call.
     */
    public void loadAppWallAd() {
        if (appWallAd == null) {
            appWallAd = new BDAppWallAd(getActivity(), "YOUR_BAIDU_APP_KEY", FinalUtils.SDK_APPWALL_AD_ID);
        }
        appWallAd.loadAd();
    }

    /**
     * Shows the wall only after it has loaded, so earlier taps do nothing.
     */
    public void showAppWallAd() {
        if (appWallAd != null && appWallAd.isLoaded()) {
            appWallAd.doShowAppWall();
        }
    }

    private void initBanner() {

        // Called only while bv is null, so the container never holds an earlier banner.
        this.bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");

        // Hands 30 to the SDK's automatic refresh setting.
        bv.setRefresh(30);
        // The callbacks only write to the log. When no ad comes, the error code is logged and the
        // banner view stays in place.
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
        container.addView(bv);
    }

    /**
     * If the banner was closed, it is rebuilt and added to the container first, and then asked to
     * load again.
     */
    private void doRefreshBanner() {
        if (bv == null) {
            initBanner();
        }
        bv.loadAD();

    }

    /**
     * Clears the container, destroys the banner and sets bv to null, so a later onResume or
     * container tap creates a new one.
     */
    private void doCloseBanner() {
        container.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }
}
