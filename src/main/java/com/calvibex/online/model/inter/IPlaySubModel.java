/*
 * Declares the contract PlaySubModel implements: an init parse that only signals done or failed, a
 * tag map of PlayBean lists per flag and a paged PlaySubBean item load. The tag map and the item
 * load each have a synchronous FromDb counterpart keyed by the same flag.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.PlaySubBean;

import java.util.List;
import java.util.Map;

public interface IPlaySubModel {

    interface OnInitParseListener {
        void loadInitParseComplete();

        void loadInitParseError(Throwable e);
    }

    void loadInitParse(String url, int page, final OnInitParseListener listener);

    //Tag
    interface OnPlaySubModelTagListener {
        void onLoadPlaySubModelTagComplete(Map<String, List<PlayBean>> map);

        void onLoadPlaySubModelTagError(Throwable e);
    }

    void loadPlaySubModelTagList(String flag, final OnPlaySubModelTagListener listener);

    Map<String, List<PlayBean>> loadPlaySubTagListFromDb(String flag);

    //具体内容
    interface OnPlayListener {
        void loadPlayItemEmpty(Throwable e);

        void loadPlayItemError(Throwable e);

        /**
         * In PlaySubModel this list holds all pages loaded so far, not just the latest page.
         */
        void loadPlayItemComplete(List<PlaySubBean> list);
    }

    void loadPlayItemList(String flag, int page, OnPlayListener listener);

    List<PlaySubBean> loadPlaySubListFromDb(String flag);

}
