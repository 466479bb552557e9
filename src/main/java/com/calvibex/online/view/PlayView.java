/*
 * Play screen callbacks: loading state, its title list, and an empty result.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.PlayBean;

import java.util.List;

public interface PlayView {
    void showLoading();

    void hideLoading();

    void showPlayTitleList(List<PlayBean> list);

    void showPlayEmpty(Throwable e);
}
