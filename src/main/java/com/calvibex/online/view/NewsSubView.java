/*
 * News sub-screen callbacks: loading state, the item list, and separate empty and error results.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.NewSubBean;

import java.util.List;

public interface NewsSubView {
    void showLoading();

    void hideLoading();

    void showNewsSubList(List<NewSubBean> list);

    void showNewsSubEmpty(Throwable e);

    void showNewsSubError(Throwable e);
}
