/*
 * Declares the news sub-page contract: an init parse for a url and page that only reports success
 * or failure, then a paged item load for a flag whose listener separates empty, error and
 * complete, plus a database read of the same NewSubBean items.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.NewSubBean;

import java.util.List;

public interface INewSubModel {

    interface OnInitParseListener {
        void loadInitParseError(Throwable e);

        void loadInitParseComplete();
    }

    void loadInitParse(String url, int page, final OnInitParseListener listener);

    interface OnNewsListener {
        void loadNewsEmpty(Throwable e);

        void loadNewsItemError(Throwable e);

        void loadNewsItemComplete(List<NewSubBean> items);
    }

    void loadNewsItemList(String flag, int page, OnNewsListener listener);

    /**
     * Takes the same flag used for the network load and returns stored items directly.
     */
    List<NewSubBean> loadNewSubListFromDb(String flag);
}
