/*
 * Declares the story contract StoryModel implements: an init parse by page only, a paged story
 * load by flag and page that reports empty, error or the list, and a synchronous database read.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.StorySubBean;

import java.util.List;

//故事数据处理
public interface IStoryModel {

    interface OnInitParseListener {
        void loadInitParseComplete();

        void loadInitParseError(Throwable e);
    }

    void loadInitParse(int page, final OnInitParseListener listener);

    interface OnStoryListener {
        /**
         * StoryModel calls this only for page 1, on failure or when no items come back; later
         * pages use the error callback instead.
         */
        void loadStoryEmpty(Throwable e);

        void loadStoryListError(Throwable e);

        void loadStoryListComplete(List<StorySubBean> stories);
    }

    /**
     * The flag is also the key for loadStoryListFromDb.
     */
    void loadStoryList(String flag, int page, OnStoryListener listener);

    List<StorySubBean> loadStoryListFromDb(String flag);
}
