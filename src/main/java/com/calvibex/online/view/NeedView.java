/*
 * Need screen callbacks: loading state, its title list, and an empty result.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.NeedBean;

import java.util.List;

public interface NeedView {
    void showLoading();

    void hideLoading();

    void showNeedTitleList(List<NeedBean> list);

    void showNeedEmpty(Throwable e);
}
