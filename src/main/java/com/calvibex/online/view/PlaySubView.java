/*
 * Play sub-screen callbacks: loading state, title lists grouped by string key, the item list, and
 * separate empty and error results.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.PlaySubBean;

import java.util.List;
import java.util.Map;

public interface PlaySubView {
    void showLoading();

    void hideLoading();

    void showPlaySubTitleList(Map<String, List<PlayBean>> map);

    void showPlaySubList(List<PlaySubBean> list);

    void showEmpty(Throwable e);

    void showError(Throwable e);
}
