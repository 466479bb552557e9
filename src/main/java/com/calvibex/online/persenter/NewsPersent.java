/*
 * Loads the news title list through INewsModel and passes it to the stored NewsView. Only
 * fetchNewsList starts the load; fectch is empty. A loaded list goes to showNewsTitleList and an
 * empty result to showNewEmpty, while an error leaves the view unchanged.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.NewsInfo;
import com.calvibex.online.model.NewsModel;
import com.calvibex.online.model.inter.INewsModel;
import com.calvibex.online.view.NewsView;

import java.util.List;

public class NewsPersent<T> extends BasePersenter<NewsView> {

    INewsModel mINewsModel = new NewsModel();
    NewsView   mNewsView;
    public  NewsPersent(NewsView newsView){
        mNewsView = newsView;
    }

    @Override
    public void fectch() {

    }
    public void fetchNewsList(){
        mINewsModel.loadNewsList(new INewsModel.OnLoadNewsListener() {
            @Override
            public void onLoadNewsComplete(List<NewsInfo> list) {
                mNewsView.showNewsTitleList(list);
            }

            @Override
            public void onLoadNewsError(Throwable e) {

            }

            // Unlike its sibling presenters, this call has no try/catch, so an exception from the
            // view reaches the model's listener caller.
            @Override
            public void onLoadNewsEmpty(Throwable e) {
                mNewsView.showNewEmpty(e);
            }
        });
    }

}
