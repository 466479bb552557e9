/*
 * Shows a tabbed news screen: one radio button and one SubFragment page for each news category the
 * presenter fetches, kept in step both ways, plus an ad banner, an app wall and a share dialog.
 * getLayoutView binds the views, then initData wires every listener, starts loading the app wall
 * and asks the presenter for the list. The presenter answers through showNewsTitleList, which
 * builds the tabs and pages, or through showNewEmpty, which swaps the pager for a retry text that
 * fetches again when tapped. The banner is created on resume, reloaded by tapping its container
 * and torn down by the close button.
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
import com.calvibex.online.bean.NewsInfo;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.bean.StorySubBean;
import com.calvibex.online.persenter.NewsPersent;
import com.calvibex.online.share.ShareDialog;
import com.calvibex.online.utils.FinalUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.view.NewsView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment<NewsView, NewsPersent<NewsView>> implements NewsView, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.news_rg)
    RadioGroup news_rg;
    @BindView(R.id.news_vp)
    ViewPager news_vp;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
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
     * The current banner, or null after doCloseBanner. onResume and doRefreshBanner test it to
     * decide whether to build a new one.
     */
    private BannerView bv;
    /**
     * Pages in tab order. Index i matches the radio button whose id is i.
     */
    private List<Fragment> mFragments;
    private ProgressDialog mProgressDialog;
    private ShareDialog shareDialog;
    private BDAppWallAd appWallAd;
    private BDBannerAd bannerview;
    private ShareBean shareBean;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must come first, because initData reads every bound field.
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A banner is built only when none is shown, so resuming again never stacks a second one.
        if (bv == null) {
            initBanner();
        }
    }

    /**
     * Called from getLayoutView, so these listeners and the fetch run again each time the view is
     * recreated.
     */
    private void initData() {
        shareBean=new StorySubBean(null,null,"http://f.hiphotos.bdimg.com/wisegame/pic/item/ee1001e93901213f653e4f905ee736d12f2e9569.jpg","雄安天下","最新新闻、雄安二手市场、雄安娱乐、雄安故事尽在雄安天下，欢迎大家多多支持多多下载！",null,null,"http://shouji.baidu.com/software/11775701.html");
        //设置Toolbar
        setChangeToolBar(mToolbar, Color.parseColor("#ff8220"));
        mProgressDialog=new ProgressDialog(getActivity());
        mFragments=new ArrayList<>();
        news_vp.addOnPageChangeListener(this);
        news_rg.setOnCheckedChangeListener(this);
        close_window.setOnClickListener(this);
        application_wall.setOnClickListener(this);
        null_text.setOnClickListener(this);
        toolbar_share.setOnClickListener(this);
        container.setOnClickListener(this);
        loadAppWallAd();
        // The result comes back through showNewsTitleList or showNewEmpty.
        mPresent.fetchNewsList();
        //百度统计
        StatService.onPageStart(getActivity(),"NewsFragment");
    }

    @Override
    protected NewsPersent<NewsView> createPresent() {
        return new NewsPersent<NewsView>(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showNewsTitleList(List<NewsInfo> list) {
        null_text.setVisibility(View.GONE);
        news_vp.setVisibility(View.VISIBLE);
        showAllNewsTitle(list);
    }

    /**
     * The list must hold at least one item, because child 0 is cast and checked. Each button's id
     * is its index, so the third category gets id 2 and page 2. Its destination URL goes both into
     * the button tag and into the page's "url" argument.
     */
    private void showAllNewsTitle(List<NewsInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            NewsInfo bean = list.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.include_radiobutton, null);
            radioButton.setText(bean.getTitle());
            radioButton.setTag(bean.getDestUrl());
            radioButton.setId(i);
            news_rg.addView(radioButton);
            SubFragment subFragment = new SubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getDestUrl());

            // The flag is "2_" followed by the index, for example "2_0" for the first tab.
            bundle.putString("flag","2_"+i);
            subFragment.setArguments(bundle);
            mFragments.add(subFragment);
        }
        ((RadioButton) news_rg.getChildAt(0)).setChecked(true);
        news_vp.setAdapter(new CommonFragmentPageAdapter(getChildFragmentManager(), mFragments));
    }

    @Override
    public void showNewEmpty(Throwable e) {
        // Shows the error's message as a toast, then the retry text replaces the pager.
        ToastUtls.showToast(getActivity().getApplicationContext(), e.getMessage());
        null_text.setVisibility(View.VISIBLE);
        news_vp.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button ids equal page indexes, so the checked id is used directly as the page.
        news_vp.setCurrentItem(checkedId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tabs in step when the user swipes. Checking the button at this position calls back
     * onCheckedChanged, which asks for the page already shown.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) news_rg.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_share:
                // The dialog is built once and then reused, so later taps show it again with the
                // same share content. setEntityCourse runs after the first show.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getActivity(), R.style.custom_dialog);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.setEntityCourse(shareBean);
                } else {
                    shareDialog.show();
                }
                // Every tap is counted in Baidu statistics, whether the dialog is new or reused.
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
                mPresent.fetchNewsList();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the app wall object only once, but starts a load on every call.
     */
    public void loadAppWallAd() {
        if (appWallAd == null) {
            appWallAd = new BDAppWallAd(getActivity(), "YOUR_BAIDU_APP_KEY", FinalUtils.SDK_APPWALL_AD_ID);
        }
        appWallAd.loadAd();
    }

    /**
     * Does nothing until the app wall reports that it is loaded, so a tap before then is ignored.
     */
    public void showAppWallAd() {
        if (appWallAd != null && appWallAd.isLoaded()) {
            appWallAd.doShowAppWall();
        }
    }

    private void initBanner() {

        // Called only while bv is null, so the container never holds an earlier banner.
        this.bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");

        // Passes 30 to the SDK's automatic refresh setting.
        bv.setRefresh(30);
        // The listener only logs. If no ad arrives, the banner stays in the container and the
        // error code goes to the log.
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
     * After a close bv is null, so the banner is first rebuilt and added again, then asked for
     * another ad.
     */
    private void doRefreshBanner() {
        if (bv == null) {
            initBanner();
        }
        bv.loadAD();

    }

    /**
     * Empties the container, destroys the banner and nulls bv, so the next onResume or container
     * tap builds a fresh one.
     */
    private void doCloseBanner() {
        container.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

}
