/*
 * Need sub-screen callbacks: loading state, title lists grouped by string key, the item list, and
 * separate empty and error results.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.NeedSubBean;

import java.util.List;
import java.util.Map;

public interface NeedSubView {
    void showLoading();

    void hideLoading();

    void showNeedSubTitleList(Map<String, List<NeedBean>> map);

    void showNeedSubList(List<NeedSubBean> list);

    void showEmpty(Throwable e);

    void showError(Throwable e);
}
