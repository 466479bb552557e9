/*
 * Backs a paged list. NeedSubDataHelper's parsing runs on an RxJava IO thread, and results reach
 * listeners on the main thread; the two db methods read data synchronously on the caller's thread.
 * loadNeedItemList keeps a running totalList across calls: page 1 resets it and later pages append
 * to it, so a new listing must start with page 1 to drop the previous pages. loadInitParse and
 * loadNeedSubModelTagList are independent one-shot requests that only forward success or failure.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.NeedSubBean;
import com.calvibex.online.datahelper.NeedSubDataHelper;
import com.calvibex.online.model.inter.INeedSubModel;
import com.calvibex.online.utils.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NeedSubModel implements INeedSubModel {
    /**
     * Holds the items of every page loaded since the last page 1. The same list instance is handed
     * to the listener each time, and it is only touched from the main-thread callbacks.
     */
    private List<NeedSubBean> totalList = null;
    private NeedSubDataHelper mDataHelper;
    public NeedSubModel() {
        totalList = new ArrayList<>();
        mDataHelper = NeedSubDataHelper.getInstance();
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
                        // Any failure is reported with a no-data message; the original exception
                        // is dropped.
                        listener.loadInitParseError(new RuntimeException("没有数据了"));
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // The Boolean from initParse is ignored: true and false both count as
                        // success, and only an exception reaches loadInitParseError.
                        listener.loadInitParseComplete();
                    }
                });
    }

    @Override
    public void loadNeedSubModelTagList(final String flag, final OnNeedSubModelTagListener listener) {
        Observable.create(new Observable.OnSubscribe<Map<String, List<NeedBean>>>() {
            @Override
            public void call(Subscriber<? super Map<String, List<NeedBean>>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseNeedSubList(flag));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, List<NeedBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other loaders, the raw exception from parsing reaches the
                        // listener unchanged.
                        listener.onLoadNeedSubModelTagError(e);
                    }

                    @Override
                    public void onNext(Map<String, List<NeedBean>> tagMap) {
                        listener.onLoadNeedSubModelTagComplete(tagMap);
                    }
                });
    }

    @Override
    public Map<String, List<NeedBean>> loadNeedTagListFromDb(String flag) {
        // Runs synchronously on the caller's thread, with no scheduler, unlike the network
        // loaders.
        return mDataHelper.getNeedListFromDb(flag);
    }

    @Override
    public void loadNeedItemList(final String flag, final int page, final OnNeedListener listener) {
        Logs.info("供需子Fragment网络请求开始");
        Observable.create(new Observable.OnSubscribe<List<NeedSubBean>>() {
            @Override
            public void call(Subscriber<? super List<NeedSubBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseNeedItemSubList(flag,page));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NeedSubBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On page 1 a failure means there is nothing to show. On later pages the
                        // items already loaded stay and are re-delivered after the error, so the
                        // list keeps its content.
                        if (page == 1) {
                            listener.loadNewsItemEmpty(new RuntimeException("网络异常"));
                        } else {
                            listener.loadNewsItemError(new RuntimeException("网络异常"));
                            listener.loadNewsItemComplete(totalList);
                        }
                    }

                    @Override
                    public void onNext(List<NeedSubBean> subList) {
                        if (page == 1) {
                            // A first page starts a new listing, so items from a previous listing
                            // are dropped before anything is added.
                            totalList.clear();
                            if (subList.size() == 0) {
                                listener.loadNewsItemEmpty(new RuntimeException("没有数据了"));
                                return;
                            }
                        } else {
                            // An empty later page marks the end: the error is reported, then the
                            // unchanged total is delivered below. Example: pages 1 and 2 return 10
                            // items each, so totalList holds 20; an empty page 3 reports no more
                            // data and delivers the same 20.
                            if (subList.size() == 0) {
                                listener.loadNewsItemError(new RuntimeException("没有更多数据了"));
                            }
                        }
                        totalList.addAll(subList);
                        listener.loadNewsItemComplete(totalList);
                    }
                });
    }

    @Override
    public List<NeedSubBean> loadNeedSubItemFromDb(String flag) {
        // Synchronous read, like loadNeedTagListFromDb.
        return mDataHelper.getNeedSubItemListFromDb(flag);
    }
}
