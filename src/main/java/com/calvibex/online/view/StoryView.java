/*
 * Story screen callbacks: loading state, the story list, and separate empty and error results.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.StorySubBean;

import java.util.List;

public interface StoryView {
    void showLoading();

    void hideLoading();

    void showStoryList(List<StorySubBean> list);

    void showStoryEmpty(Throwable e);

    void showStoryError(Throwable e);
}
