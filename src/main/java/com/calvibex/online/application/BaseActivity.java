package com.calvibex.online.application;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import com.calvibex.online.persenter.BasePersenter;

/**
 * Base activity that builds its presenter and attaches itself as the view type V, the way
 * BaseFragment does. Subclasses must implement V.
 */
public abstract class BaseActivity<V, T extends BasePersenter<V>> extends AppCompatActivity {

    public T mPresent;

    protected abstract T createPresent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists before super.onCreate returns, so it is ready when the subclass
        // sets its content view and binds its views.
        mPresent = createPresent();
        // Unchecked cast, as in BaseFragment: a subclass that doesn't implement V fails only when
        // the presenter uses the view.
        mPresent.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 更新Toolbar状态
     *
     * @param toolbar
     * @param translucentPrimaryColor
     */
    public void setChangeToolBar(Toolbar toolbar, int translucentPrimaryColor) {
        // Same rules as BaseFragment.setChangeToolBar: on API 19 and 20 the toolbar is grown and
        // padded by the status bar height and given the color; from API 21 this window's status
        // and navigation bar colors are set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (toolbar != null) {
                ViewGroup.LayoutParams params = toolbar.getLayoutParams();
                int statusBarHeight = getStatusBarHeight(this);
                params.height += statusBarHeight;
                toolbar.setLayoutParams(params);
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                toolbar.setBackgroundColor(translucentPrimaryColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(translucentPrimaryColor);
            getWindow().setStatusBarColor(translucentPrimaryColor);
        }
    }

    /**
     * 获取系统状态栏高度
     *
     * @param context
     * @return
     */
    private static int getStatusBarHeight(Context context) {
        // -1 is returned if the framework dimension can't be read.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String resIdStr = clazz.getField("status_bar_height").get(object).toString();
            int resId = Integer.parseInt(resIdStr);
            statusHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter attached in onCreate before the activity goes away.
        mPresent.detach();
        super.onDestroy();
    }
}
