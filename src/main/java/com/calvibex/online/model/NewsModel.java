/*
 * Supplies news data in two ways. The tag list is read synchronously from DataUtils and passed to
 * the listener on the caller's thread. An item list is parsed from a url by NewsDataHelper on an
 * RxJava IO thread and delivered on the main thread. The two methods share no state.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.bean.NewsInfo;
import com.calvibex.online.datahelper.NewsDataHelper;
import com.calvibex.online.model.inter.INewsModel;
import com.calvibex.online.utils.DataUtils;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsModel implements INewsModel {
    private NewsDataHelper mDataHelper;

    public NewsModel() {
        mDataHelper = NewsDataHelper.getInstance();
    }

    @Override
    public void loadNewsList(OnLoadNewsListener listener) {
        List<NewsInfo> list = DataUtils.getNewsTagList();
        // A null or empty tag list goes to onLoadNewsEmpty, so onLoadNewsComplete only sees lists
        // with at least one entry.
        if (list!=null&&list.size()>0) {
            listener.onLoadNewsComplete(list);
        } else {
            listener.onLoadNewsEmpty(new RuntimeException("没有数据了"));
        }
    }

    @Override
    public void loadNewsItemList(final String url, final OnLoadNewListListener listener) {
        Observable.create(new Observable.OnSubscribe<List<NewSubBean>>() {
            @Override
            public void call(Subscriber<? super List<NewSubBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseNewsItemList(url));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NewSubBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is reported as a parse failure; the original exception is
                        // dropped.
                        listener.onLoadNewsListError(new RuntimeException("解析失败"));
                    }

                    @Override
                    public void onNext(List<NewSubBean> newList) {
                        // The list is passed on as is, so unlike loadNewsList an empty or null
                        // result still counts as complete.
                        listener.onLoadNewsListComplete(newList);
                    }
                });
    }
}
