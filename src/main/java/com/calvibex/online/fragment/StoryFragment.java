/*
 * Shows a paged list of stories under a toolbar, with a banner ad above it and a button that opens
 * an app wall ad. initData wires the list callbacks, builds both ads and asks a StoryPersenter for
 * page 1 with the fixed flag "5"; the StoryView callbacks then fill the list or show the empty
 * text. currentPage is shared by load-more and refresh. The banner lives only as long as the view:
 * createBanner builds it once, and hideBanner, called from the close button and from
 * onDestroyView, destroys it.
 */
package com.calvibex.online.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.appx.BDAppWallAd;
import com.baidu.appx.BDBannerAd;
import com.baidu.mobstat.StatService;
import com.calvibex.online.R;
import com.calvibex.online.activity.WebInformationActivity;
import com.calvibex.online.adapter.StoryAdapter;
import com.calvibex.online.application.BaseFragment;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.bean.StorySubBean;
import com.calvibex.online.inter.AdCustomListener;
import com.calvibex.online.inter.AdListener;
import com.calvibex.online.inter.OnItemClickListener;
import com.calvibex.online.persenter.StoryPersenter;
import com.calvibex.online.utils.FinalUtils;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.view.StoryView;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.List;

public class StoryFragment extends BaseFragment<StoryView, StoryPersenter<StoryView>> implements StoryView, SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener,AdCustomListener,View.OnClickListener {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshRecyclerView swipeRefresh;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.null_text)
    TextView null_text;
    @BindView(R.id.adview_container)
    ViewGroup container;
    @BindView(R.id.outer_container)
    ViewGroup outer_container;
    @BindView(R.id.close_window)
    ImageView close_window;
    @BindView(R.id.application_wall)
    TextView application_wall;
    private StoryAdapter mStoryAdapter;

    private int currentPage=1;
    private ProgressDialog mProgressDialog;

    /**
     * Fixed value sent with every request from this fragment.
     */
    private String flag="5";

    /**
     * createBanner does nothing while this is set, and hideBanner does nothing while it is null.
     */
    private BDBannerAd bannerview;
    private BDAppWallAd appWallAd;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_story, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData(){
        setChangeToolBar(mToolbar,Color.parseColor("#ff8220"));
        mProgressDialog =new ProgressDialog(getActivity());
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mStoryAdapter = new StoryAdapter(getActivity(), null);
        swipeRefresh.setAdapter(mStoryAdapter);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        close_window.setOnClickListener(this);
        application_wall.setOnClickListener(this);

        createBanner();
        loadAppWallAd();

        currentPage=1;
        mPresent.fectchDb(flag,currentPage);

        // Starts page-time tracking for this screen in the statistics service.
        StatService.onPageStart(getActivity(), "StoryFragment");
    }

    //创建横幅广告
    private void createBanner() {
        if (bannerview == null) {
            bannerview = new BDBannerAd(getActivity(),
                    "YOUR_BAIDU_APP_KEY", FinalUtils.SDK_BANNER_AD_ID);
            bannerview.setAdSize(2);
            bannerview.setAdListener(new AdListener(this));
            // The outer container is shown only while a banner is attached; hideBanner hides it
            // again.
            outer_container.setVisibility(View.VISIBLE);
            // Clearing first leaves exactly one banner view in the container.
            container.removeAllViews();
            container.addView(bannerview);
        }
    }

    //隐藏横幅广告
    public void hideBanner() {
        if (bannerview != null) {
            container.removeAllViews();
            // The banner view is detached before it is destroyed, and the field is nulled so that
            // a later createBanner builds a new one.
            bannerview.destroy();
            outer_container.setVisibility(View.GONE);
            bannerview = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The banner is built with the view in initData, so it is destroyed with the view.
        hideBanner();
        super.onDestroyView();
    }

    @Override
    protected StoryPersenter<StoryView> createPresent() {
        return new StoryPersenter<>(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showStoryList(List<StorySubBean> list) {
        null_text.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        mStoryAdapter.updateDataList(list);
        mStoryAdapter.notifyDataSetChanged();
        mStoryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showStoryEmpty(Throwable e) {
        // On an empty result the message is toasted and the list is replaced by the null_text
        // view.
        ToastUtls.showToast(getActivity().getApplicationContext(), e.getMessage());
        null_text.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showStoryError(Throwable e) {
        ToastUtls.showToast(getActivity(), e.getMessage());
    }

    @Override
    public void onListLoad() {
        // This fragment has no time check: each load-more call moves to the next page and requests
        // it at once, and the footer is cleared straight away.
        currentPage++;
        mPresent.initParse(flag,currentPage);
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 of the same flag.
        currentPage=1;
        mPresent.initParse(flag,currentPage);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 点击Item事件
     */
    @Override
    public void onItemClick(ViewParent viewParent, View view, int position) {
        if (view!=null){
            ShareBean infoBean =(ShareBean) view.getTag(R.id.share_bean);
            Intent intent=new Intent();
            intent.setClass(getActivity(),WebInformationActivity.class);
            // The ShareBean tagged on the item view is passed on; unlike PlaySubFragment, no
            // "flag" extra is added.
            intent.putExtra("share_bean",infoBean);
            startActivity(intent);

            StatService.onEvent(getActivity(), "StorySubFragment_ItemClick", "StorySubFragment_ItemClickEvent");
        }
    }

    /**
     * 横幅广告
     */
    @Override
    public void onAdvertisementDataDidLoadSuccess() {

    }

    @Override
    public void onAdvertisementViewDidClick() {

    }

    @Override
    public void onAdvertisementDataDidLoadFailure() {
        createBanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_window:
                // The close icon detaches and destroys the banner.
                hideBanner();
                break;
            case R.id.application_wall:
                showAppWallAd();
                break;
        }
    }

    /**
     * 加载应用墙广告
     */
    public void loadAppWallAd() {
        // The app wall object is created once per fragment instance; each call asks it to load
        // again.
        if (appWallAd == null) {
            appWallAd = new BDAppWallAd(getActivity(),
                    "YOUR_BAIDU_APP_KEY", FinalUtils.SDK_APPWALL_AD_ID);
        }
        appWallAd.loadAd();
    }

    /**
     * 显示应用墙
     */
    public void showAppWallAd() {
        // A tap before the app wall has loaded does nothing.
        if (appWallAd != null && appWallAd.isLoaded()) {
            appWallAd.doShowAppWall();
        }
    }
}
