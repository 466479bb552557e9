/*
 * Loads the entertainment sub-page data. Each network method runs a PlaySubDataHelper call on an
 * RxJava io thread, switches to the Android main thread and passes the outcome to the caller's
 * listener. The FromDb methods call the helper directly on the caller's thread. loadPlayItemList
 * keeps paged results in one list that grows across calls, so page 1 has to come first for that
 * list to start clean. Because observeOn moves every callback to the main thread, that list is
 * only read or changed there.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.PlaySubBean;
import com.calvibex.online.datahelper.PlaySubDataHelper;
import com.calvibex.online.model.inter.IPlaySubModel;
import com.calvibex.online.utils.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaySubModel implements IPlaySubModel {

    /**
     * Items gathered across pages for the current flag; the listener receives this same instance
     * on every success, so a receiver holding it sees later pages appended.
     */
    private List<PlaySubBean> totalList = null;

    /**
     * Singleton helper from getInstance(); the background parses and the synchronous FromDb reads
     * both go through it.
     */
    private PlaySubDataHelper mDataHelper = null;

    public PlaySubModel() {

        mDataHelper = PlaySubDataHelper.getInstance();

        totalList = new ArrayList<>();
    }

    /**
     * The helper's boolean value is ignored, so true and false both count as completion; only a
     * thrown exception reaches the error callback.
     */
    @Override
    public void loadInitParse(final String url, final int page, final OnInitParseListener listener) {

        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.initParse(url, page));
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
                        // The original exception is dropped and the listener always gets a new one
                        // carrying a fixed no-data message.
                        listener.loadInitParseError(new RuntimeException("没有数据了"));
                    }

                    @Override
                    public void onNext(Boolean result) {
                        listener.loadInitParseComplete();
                    }
                });
    }

    @Override
    public void loadPlaySubModelTagList(final String flag, final OnPlaySubModelTagListener listener) {

        Logs.info("娱乐子Fragment Tag网络请求开始");

        Observable.create(new Observable.OnSubscribe<Map<String, List<PlayBean>>>() {

            @Override
            public void call(Subscriber<? super Map<String, List<PlayBean>>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parsePlaySubList(flag));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, List<PlayBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadPlaySubModelTagError(e);
                    }

                    @Override
                    public void onNext(Map<String, List<PlayBean>> playMap) {
                        listener.onLoadPlaySubModelTagComplete(playMap);
                    }
                });
    }

    @Override
    public Map<String, List<PlayBean>> loadPlaySubTagListFromDb(String flag) {
        return mDataHelper.getPlayListFromDb(flag);
    }

    /**
     * Trace: page 1 yields 10 items and the listener gets 10; page 2 yields 5 and it gets 15; page
     * 3 yields 0, so it gets the no-more-data error and then complete with the same 15.
     */
    @Override
    public void loadPlayItemList(final String flag, final int page, final OnPlayListener listener) {

        Logs.info("娱乐子Fragment Item网络请求开始");

        Observable.create(new Observable.OnSubscribe<List<PlaySubBean>>() {

            @Override
            public void call(Subscriber<? super List<PlaySubBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parsePlayItemSubList(flag, page));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PlaySubBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page is reported as empty, since nothing loaded is left
                        // to show.
                        if (page == 1) {
                            listener.loadPlayItemEmpty(new RuntimeException("网络异常"));
                        } else {
                            listener.loadPlayItemError(new RuntimeException("网络异常"));
                            // After a failed later page the listener still gets the items gathered
                            // so far, so earlier pages stay visible.
                            listener.loadPlayItemComplete(totalList);
                        }
                    }

                    @Override
                    public void onNext(List<PlaySubBean> list) {

                        if (page == 1) {

                            // Page 1 starts over; without this clear, items from a previous flag
                            // or refresh would stay at the front.
                            totalList.clear();

                            if (list.size() == 0) {
                                listener.loadPlayItemEmpty(new RuntimeException("没有数据了"));
                                return;
                            }
                        } else {

                            // An empty later page marks the end, but there is no return, so
                            // loadPlayItemComplete still fires with the unchanged list.
                            if (list.size() == 0) {
                                listener.loadPlayItemError(new RuntimeException("没有更多数据了"));
                            }
                        }

                        totalList.addAll(list);
                        listener.loadPlayItemComplete(totalList);
                    }
                });
    }

    @Override
    public List<PlaySubBean> loadPlaySubListFromDb(String flag) {
        return mDataHelper.getPlaySubItemListFromDb(flag);
    }

}
