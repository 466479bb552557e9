/*
 * Declares the need sub-page contract: an init parse by url and page, a paged NeedSubBean item
 * load for a flag, and a tag map of NeedBean lists. Items and tags each have a FromDb counterpart
 * keyed by flag. Item results arrive through the loadNewsItem callbacks of OnNeedListener.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.NeedSubBean;

import java.util.List;
import java.util.Map;

/**
 * 需求人孩子
 */

public interface INeedSubModel {

    interface OnInitParseListener {
        void loadInitParseError(Throwable e);

        void loadInitParseComplete();
    }

    void loadInitParse(String url, int page, final OnInitParseListener listener);

    interface OnNeedListener {
        void loadNewsItemEmpty(Throwable e);

        void loadNewsItemError(Throwable e);

        void loadNewsItemComplete(List<NeedSubBean> items);
    }

    void loadNeedItemList(String flag, int page, OnNeedListener listener);

    List<NeedSubBean> loadNeedSubItemFromDb(String flag);

    interface OnNeedSubModelTagListener {
        /**
         * Keys are strings, each mapped to a NeedBean list; loadNeedTagListFromDb returns the same
         * shape.
         */
        void onLoadNeedSubModelTagComplete(Map<String, List<NeedBean>> map);

        void onLoadNeedSubModelTagError(Throwable e);
    }

    void loadNeedSubModelTagList(String flag, OnNeedSubModelTagListener listener);

    Map<String, List<NeedBean>> loadNeedTagListFromDb(String flag);

}
