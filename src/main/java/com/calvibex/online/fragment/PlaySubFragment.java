/*
 * Shows one filterable, paged list of items, with two drop-down filters, category and region,
 * whose tags appear in a sliding panel. The fragment is the view of a PlaySubPersenter: initData
 * starts the first load from the "url" and "flag" arguments, and the PlaySubView callbacks then
 * deliver the filter tags through showPlaySubTitleList and the items through showPlaySubList,
 * showEmpty or showError. showPopWindow opens the panel for one filter, and onTagClick records the
 * tapped position, picks the next URL and reloads page 1. currentUrl and currentPage are shared by
 * every load path, so pull-to-refresh, load-more and retry all reuse the last chosen filter.
 */
package com.calvibex.online.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.calvibex.online.R;
import com.calvibex.online.activity.WebInformationActivity;
import com.calvibex.online.adapter.FlowTabAdapter;
import com.calvibex.online.adapter.StoryAdapter;
import com.calvibex.online.application.BaseFragment;
import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.PlaySubBean;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.inter.OnHidePopListener;
import com.calvibex.online.inter.OnItemClickListener;
import com.calvibex.online.persenter.PlaySubPersenter;
import com.calvibex.online.utils.DataUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.utils.TimerUtils;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.view.PlaySubView;
import com.calvibex.online.view.myview.DropRadioButton;
import com.calvibex.online.view.myview.FlowLayout;
import com.calvibex.online.view.myview.TagFlowLayout;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.List;
import java.util.Map;

public class PlaySubFragment extends BaseFragment<PlaySubView, PlaySubPersenter<PlaySubView>> implements PlaySubView, OnHidePopListener, TagFlowLayout.OnTagClickListener, SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, View.OnClickListener {
    @BindView(R.id.play_sub_choose_layout)
    RadioGroup play_sub_choose_layout;
    @BindView(R.id.play_sub_classfycation)
    DropRadioButton play_sub_classfycation;
    @BindView(R.id.play_sub_place)
    DropRadioButton play_sub_place;
    @BindView(R.id.pop_layout)
    LinearLayout pop_layout;
    @BindView(R.id.pop_flowlayout)
    TagFlowLayout pop_flowlayout;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshRecyclerView swipeRefresh;
    @BindView(R.id.popKongLayout)
    LinearLayout popKongLayout;
    @BindView(R.id.null_text)
    TextView null_text;
    /**
     * Tag lists for the two filters, each with an added "全部" entry at index 0; they stay null
     * until showPlaySubTitleList runs, and showPopWindow checks for that before opening the panel.
     */
    private List<PlayBean> playClassList;
    private List<PlayBean> playPlaceList;
    private StoryAdapter mStoryAdapter;
    private Animation animationIn;
    private Animation animationOut;
    private FlowTabAdapter flowTabAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * URL the fragment was opened with, loaded again when both filters are back at index 0.
     */
    private String classPlaceUrl;
    /**
     * URL of the list being shown; every refresh, load-more and retry request reuses it.
     */
    private String currentUrl;
    /**
     * classUrl and placeUrl cache URLs reached through one filter. They are set at the end of
     * onTagClick and read when a tag without a destUrl leaves only one filter at a non-zero
     * position.
     */
    private String classUrl;
    private String placeUrl;
    private String flag=null;
    /*
     * 分类和地区的位置
     */
    private int classPosition;
    /**
     * Both positions start at 0, the prepended "全部" entry, and are used as indexes into the tag
     * lists.
     */
    private int placePosition;
    /**
     * Page number sent with each request; it is reset to 1 on a new filter, a refresh or a retry,
     * and only onListLoad increases it.
     */
    private int currentPage=1;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_sub, container, false);
        // The views must be bound before initData, which dereferences them.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        mProgressDialog =new ProgressDialog(getActivity());
        play_sub_classfycation.setOnHidePopListener(this);
        play_sub_place.setOnHidePopListener(this);

        pop_flowlayout.setOnTagClickListener(this);
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mStoryAdapter = new StoryAdapter(getActivity(), null);
        swipeRefresh.setAdapter(mStoryAdapter);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        popKongLayout.setOnClickListener(this);
        null_text.setOnClickListener(this);

        // getArguments() must carry "url" and "flag"; a fragment created without arguments fails
        // here.
        currentUrl=getArguments().getString("url");
        flag=getArguments().getString("flag");
        // Keeps the unfiltered URL so onTagClick can return to it when both filters are set back
        // to "全部".
        classPlaceUrl = currentUrl;
        currentPage=1;
        // The first request goes through fectchDb; every later request uses initParse.
        mPresent.fectchDb(flag,currentUrl,currentPage);
    }

    @Override
    protected PlaySubPersenter<PlaySubView> createPresent() {
        return new PlaySubPersenter<>(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stamps the current time; onListLoad and onRefresh pass this stamp to
        // TimerUtils.AnsyInterval and send no request when it returns false.
        DataUtils.current=System.currentTimeMillis();
    }

    /**
     * 显示剧集分类和地区标题
     */
    @Override
    public void showPlaySubTitleList(Map<String, List<PlayBean>> map) {
        PlayBean classPlayBean = new PlayBean();
        classPlayBean.setTitle("全部");
        // The "全部" entry starts checked only while no specific category is selected.
        if (classPosition == 0) {
            classPlayBean.setCheck(true);
        }

        PlayBean placePlayBean = new PlayBean();
        placePlayBean.setTitle("全部");
        if (placePosition == 0) {
            placePlayBean.setCheck(true);
        }

        // The lists under the keys "one" and "two" are changed in place. Prepending shifts every
        // real tag up by one, which is why index 0 means no filter.
        playClassList = map.get("one");
        playClassList.add(0, classPlayBean);
        playPlaceList = map.get("two");
        playPlaceList.add(0, placePlayBean);
    }

    /**
     * 显示对应的地区分类列表
     */
    @Override
    public void showPlaySubList(List<PlaySubBean> list) {
        // Hides the empty-state text and shows the list again, reversing what showEmpty set.
        null_text.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        mStoryAdapter.updateDataList(list);
        mStoryAdapter.setOnItemClickListener(this);
    }

    /**
     * 显示请求错误信息
     */
    @Override
    public void showError(Throwable e) {
        ToastUtls.showToast(getActivity(), e.getMessage());
        // Ends any load-more state left open after a failed request.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void showEmpty(Throwable e) {
        ToastUtls.showToast(getActivity(), e.getMessage());
        null_text.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    /**
     * 清除剧集选择界面上的选中checked状态
     */
    @Override
    public void clearAllChecked() {
        play_sub_choose_layout.clearCheck();
    }

    /**
     * 点击一级标题的显示标签框架
     */
    @Override
    public void showPopWindow(int checkId) {
        // The method toggles: a call while the panel is open closes it, whatever checkId is.
        if (pop_layout.getVisibility() == View.VISIBLE) {
            hideAnim();
        } else {
            // Until the filter lists have arrived there are no tags to show, so no panel opens.
            if (playClassList == null || playPlaceList == null) {
                play_sub_choose_layout.clearCheck();
                DropRadioButton.isPreChecked = false;
                return;
            }
            if (checkId == R.id.play_sub_classfycation) {
                // A new adapter is built on every opening, so it reflects the current list and its
                // check flags.
                flowTabAdapter = new FlowTabAdapter(playClassList, getActivity());
                // The tag string tells onTagClick which list, and so which position field, a
                // tapped tag belongs to.
                pop_flowlayout.setTag("分类");
                // The stored position must still be inside the list.
                playClassList.get(classPosition).setCheck(true);
                Logs.info("分类："+playClassList.size());
                pop_flowlayout.setAdapter(flowTabAdapter);
            } else if (checkId == R.id.play_sub_place) {
                flowTabAdapter = new FlowTabAdapter(playPlaceList, getActivity());
                pop_flowlayout.setTag("地区");
                playPlaceList.get(placePosition).setCheck(true);
                pop_flowlayout.setAdapter(flowTabAdapter);
                Logs.info("地区："+playPlaceList.size());
            }
            showAnim();
        }
    }

    /**
     * 点击一级标题的隐藏对应的弹框
     */
    @Override
    public void hidePopWindow(int checkId) {
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        pop_layout.startAnimation(animationOut);
        pop_layout.setVisibility(View.GONE);
    }

    /**
     * 隐藏PopWindow
     */
    private void hideAnim() {
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        pop_layout.startAnimation(animationOut);
        pop_layout.setVisibility(View.GONE);
    }

    /**
     * 显示PopWindow
     */
    private void showAnim() {
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
        pop_layout.startAnimation(animationIn);
        pop_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 二级标题的点击事件，用于修改颜色
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Changes the tapped tag's look through the adapter built in showPopWindow, so that method
        // must have run first.
        flowTabAdapter.chageFlowTagStatus(position);
        if (parent.getTag().equals("分类")) {
            // 分类索引
            classPosition = position;
            // The button takes the tag's title, which is stored on the view under R.id.title.
            play_sub_classfycation.setText((String) view.getTag(R.id.title));
        } else if (parent.getTag().equals("地区")) {
            placePosition = position;
            play_sub_place.setText((String) view.getTag(R.id.title));
        }

        currentPage=1;
        // A destUrl tag on the view wins; otherwise the URL is chosen from the two positions.
        // Example: category 0 with region 3 loads classUrl, category 2 with region 0 loads
        // placeUrl, both 0 loads classPlaceUrl, and both non-zero keeps the current URL.
        if (view!=null && view.getTag(R.id.destUrl)!=null){
            currentUrl = (String) view.getTag(R.id.destUrl);
        } else if (classPosition == 0 && placePosition != 0) {
            currentUrl=classUrl;
        } else if (classPosition != 0 && placePosition== 0) {
            currentUrl=placeUrl;
        }else if (classPosition == 0 && placePosition == 0) {
            currentUrl=classPlaceUrl;
        }

        mPresent.initParse(flag,currentUrl, currentPage);
        // After the request the panel slides out, both buttons are unchecked and
        // DropRadioButton.isPreChecked is reset, the same steps the other panel-closing paths
        // take.
        hideAnim();
        play_sub_choose_layout.clearCheck();
        DropRadioButton.isPreChecked = false;

        // Caches the URL that a picked region or category led to, for when the other side is set
        // back to "全部". Example: a region picked, with or without a category, stores classUrl.
        // Picking category "全部" later without a destUrl loads classUrl again.
        if (parent.getTag().equals("地区") && placePosition != 0) {
            classUrl=currentUrl;
        } else if (parent.getTag().equals("分类") && classPosition != 0) {
            placeUrl=currentUrl;
        }

        return false;
    }

    /**
     * 加载更多的数据
     */
    @Override
    public void onListLoad() {
        // Example: when the stamp check fails, currentPage keeps its value and only a toast is
        // shown.
        if (TimerUtils.AnsyInterval(DataUtils.current)) {
            currentPage++;
            mPresent.initParse(flag,currentUrl, currentPage);
        } else {
            ToastUtls.showToast(getActivity().getApplicationContext(), "操作太频繁，请稍后重试");
        }

        // The footer is cleared straight away in both branches, not when the page arrives.
        swipeRefresh.setLoading(false);
    }

    /**
     * 刷新动作界面
     */
    @Override
    public void onRefresh() {
        if (TimerUtils.AnsyInterval(DataUtils.current)) {
            currentPage = 1;
            mPresent.initParse(flag,currentUrl, currentPage);
        } else {
            ToastUtls.showToast(getActivity().getApplicationContext(), "操作太频繁，请稍后重试");
        }

        // As in onListLoad, the spinner stops at once, whether or not a request was sent.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 点击适配器中的视图
     */
    @Override
    public void onItemClick(ViewParent viewParent, View view, int position) {
        if (view != null) {
            // The item view carries its ShareBean under R.id.share_bean, and it is passed to
            // WebInformationActivity together with flag true.
            ShareBean infoBean = (ShareBean) view.getTag(R.id.share_bean);
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebInformationActivity.class);
            intent.putExtra("share_bean", infoBean);
            intent.putExtra("flag", true);
            startActivity(intent);

            // 播放界面下所有的子界面点击
            StatService.onEvent(getActivity(), "PlaySubFragment_ItemClick", "PlaySubFragment_ItemClickEvent");
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popKongLayout:
                // A tap on the area around the panel closes it and resets the buttons the same way
                // a tag choice does.
                hideAnim();
                play_sub_choose_layout.clearCheck();
                DropRadioButton.isPreChecked = false;
                break;
            case R.id.null_text:
                // The empty-state text works as a retry that reloads the first page of the current
                // URL.
                currentPage=1;
                mPresent.initParse(flag,currentUrl,currentPage);
                break;
        }
    }
}
