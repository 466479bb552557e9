/*
 * Shows a story list for a flag, taken from the database when present and otherwise parsed by
 * IStoryModel. The parse is driven by the page alone and is followed by loadStoryList for the same
 * flag and page. Every network stage shows the loading indicator first and hides it on success,
 * empty and error outcomes alike.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.StorySubBean;
import com.calvibex.online.model.StoryModel;
import com.calvibex.online.model.inter.IStoryModel;
import com.calvibex.online.utils.CollectionUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.view.StoryView;

import java.util.List;

public class StoryPersenter<T> extends BasePersenter<StoryView> {

    IStoryModel mStoryModel = new StoryModel();
    StoryView   mStoryView;

    public  StoryPersenter(StoryView storyView){
        mStoryView = storyView;
    }

    @Override
    public void fectch() {
    }

    /**
     * Any stored story for the flag means the database list is shown and no network call is made.
     */
    public void fectchDb(final String flag, final int page){

        List<StorySubBean> storyList = mStoryModel.loadStoryListFromDb(flag);
        if(!CollectionUtils.isHasData(storyList)){
            initParse(flag, page);
            Logs.info("StoryFragment 从网络中获取");
        }else{
            mStoryView.showStoryList(storyList);

            Logs.info("StoryFragment 从数据库中获取");
        }
    }
    public void initParse(final String flag, final int page) {
        mStoryView.showLoading();
        // The parse takes only the page; flag is held by the listener for the list load that
        // follows.
        mStoryModel.loadInitParse(page, new IStoryModel.OnInitParseListener() {
            @Override
            public void loadInitParseComplete() {
                fectchAllStory(flag,page);
                mStoryView.hideLoading();
            }

            @Override
            public void loadInitParseError(Throwable e) {
                // The error is shown before hideLoading.
                mStoryView.showStoryError(e);
                mStoryView.hideLoading();
            }
        });
    }

    /**
     * Shows the loading indicator again, separately from the parse step, and each of the three
     * outcomes hides it after updating the view.
     */
    private void fectchAllStory(final String flag,final int page) {
        mStoryView.showLoading();
        mStoryModel.loadStoryList(flag,page, new IStoryModel.OnStoryListener() {
            @Override
            public void loadStoryListComplete(List<StorySubBean> list) {
                mStoryView.showStoryList(list);
                mStoryView.hideLoading();
            }

            @Override
            public void loadStoryEmpty(Throwable e) {
                mStoryView.showStoryEmpty(e);
                mStoryView.hideLoading();
            }

            @Override
            public void loadStoryListError(Throwable e) {
                mStoryView.showStoryError(e);
                mStoryView.hideLoading();
            }
        });
    }

}
