/*
 * Loads story lists the same way: helper calls run on the RxJava io thread, results reach
 * listeners on the Android main thread, and one database read runs synchronously. loadStoryList
 * gathers pages into one shared list. Page 1 clears that list, and each later page appends to what
 * is already there.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.StorySubBean;
import com.calvibex.online.datahelper.StoryDataHelper;
import com.calvibex.online.model.inter.IStoryModel;
import com.calvibex.online.utils.Logs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 故事
 */

public class StoryModel implements IStoryModel {

    /**
     * Grows with each page for the current flag; the listener receives this same instance every
     * time.
     */
    private List<StorySubBean> totalList;

    private StoryDataHelper mDataHelper = null;

    public StoryModel() {

        totalList = new ArrayList<>();

        mDataHelper = StoryDataHelper.getInstance();
    }

    /**
     * Only IOException is caught inside call here. The boolean result is ignored, so any emitted
     * value reports completion.
     */
    @Override
    public void loadInitParse(final int page, final OnInitParseListener listener) {

        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.initParse(page));
                    subscriber.onCompleted();
                } catch (IOException e) {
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
                        // Whatever the cause, the listener sees a new exception with a fixed
                        // no-data message.
                        listener.loadInitParseError(new RuntimeException("没有数据了"));
                    }

                    @Override
                    public void onNext(Boolean result) {
                        listener.loadInitParseComplete();
                    }
                });
    }

    @Override
    public void loadStoryList(final String flag, final int page, final OnStoryListener listener) {

        Logs.info("故事网络请求开始");

        Observable.create(new Observable.OnSubscribe<List<StorySubBean>>() {

            @Override
            public void call(Subscriber<? super List<StorySubBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseStoryList(flag, page));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<StorySubBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A page 1 failure is reported as empty; a later page failure reports the
                    // error and then re-sends the list gathered so far.
                    @Override
                    public void onError(Throwable e) {
                        if (page == 1) {
                            listener.loadStoryEmpty(new RuntimeException("网络异常"));
                        } else {
                            listener.loadStoryListError(new RuntimeException("网络异常"));
                            listener.loadStoryListComplete(totalList);
                        }
                    }

                    @Override
                    public void onNext(List<StorySubBean> list) {

                        // Runs before any branch, so it also logs pages that turn out empty.
                        Logs.info("StoryFragment strings:" + list.size());

                        if (page == 1) {

                            totalList.clear();

                            // Example: page 1 returns 0 items, the list is cleared, empty is
                            // reported and the return skips the completion callback.
                            if (list.size() == 0) {
                                listener.loadStoryEmpty(new RuntimeException("没有数据了"));
                                return;
                            }

                        } else {

                            // No return here, so an empty later page triggers both the error and a
                            // completion with the unchanged list.
                            if (list.size() == 0) {
                                listener.loadStoryListError(new RuntimeException("没有更多数据了"));
                            }
                        }

                        totalList.addAll(list);

                        listener.loadStoryListComplete(totalList);
                    }
                });
    }

    @Override
    public List<StorySubBean> loadStoryListFromDb(String flag) {
        return mDataHelper.getStorySubListFromDb(flag);
    }

}
