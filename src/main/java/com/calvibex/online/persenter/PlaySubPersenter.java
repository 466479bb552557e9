/*
 * Fills a play sub-screen for a flag with an item list and a tag map from IPlaySubModel. fectchDb
 * prefers database data and falls back to initParse when none is found. initParse logs the url,
 * parses it for the given page and, on success, runs requestData. requestData loads tags and items
 * for the flag. A parse failure shows the empty state, and the loading indicator is hidden on both
 * outcomes.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.PlaySubBean;
import com.calvibex.online.model.PlaySubModel;
import com.calvibex.online.model.inter.IPlaySubModel;
import com.calvibex.online.utils.CollectionUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.view.PlaySubView;

import java.util.List;
import java.util.Map;

public class PlaySubPersenter<T> extends BasePersenter<PlaySubView> {
    IPlaySubModel mPlaySubModel =  new PlaySubModel();
    PlaySubView mPlaySubView;
    public  PlaySubPersenter(PlaySubView playSubView){
        mPlaySubView = playSubView;
    }

    @Override
    public void fectch() {
    }
    /**
     * flag and page are captured by the listener for the requestData call that follows a
     * successful parse.
     */
    public void initParse(final String flag, final String url, final int page){
        Logs.info("PlaySubPersenter initParse url:"+url);
        mPlaySubView.showLoading();
        mPlaySubModel.loadInitParse(url, page, new IPlaySubModel.OnInitParseListener() {
            @Override
            public void loadInitParseComplete() {
                requestData(flag,page);
                mPlaySubView.hideLoading();
            }

            // A parse failure is shown as the empty state, not as an error.
            @Override
            public void loadInitParseError(Throwable e) {
                mPlaySubView.showEmpty(e);
                mPlaySubView.hideLoading();
            }
        });
    }

    public void fectchDb(final String flag,final String url,final int page){

        List<PlaySubBean> playBeanList = mPlaySubModel.loadPlaySubListFromDb(flag);
        Map<String,List<PlayBean>> playMaps = mPlaySubModel.loadPlaySubTagListFromDb(flag);

        // Keys "one" and "two" are checked alongside the item list. For example, an empty item
        // list with one entry under "one" counts as cached and skips the network parse.
        if(CollectionUtils.isHasData(playBeanList)
                || CollectionUtils.isHasData(playMaps.get("one"))
                || CollectionUtils.isHasData(playMaps.get("two"))
                ){

            mPlaySubView.showPlaySubList(playBeanList);
            mPlaySubView.showPlaySubTitleList(playMaps);
            Logs.info("PlaySubFragment 加载数据库数据");
        }else{
            initParse(flag,url,page);
            Logs.info("PlaySubFragment  加载网络内容");
        }
    }

    private void fectchPlaySubList(final String flag) {
        mPlaySubModel.loadPlaySubModelTagList(flag, new IPlaySubModel.OnPlaySubModelTagListener() {
            @Override
            public void onLoadPlaySubModelTagComplete(Map<String, List<PlayBean>> map) {

                mPlaySubView.showPlaySubTitleList(map);
            }

            // A tag-load failure leaves the current tag list on screen.
            @Override
            public void onLoadPlaySubModelTagError(Throwable e) {

            }

        });
    }

    /**
     * Empty and error outcomes go to showEmpty and showError respectively; neither touches the
     * loading indicator.
     */
    private void fectchPlaySubItemList(String flag,int page) {
        mPlaySubModel.loadPlayItemList(flag,page, new IPlaySubModel.OnPlayListener() {
            @Override
            public void loadPlayItemComplete(List<PlaySubBean> list) {
                mPlaySubView.showPlaySubList(list);
            }

            @Override
            public void loadPlayItemEmpty(Throwable e) {
                mPlaySubView.showEmpty(e);
            }

            @Override
            public void loadPlayItemError(Throwable e) {
                mPlaySubView.showError(e);
            }
        });
    }

    /**
     * Tag and item loads start one after the other with no waiting between them, and each updates
     * its own part of the view.
     */
    private void requestData(final String flag, final int page) {
        fectchPlaySubList(flag);
        fectchPlaySubItemList(flag,page);
    }


}
