/*
 * Shows the home tab's five sections as plain text rows and is the view that HomePersenter reports
 * to. Once the layout is inflated, the sections are bound and the presenter is asked for data at
 * once. Each showXxxList callback turns its beans into strings and hands them to showLines, which
 * rebuilds only that section. Errors only raise a toast, and the loading callbacks do nothing.
 */
package com.calvibex.online.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvibex.online.R;
import com.calvibex.online.application.BaseFragment;
import com.calvibex.online.bean.AnnounceBean;
import com.calvibex.online.bean.BannerBean;
import com.calvibex.online.bean.BusinessBean;
import com.calvibex.online.bean.FuLiBean;
import com.calvibex.online.bean.NeedGiveBean;
import com.calvibex.online.persenter.HomePersenter;
import com.calvibex.online.utils.ToastUtls;
import com.calvibex.online.view.HomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the five home lists in their plainest form, each under its heading, one line per
 * entry (the title, or the content of an announcement).
 */
public class HomeFragment extends BaseFragment<HomeView, HomePersenter<HomeView>> implements HomeView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.home_banner_list)
    LinearLayout home_banner_list;
    @BindView(R.id.home_announce_list)
    LinearLayout home_announce_list;
    @BindView(R.id.home_business_list)
    LinearLayout home_business_list;
    @BindView(R.id.home_need_give_list)
    LinearLayout home_need_give_list;
    @BindView(R.id.home_fuli_list)
    LinearLayout home_fuli_list;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the caller rather than added to
        // container here.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before initData, which reads mToolbar. mPresent must also be set by
        // the time this method runs, since initData calls it.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        setChangeToolBar(mToolbar, Color.parseColor("#ff8220"));
        // Cached lists when the database has them, otherwise a network load.
        mPresent.fectchDb();
    }

    @Override
    protected HomePersenter<HomeView> createPresent() {
        return new HomePersenter<>(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Throwable e) {
        // Only a toast; whatever the lists show stays on screen.
        ToastUtls.showToast(getActivity(), e.getMessage());
    }

    @Override
    public void showBannerList(List<BannerBean> list) {
        List<String> lines = new ArrayList<>();
        // A null list throws here; an empty list leaves the section with no rows.
        for (BannerBean bean : list) {
            lines.add(bean.getTitle());
        }
        showLines(home_banner_list, lines);
    }

    @Override
    public void showAnnounceList(List<AnnounceBean> list) {
        List<String> lines = new ArrayList<>();
        for (AnnounceBean bean : list) {
            // Announcements show their content, while the other four sections show the title.
            lines.add(bean.getContent());
        }
        showLines(home_announce_list, lines);
    }

    @Override
    public void showBusinessList(List<BusinessBean> list) {
        List<String> lines = new ArrayList<>();
        for (BusinessBean bean : list) {
            lines.add(bean.getTitle());
        }
        showLines(home_business_list, lines);
    }

    @Override
    public void showNeedGiveList(List<NeedGiveBean> list) {
        List<String> lines = new ArrayList<>();
        for (NeedGiveBean bean : list) {
            lines.add(bean.getTitle());
        }
        showLines(home_need_give_list, lines);
    }

    @Override
    public void showFuLiList(List<FuLiBean> list) {
        List<String> lines = new ArrayList<>();
        for (FuLiBean bean : list) {
            lines.add(bean.getTitle());
        }
        showLines(home_fuli_list, lines);
    }

    /**
     * Replaces the rows of a section with one TextView per line.
     */
    private void showLines(LinearLayout section, List<String> lines) {
        // Clearing first means a later call for the same section replaces its rows instead of
        // adding to them.
        section.removeAllViews();
        for (String line : lines) {
            TextView tv = new TextView(getActivity());
            tv.setText(line);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#333333"));
            // 6 dp becomes pixels for this screen. At density 2.0 that is 12 px, so each row gets
            // 12 px above and below and 24 px at the sides. The value is computed once per row and
            // is the same each time.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    getResources().getDisplayMetrics());
            tv.setPadding(padding * 2, padding, padding * 2, padding);
            section.addView(tv);
        }
    }
}
