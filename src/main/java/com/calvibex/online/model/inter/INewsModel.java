/*
 * Declares two news loads. One fetches NewSubBean items for a given url. The other takes no
 * arguments, fetches NewsInfo entries and can report an empty result separately from an error.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.bean.NewsInfo;

import java.util.List;

public interface INewsModel {

    interface OnLoadNewListListener {
        void onLoadNewsListError(Throwable e);

        void onLoadNewsListComplete(List<NewSubBean> items);
    }

    /**
     * Delivers NewSubBean items for one url; this listener has no empty callback.
     */
    void loadNewsItemList(String url, OnLoadNewListListener listener);


    interface OnLoadNewsListener {
        void onLoadNewsError(Throwable e);

        void onLoadNewsEmpty(Throwable e);

        void onLoadNewsComplete(List<NewsInfo> newsTags);
    }

    void loadNewsList(OnLoadNewsListener listener);
}
