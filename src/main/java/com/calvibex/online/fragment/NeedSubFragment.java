/*
 * Shows one paged, pull-to-refresh list of entries for a single URL, with a class filter and a
 * place filter that open a tag panel. initData reads the url and flag arguments, wires the
 * listeners and asks the presenter for page 1. The presenter answers through showNeedSubTitleList
 * with the filter options, through showNeedSubList with entries, and through showEmpty or
 * showError on failure. Picking a tag in onTagClick works out a new URL from the stored class and
 * place positions and reloads from page 1. Pull-down, load-more and the empty-text retry reuse
 * currentUrl with a reset or advanced page, and tapping an entry opens WebInformationActivity.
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
import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.NeedSubBean;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.inter.OnHidePopListener;
import com.calvibex.online.inter.OnItemClickListener;
import com.calvibex.online.persenter.NeedSubPersenter;
import com.calvibex.online.utils.DataUtils;
import com.calvibex.online.utils.TimerUtils;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.view.NeedSubView;
import com.calvibex.online.view.myview.DropRadioButton;
import com.calvibex.online.view.myview.FlowLayout;
import com.calvibex.online.view.myview.TagFlowLayout;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.List;
import java.util.Map;

public class NeedSubFragment extends BaseFragment<NeedSubView, NeedSubPersenter<NeedSubView>> implements
        NeedSubView, OnHidePopListener, TagFlowLayout.OnTagClickListener, SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, View.OnClickListener {
    private String flag = null;
    /**
     * currentUrl feeds every reload; classPlaceUrl keeps the starting URL for when both filters
     * are back on "全部"; classUrl and placeUrl are remembered by onTagClick for when one filter
     * returns to "全部".
     */
    private String currentUrl, classPlaceUrl, classUrl, placeUrl; // 筛选(分类 + 地区)页面的URL
    private int currentPage = 1;  // 当前页数
    /**
     * Positions index the filter lists after showNeedSubTitleList has put "全部" at index 0, so 0
     * stands for that entry.
     */
    private int classPosition, placePosition; // 分类和地区当前选中的位置
    @BindView(R.id.popKongLayout)
    LinearLayout popKongLayout;
    @BindView(R.id.pop_flowlayout)
    TagFlowLayout pop_flowlayout;
    @BindView(R.id.pop_layout)
    LinearLayout pop_layout;
    @BindView(R.id.need_sub_choose_layout)
    RadioGroup need_sub_choose_layout;
    @BindView(R.id.need_sub_classfycation)
    DropRadioButton need_sub_classfycation;
    @BindView(R.id.need_sub_place)
    DropRadioButton need_sub_place;
    @BindView(R.id.need_swipeRefresh)
    SwipeRefreshRecyclerView swipeRefresh;
    @BindView(R.id.null_text)
    TextView null_text;
    private Animation animationIn;
    private Animation animationOut;
    private FlowTabAdapter flowTabAdapter;
    private StoryAdapter mStoryAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Both lists stay null until showNeedSubTitleList runs, and showPopWindow will not open the
     * panel while either is null.
     */
    private List<NeedBean> classList;
    private List<NeedBean> placeList;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_need_sub, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    protected NeedSubPersenter<NeedSubView> createPresent() {
        return new NeedSubPersenter<>(this);
    }

    private void initData() {
        mProgressDialog = new ProgressDialog(getActivity());
        // 监听分类，地址的选项栏
        need_sub_classfycation.setOnHidePopListener(this);
        need_sub_place.setOnHidePopListener(this);
        // 标签点击事件
        pop_flowlayout.setOnTagClickListener(this);
        // 初始化列表界面
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; showNeedSubList fills it later.
        mStoryAdapter = new StoryAdapter(getActivity(), null);
        swipeRefresh.setAdapter(mStoryAdapter);
        // 设置加载更多监听者
        swipeRefresh.setOnListLoadListener(this);
        // 设置下拉刷新监听者
        swipeRefresh.setOnRefreshListener(this);
        // 点击加载 的监听器
        null_text.setOnClickListener(this);
        // 隐藏popwindow
        popKongLayout.setOnClickListener(this);
        // 从NeedFragment中传过来的URL，作为页面的初次请求数据的URL
        currentUrl = getArguments().getString("url");
        // Both arguments are expected: NeedFragment sets the url and flag keys when it builds each
        // page.
        flag = getArguments().getString("flag");
        // 第一次classPlace的Url等于NeedFragment传过来的Url，用于区分分类和地址的currentUrl
        classPlaceUrl = currentUrl;
        // 打开该界面时，currentPage默认为1
        currentPage = 1;
        // 拉取数据
        mPresent.fectchDb(flag, currentUrl, currentPage);
    }

    @Override
    public void clearAllChecked() {
        need_sub_choose_layout.clearCheck();
    }

    @Override
    public void showPopWindow(int checkId) {
        // Tapping a filter while the panel is open closes the panel instead of rebuilding it.
        if (pop_layout.getVisibility() == View.VISIBLE) {
            hideAnim();
        } else {
            // Until the filter lists have arrived there are no tags to show, so no panel opens.
            if (classList == null || placeList == null) {
                need_sub_choose_layout.clearCheck();
                // isPreChecked is reached through the class, so this reset applies to every
                // DropRadioButton, not only this fragment's two.
                DropRadioButton.isPreChecked = false;
                return;
            }
            if (checkId == R.id.need_sub_classfycation) {
                // A new adapter is built at each opening so the panel shows the list of the filter
                // that was tapped; the "分类" or "地区" tag set next is what onTagClick reads to tell
                // the two apart.
                flowTabAdapter = new FlowTabAdapter(classList, getActivity());
                // 设置Tag，用于区分地区和分类
                pop_flowlayout.setTag("分类");
                // The saved position is marked checked again so the panel opens showing the current
                // choice.
                classList.get(classPosition).setCheck(true);
                pop_flowlayout.setAdapter(flowTabAdapter);
            } else if (checkId == R.id.need_sub_place) {
                flowTabAdapter = new FlowTabAdapter(placeList, getActivity());
                // 设置Tag，用于区分地区和分类
                pop_flowlayout.setTag("地区");
                placeList.get(placePosition).setCheck(true);
                pop_flowlayout.setAdapter(flowTabAdapter);
            }
            showAnim();
        }
    }

    @Override
    public void hidePopWindow(int checkId) {
        // Same steps as hideAnim: the closing animation starts and the panel is set to GONE at
        // once.
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        pop_layout.startAnimation(animationOut);
        pop_layout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stores the current time in the shared DataUtils.current; onListLoad and onRefresh pass
        // that time to TimerUtils.AnsyInterval and send a request only when it returns true.
        DataUtils.current = System.currentTimeMillis();
    }

    private void hideAnim() {
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        pop_layout.startAnimation(animationOut);
        pop_layout.setVisibility(View.GONE);
    }

    private void showAnim() {
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
        pop_layout.startAnimation(animationIn);
        pop_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNeedSubTitleList(Map<String, List<NeedBean>> map) {
        // 设置"全部选项"
        NeedBean classNeedBean = new NeedBean();
        classNeedBean.setTitle("全部");
        // "全部" starts checked only when no other class is saved; with classPosition 2,
        // showPopWindow marks the entry at index 2 instead.
        if (classPosition == 0) {
            classNeedBean.setCheck(true);
        }
        NeedBean placeNeedBean = new NeedBean();
        placeNeedBean.setTitle("全部");
        if (placePosition == 0) {
            placeNeedBean.setCheck(true);
        }
        classList = map.get("one");
        // Inserting at index 0 shifts every received entry up by one, which is why a position of 0
        // means "全部" in onTagClick. The lists taken from the map are changed in place, with "one"
        // holding classes and "two" places.
        classList.add(0, classNeedBean);
        placeList = map.get("two");
        placeList.add(0, placeNeedBean);
    }

    @Override
    public void showNeedSubList(List<NeedSubBean> list) {
        null_text.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        // The item listener is set again on each update and routes taps to onItemClick.
        mStoryAdapter.updateDataList(list);
        mStoryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showEmpty(Throwable e) {
        // Unlike showError, this also swaps the list for null_text, whose tap reloads page 1 from
        // currentUrl.
        ToastUtls.showToast(getActivity(), e.getMessage());
        null_text.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e) {
        ToastUtls.showToast(getActivity(), e.getMessage());
    }

    /**
     * 标签的点击监听器
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // 切换选中状态
        flowTabAdapter.chageFlowTagStatus(position);
        // 设置按钮的文本
        if (parent.getTag().equals("分类")) {
            // position counts the "全部" entry, so 0 is "全部" and 1 is the first real class.
            classPosition = position;
            need_sub_classfycation.setText((String) view.getTag(R.id.title));
        } else if (parent.getTag().equals("地区")) {
            placePosition = position;
            need_sub_place.setText((String) view.getTag(R.id.title));
        }
        // 点击标签初始页数为1
        currentPage = 1;
        // 如果该标签拥有URL，以该URL为主，即currentUrl = tagUrl;如果没有标签则通过判断几种情况给
        // 与currentUrl分配对应的url
        if (view != null && view.getTag(R.id.destUrl) != null) {
            currentUrl = (String) view.getTag(R.id.destUrl);
        } else if (classPosition == 0 && placePosition != 0) {
            currentUrl = classUrl;
        } else if (classPosition != 0 && placePosition == 0) {
            currentUrl = placeUrl;
        } else if (classPosition == 0 && placePosition == 0) {
            currentUrl = classPlaceUrl;
        }
        // 筛选再次拉取数据
        mPresent.initParse(flag, currentUrl, currentPage);
        hideAnim();
        // 清空RadioButton选中
        need_sub_choose_layout.clearCheck();
        DropRadioButton.isPreChecked = false;
        // 记录选择地区或分类时的URL，供另一项回到"全部"时使用
        if (parent.getTag().equals("地区") && placePosition != 0) {
            // Example: picking place 2 with its own URL, whatever the class, stores that URL in
            // classUrl. A later tap on class "全部" without a URL resolves to classUrl and brings
            // back the place's list.
            classUrl = currentUrl;
        } else if (parent.getTag().equals("分类") && classPosition != 0) {
            // Mirror case: a class choice stores its URL in placeUrl for when the place filter
            // later goes back to "全部".
            placeUrl = currentUrl;
        }
        return false;
    }


    @Override
    public void onListLoad() {
        // 上拉加载更多，并且currentPage++
        if (TimerUtils.AnsyInterval(DataUtils.current)) {
            currentPage++;
            mPresent.initParse(flag, currentUrl, currentPage);
        } else {
            ToastUtls.showToast(getActivity().getApplicationContext(), "操作太频繁，请稍后重试");
        }
        // The loading indicator stops right away whether or not a request went out; new rows
        // arrive later through showNeedSubList.
        swipeRefresh.setLoading(false);
    }

    /**
     * 下拉刷新监听器
     */
    @Override
    public void onRefresh() {
        if (TimerUtils.AnsyInterval(DataUtils.current)) {
            // Refresh goes back to page 1 of the current filter, so the next load-more asks for
            // page 2.
            currentPage = 1;
            mPresent.initParse(flag, currentUrl, currentPage);
        } else {
            ToastUtls.showToast(getActivity().getApplicationContext(), "操作太频繁，请稍后重试");
        }
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(ViewParent parent, View view, int position) {
        if (view != null) {
            // Each row view carries its ShareBean under R.id.share_bean, which is passed to the
            // detail screen as the share_bean extra.
            ShareBean shareBean = (ShareBean) view.getTag(R.id.share_bean);
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebInformationActivity.class);
            intent.putExtra("share_bean", shareBean);
            startActivity(intent);
            // 百度统计Item点击
            StatService.onEvent(getActivity(), "NeedSubFragment_ItemClick", "NeedSubFragment_ItemClickEvent");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popKongLayout:
                // Tapping the empty area around the tags closes the panel and unchecks both filter
                // buttons so neither stays selected.
                hideAnim();
                // 清空选中
                need_sub_choose_layout.clearCheck();
                DropRadioButton.isPreChecked = false;
                break;
            case R.id.null_text:
                // Retry reloads page 1 of the current filter, which is not always the starting
                // URL.
                currentPage = 1;
                mPresent.initParse(flag, currentUrl, currentPage);
                break;
            default:
                break;
        }
    }
}
