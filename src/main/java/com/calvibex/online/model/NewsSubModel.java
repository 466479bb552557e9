/*
 * Loads paged news items through NewsSubDataHelper on an RxJava IO thread and delivers them on the
 * main thread, collecting the pages in totalList. loadNewSubListFromDb instead reads stored items
 * synchronously. loadInitParse is a separate one-shot request that only reports whether parsing
 * threw. Page 1 resets the collected list, so a new listing must start there.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.datahelper.NewsSubDataHelper;
import com.calvibex.online.model.inter.INewSubModel;
import com.calvibex.online.utils.Logs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsSubModel implements INewSubModel {

    /**
     * Grows by one page per successful call. The same instance is passed to loadNewsItemComplete
     * each time, so a listener holding it sees later pages appear in it.
     */
    private List<NewSubBean> totalList = new ArrayList<>();
    private NewsSubDataHelper mDataHelper;
    public NewsSubModel() {
        mDataHelper = NewsSubDataHelper.getInstance();
    }

    @Override
    public void loadInitParse(final String url, final int page, final OnInitParseListener listener) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.initParse(url,page));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadInitParseError(new RuntimeException("没有数据了"));
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // The Boolean result is not checked; only an exception from initParse
                        // leads to loadInitParseError.
                        listener.loadInitParseComplete();
                    }
                });
    }

    @Override
    public void loadNewsItemList(final String flag, final int page, final OnNewsListener listener) {
        Logs.info("新闻子Fragment网络请求开始");

        Observable.create(new Observable.OnSubscribe<List<NewSubBean>>() {
            @Override
            public void call(Subscriber<? super List<NewSubBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseNewsSubList(flag,page));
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
                        // A first-page failure reports empty; a later-page failure reports the
                        // error and re-delivers the pages loaded so far.
                        if (page == 1) {
                            listener.loadNewsEmpty(new RuntimeException("网络异常"));
                        } else {
                            listener.loadNewsItemError(new RuntimeException("网络异常"));
                            listener.loadNewsItemComplete(totalList);
                        }
                    }

                    @Override
                    public void onNext(List<NewSubBean> newList) {
                        if (page == 1) {
                            // Clearing before the size check means an empty first page also wipes
                            // the previous listing, then returns without calling
                            // loadNewsItemComplete.
                            totalList.clear();
                            if (newList.size() == 0) {
                                listener.loadNewsEmpty(new RuntimeException("没有数据了"));
                                return;
                            }
                        } else {
                            // An empty later page reports no more data but still falls through, so
                            // totalList is re-delivered unchanged. Example: with 15 items after
                            // pages 1 and 2 and an empty page 3, the listener gets the error and
                            // then the same 15.
                            if (newList.size() == 0) {
                                listener.loadNewsItemError(new RuntimeException("没有更多数据了"));
                            }
                        }
                        totalList.addAll(newList);
                        listener.loadNewsItemComplete(totalList);
                    }
                });
    }

    @Override
    public List<NewSubBean> loadNewSubListFromDb(String flag) {
        // Synchronous read on the caller's thread; no scheduler is involved.
        return mDataHelper.getNewsSubListFromDb(flag);
    }
}
