/*
 * Fills a news sub-list for one flag from NewsSubModel. fectchNewSubListDb shows the database list
 * when it has entries and otherwise calls initParse. initParse parses the url and page, then loads
 * the item list for that flag. Each stage shows the loading indicator and hides it on every
 * outcome.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.model.NewsSubModel;
import com.calvibex.online.model.inter.INewSubModel;
import com.calvibex.online.utils.CollectionUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.view.NewsSubView;

import java.util.List;

public class NewsSubPersent<T> extends BasePersenter<NewsSubView> {

    INewSubModel mINewsSubModel = new NewsSubModel();
    NewsSubView  mNewsSubView;

    public NewsSubPersent(NewsSubView newsSubView){

        mNewsSubView = newsSubView;
    }

    @Override
    public void fectch() {

    }

    /**
     * An empty or missing database list triggers the network path; any entry at all is shown
     * without checking the network.
     */
    public void fectchNewSubListDb(final String flag, final String url, final int page){
        List<NewSubBean> infoBeanList = mINewsSubModel.loadNewSubListFromDb(flag);
        if(!CollectionUtils.isHasData(infoBeanList)){
            initParse(flag, url, page);
            Logs.info("NewsSubFragment 从网络中获取数据");
        }else{
            mNewsSubView.showNewsSubList(infoBeanList);
            Logs.info("NewsSubFragment 从数据库中获取数据");
        }
    }

    public void initParse(final String flag, final String url, final int page) {
        mNewsSubView.showLoading();
        // url is used only for this parse step; the later item load is keyed by flag and page.
        mINewsSubModel.loadInitParse(url, page, new INewSubModel.OnInitParseListener() {

            @Override
            public void loadInitParseComplete() {
                fectchNewsSubList(flag,page);
                mNewsSubView.hideLoading();
            }

            @Override
            public void loadInitParseError(Throwable e) {
                mNewsSubView.hideLoading();
            }
        });
    }

    /**
     * Each of the three outcomes shows its own view state and then hides the loading indicator, so
     * the indicator is cleared whether the result is a list, an empty result or an error.
     */
    private void fectchNewsSubList(final String flag, final int page) {
        mNewsSubView.showLoading();
        mINewsSubModel.loadNewsItemList(flag,page, new INewSubModel.OnNewsListener() {
            @Override
            public void loadNewsItemComplete(List<NewSubBean> list) {
                mNewsSubView.showNewsSubList(list);
                mNewsSubView.hideLoading();
            }

            @Override
            public void loadNewsEmpty(Throwable e) {
                mNewsSubView.showNewsSubEmpty(e);
                mNewsSubView.hideLoading();
            }

            @Override
            public void loadNewsItemError(Throwable e) {

                mNewsSubView.showNewsSubError(e);
                mNewsSubView.hideLoading();
            }
        });
    }

}
