/*
 * Shows one news category as a refreshable, endless list and is the view that NewsSubPersent
 * reports to. currentPage is the state the handlers share: creation, pull-to-refresh and a tap on
 * the retry text all reset it to 1. Reaching the end of the list raises it by one before the
 * presenter is asked for that page. Results come back through showNewsSubList, showNewsSubEmpty or
 * showNewsSubError, which switch between the list and the retry text, and a tapped row opens
 * WebInformationActivity.
 */
package com.calvibex.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.calvibex.online.R;
import com.calvibex.online.activity.WebInformationActivity;
import com.calvibex.online.adapter.StoryAdapter;
import com.calvibex.online.application.BaseFragment;
import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.inter.OnItemClickListener;
import com.calvibex.online.persenter.NewsSubPersent;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.view.NewsSubView;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.List;

/**
 * One news category page inside NewsFragment's pager (its logs call it NewsSubFragment). The
 * arguments "url" (the category page) and "flag" (e.g. "2_0") are set by NewsFragment.
 */
public class SubFragment extends BaseFragment<NewsSubView, NewsSubPersent<NewsSubView>> implements NewsSubView, SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, View.OnClickListener {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshRecyclerView swipeRefresh;
    @BindView(R.id.null_text)
    TextView null_text;
    private StoryAdapter mStoryAdapter;

    private String flag;
    private String url;
    private int currentPage = 1;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    protected NewsSubPersent<NewsSubView> createPresent() {
        return new NewsSubPersent<>(this);
    }

    private void initData() {
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no list; rows arrive later through updateDataList.
        mStoryAdapter = new StoryAdapter(getActivity(), null);
        mStoryAdapter.setOnItemClickListener(this);
        swipeRefresh.setAdapter(mStoryAdapter);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        null_text.setOnClickListener(this);

        // getArguments must be non-null here. A missing key gives null for url or flag, and that
        // null is passed on to the presenter unchanged.
        url = getArguments().getString("url");
        flag = getArguments().getString("flag");
        currentPage = 1;
        // Cached rows of this flag when there are any, otherwise page 1 from the network.
        mPresent.fectchNewSubListDb(flag, url, currentPage);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNewsSubList(List<NewSubBean> list) {
        // Showing rows also hides the retry text, so a successful retry brings the list back.
        null_text.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        mStoryAdapter.updateDataList(list);
    }

    @Override
    public void showNewsSubEmpty(Throwable e) {
        ToastUtls.showToast(getActivity(), e.getMessage());
        // The empty case swaps the list for the retry text, and a tap on that text is handled in
        // onClick.
        null_text.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showNewsSubError(Throwable e) {
        // Only a toast; the rows already shown stay.
        ToastUtls.showToast(getActivity(), e.getMessage());
    }

    @Override
    public void onListLoad() {
        // The page number is raised before the request, so after page 1 the first load-more asks
        // for page 2 and the next asks for page 3.
        currentPage++;
        mPresent.initParse(flag, url, currentPage);
        // The loading indicator is cleared as soon as the request is handed to the presenter, not
        // when the rows arrive.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        mPresent.initParse(flag, url, currentPage);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(ViewParent viewParent, View view, int position) {
        if (view != null) {
            // The row view must carry a ShareBean under the share_bean tag. Any other type stored
            // there throws ClassCastException, and a missing tag passes null to the activity.
            ShareBean shareBean = (ShareBean) view.getTag(R.id.share_bean);
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebInformationActivity.class);
            intent.putExtra("share_bean", shareBean);
            startActivity(intent);

            // The statistics event is recorded only for clicks with a non-null view, after the
            // activity has been started.
            StatService.onEvent(getActivity(), "NewsSubFragment_ItemClick", "NewsSubFragment_ItemClickEvent");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.null_text:
                // Retries from page 1.
                currentPage = 1;
                mPresent.initParse(flag, url, currentPage);
                break;
            default:
                break;
        }
    }
}
