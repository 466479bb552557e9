/*
 * News screen callbacks: loading state, its title list, and an empty result.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.NewsInfo;

import java.util.List;

public interface NewsView {
    void showLoading();

    void hideLoading();

    void showNewsTitleList(List<NewsInfo> list);

    void showNewEmpty(Throwable e);
}
