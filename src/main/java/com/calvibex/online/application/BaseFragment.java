/*
 * Pairs a fragment with a presenter and fits toolbars and bottom bars to translucent system bars.
 * onCreateView asks the subclass for its presenter, attaches this fragment as the view and then
 * inflates the subclass layout; onDestroy detaches it again. On API 19 and 20 the bars are
 * stretched by system dimensions read through reflection, and on API 21 and later the window's
 * status and navigation bar colours are set directly.
 */
package com.calvibex.online.application;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.calvibex.online.persenter.BasePersenter;

/**
 * The subclass must itself implement V, because onCreateView passes this to the presenter through
 * an unchecked cast.
 */
public abstract class BaseFragment<V, T extends BasePersenter<V>> extends Fragment {

    public T mPresent;

    protected abstract T createPresent();

    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached before getLayoutView runs, so subclasses can use mPresent
        // while building their layout.
        mPresent = createPresent();
        mPresent.attachView((V) this);
        return getLayoutView(inflater, container, savedInstanceState);
    }

    /**
     * 更新Toolbar状态
     *
     * @param toolbar
     * @param translucentPrimaryColor
     */
    public void setChangeToolBar(Toolbar toolbar, int translucentPrimaryColor) {
        // On API 19 and 20 the toolbar grows by the status bar height and gets the same extra top
        // padding, so its content sits below the status bar; e.g. a 56px toolbar with a 24px
        // status bar becomes 80px tall with 24px more padding.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (toolbar != null) {
                ViewGroup.LayoutParams params = toolbar.getLayoutParams();
                int statusBarHeight = getStatusBarHeight(getActivity());
                params.height += statusBarHeight;
                toolbar.setLayoutParams(params);
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + getStatusBarHeight(getActivity()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                toolbar.setBackgroundColor(translucentPrimaryColor);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(translucentPrimaryColor);
            getActivity().getWindow().setStatusBarColor(translucentPrimaryColor);
        }
    }

    /**
     * 更新底部导航栏状态
     *
     * @param bottomNavigationBar
     * @param translucentPrimaryColor
     */
    public void setChangeTranslucent(View bottomNavigationBar, int translucentPrimaryColor) {
        // Height is added only when hasNavigationBarShow finds the usable display smaller than the
        // real one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (bottomNavigationBar != null) {
                boolean isShow = hasNavigationBarShow(getActivity().getWindowManager());
                if (isShow) {
                    ViewGroup.LayoutParams p = bottomNavigationBar.getLayoutParams();
                    p.height += getNavigationBarHeight(getActivity());
                    bottomNavigationBar.setLayoutParams(p);
                    bottomNavigationBar.setBackgroundColor(translucentPrimaryColor);
                }
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(translucentPrimaryColor);
            getActivity().getWindow().setStatusBarColor(translucentPrimaryColor);
        }
    }

    /**
     * 获取底部导航高度
     *
     * @param context
     * @return
     */
    private int getNavigationBarHeight(Context context) {
        return getSystemComponentDimen(context, "navigation_bar_height");
    }

    /**
     * 获取系统状态栏高度
     *
     * @param context
     * @return
     */
    private int getStatusBarHeight(Context context) {
        return getSystemComponentDimen(context, "status_bar_height");
    }

    /**
     * 获取系统尺寸信息
     *
     * @param context
     * @param dimenName
     * @return
     */
    private static int getSystemComponentDimen(Context context, String dimenName) {
        // Stays -1 if the class, field or resource lookup throws.
        int dimenPx = -1;
        try {
            // Reads the resource id from the platform's internal dimen class by field name, then
            // converts it to pixels through the context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String resIdStr = clazz.getField(dimenName).get(object).toString();
            int resId = Integer.parseInt(resIdStr);
            dimenPx = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimenPx;
    }

    /**
     * 底部导航判断
     *
     * @param wm
     * @return
     */
    private static boolean hasNavigationBarShow(WindowManager wm) {
        // Any shortfall of usable size against real size in either direction, e.g. 1920px real
        // height against 1794px usable, counts as a shown navigation bar.
        Display display = wm.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        int realHeight = realMetrics.heightPixels;
        int realWidth = realMetrics.widthPixels;
        DisplayMetrics usableMetrics = new DisplayMetrics();
        display.getMetrics(usableMetrics);
        int usableHeight = usableMetrics.heightPixels;
        int usableWidth = usableMetrics.widthPixels;
        int widthDiff = realWidth - usableWidth;
        int heightDiff = realHeight - usableHeight;
        if (widthDiff > 0 || heightDiff > 0) return true;
        return false;
    }

    @Override
    public void onDestroy() {
        // Assumes onCreateView has run, since that is where mPresent is assigned.
        mPresent.detach();
        super.onDestroy();
    }
}
