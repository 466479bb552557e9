/*
 * Hosts a row of tabs and a pager whose pages are NeedSubFragment lists, together with a share
 * dialog, an app-wall ad and a banner ad. Creating the view binds the fields and runs initData,
 * which wires the listeners, starts loading the app-wall ad and asks the presenter for the tab
 * list. The presenter answers through showNeedTitleList or showNeedEmpty. Each tab's radio button
 * gets its tab index as its view id, so radio checks and pager selections can drive each other by
 * number. The banner is built in onResume and is closed, reloaded or rebuilt through the taps
 * handled in onClick.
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
import com.baidu.mobstat.StatService;
import com.calvibex.online.R;
import com.calvibex.online.adapter.CommonFragmentPageAdapter;
import com.calvibex.online.application.BaseFragment;
import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.bean.StorySubBean;
import com.calvibex.online.persenter.NeedPersenter;
import com.calvibex.online.share.ShareDialog;
import com.calvibex.online.utils.FinalUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.view.NeedView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class NeedFragment extends BaseFragment<NeedView, NeedPersenter<NeedView>>
        implements NeedView, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.need_rg)
    RadioGroup need_rg;
    @BindView(R.id.need_vp)
    ViewPager need_vp;
    /**
     * One NeedSubFragment per tab, in tab order, handed to the pager adapter; index i here matches
     * the radio button with id i.
     */
    private List<Fragment> mFragments;
    /**
     * Built once in initData and attached to the share dialog when that dialog is first created.
     */
    private ShareBean shareBean;
    private ShareDialog shareDialog;
    private ProgressDialog mProgressDialog;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.application_wall)
    TextView application_wall;
    @BindView(R.id.adview_container)
    ViewGroup container;
    @BindView(R.id.outer_container)
    ViewGroup outer_container;
    @BindView(R.id.close_window)
    ImageView close_window;
    @BindView(R.id.null_text)
    TextView null_text;
    @BindView(R.id.toolbar_share)
    ImageView toolbar_share;
    private BDAppWallAd appWallAd;
    /**
     * The current banner, or null when none exists; doCloseBanner resets it to null so onResume or
     * a tap on the container builds a new one.
     */
    private BannerView bv;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_need, container, false);
        // Binding must come before initData, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        shareBean = new StorySubBean(null, null, "http://f.hiphotos.bdimg.com/wisegame/pic/item/ee1001e93901213f653e4f905ee736d12f2e9569.jpg", "雄安天下", "最新新闻、雄安二手市场、雄安娱乐、雄安故事尽在雄安天下，欢迎大家多多支持多多下载！", null, null, "http://shouji.baidu.com/software/11775701.html");
        // 设置ToolBar的颜色
        setChangeToolBar(mToolbar, Color.parseColor("#ff8220"));
        mProgressDialog = new ProgressDialog(getActivity());
        mFragments = new ArrayList<>();
        need_vp.addOnPageChangeListener(this);
        need_rg.setOnCheckedChangeListener(this);
        application_wall.setOnClickListener(this);
        close_window.setOnClickListener(this);
        null_text.setOnClickListener(this);
        toolbar_share.setOnClickListener(this);
        container.setOnClickListener(this);
        loadAppWallAd();
        // The presenter reports back through showNeedTitleList with the tabs or showNeedEmpty on
        // failure.
        mPresent.fectchNeedList();
        // 百度统计Fragment
        StatService.onPageStart(getActivity(), "NeedFragment");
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
    protected NeedPersenter<NeedView> createPresent() {
        return new NeedPersenter<>(this);
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showNeedTitleList(List<NeedBean> beanList) {
        // 隐藏null_text
        null_text.setVisibility(View.GONE);
        need_vp.setVisibility(View.VISIBLE);
        for (int i = 0; i < beanList.size(); i++) {
            NeedBean info = beanList.get(i);
            // Each tab is inflated from its own layout, labelled with the title and tagged with
            // the destination URL.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.include_radiobutton, null);
            radioButton.setText(info.getTitle());
            radioButton.setTag(info.getDestUrl());
            // Using the list index as the view id is what lets onCheckedChanged pass checkedId
            // straight to setCurrentItem; for three titles the ids are 0, 1 and 2, matching pages
            // 0 to 2.
            radioButton.setId(i);
            need_rg.addView(radioButton);
            NeedSubFragment fragmentSub = new NeedSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", info.getDestUrl());
            // The flag joins a fixed prefix with the tab index, for example "3_1" for the second
            // tab, and travels to the sub-page along with its URL.
            bundle.putString("flag", "3_" + i);
            fragmentSub.setArguments(bundle);
            mFragments.add(fragmentSub);
        }
        ((RadioButton) need_rg.getChildAt(0)).setChecked(true);
        // The pages live inside this fragment, so they are managed through the child fragment
        // manager.
        need_vp.setAdapter(new CommonFragmentPageAdapter(getChildFragmentManager(), mFragments));
    }

    @Override
    public void showNeedEmpty(Throwable e) {
        // After the toast, the pager is swapped for null_text, whose tap reruns the tab-list
        // request.
        ToastUtls.showToast(getActivity().getApplicationContext(), e.getMessage());
        null_text.setVisibility(View.VISIBLE);
        need_vp.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is a tab index because of the ids set in showNeedTitleList.
        need_vp.setCurrentItem(checkedId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swiping keeps the radio row in step; checking a button that is already checked raises no
     * change event, so this method and onCheckedChanged do not keep calling each other.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) need_rg.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_share:
                // The dialog is created once and reused; the share content is attached only at
                // that first creation, and later taps just show it again.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getActivity(), R.style.custom_dialog);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.setEntityCourse(shareBean);
                } else {
                    shareDialog.show();
                }
                // 百度统计ShareDialogEvent
                StatService.onEvent(getActivity(), "shareDialog", "ShareApplication");
                break;
            // A tap on the banner area reloads an ad, building the banner first if it was closed.
            case R.id.adview_container:
                // 刷新下一条广告
                doRefreshBanner();
                break;
            case R.id.close_window:
                // 关闭Banner广告
                doCloseBanner();
                break;
            case R.id.application_wall:
                showAppWallAd();
                break;
            case R.id.null_text:
                // Retry reruns the same presenter request as initData.
                mPresent.fectchNeedList();
                break;
            default:
                break;
        }
    }

    /**
     * 加载百度应用墙广告
     */
    private void loadAppWallAd() {
        // The ad object is created once; each call after that only reloads it.
        if (appWallAd == null) {
            appWallAd = new BDAppWallAd(getActivity(), "YOUR_BAIDU_APP_SID",
                    FinalUtils.SDK_APPWALL_AD_ID);
        }
        appWallAd.loadAd();
    }

    /**
     * 显示百度应用墙广告
     */
    private void showAppWallAd() {
        // Nothing is shown until the loaded check passes, so a tap before the ad arrives has no
        // effect.
        if (appWallAd != null && appWallAd.isLoaded()) {
            appWallAd.doShowAppWall();
        }
    }

    /**
     * 初始化Banner广告
     */
    private void initBanner() {

        bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        //设置广告自动轮播时间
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
        // The banner is a child of container, which is why doCloseBanner can take it down with
        // removeAllViews.
        container.addView(bv);
    }

    /**
     * 刷新Banner广告
     */
    private void doRefreshBanner() {
        // After a close, the banner is rebuilt and added before the reload, so bv is not null at
        // the loadAD call.
        if (bv == null) {
            initBanner();
        }
        bv.loadAD();
    }

    /**
     * 关闭Banner广告
     */
    private void doCloseBanner() {
        // Emptying the container, then destroying and nulling bv, lets onResume or doRefreshBanner
        // build a fresh banner.
        container.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

}
