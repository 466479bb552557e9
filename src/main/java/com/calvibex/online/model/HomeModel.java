/*
 * Supplies the home tab's five section lists, parsing each one from the network or reading it from
 * the database through the shared HomeDataHelper. loadInitParse fetches the page, and each
 * loadXxxList method then parses one section in its own Observable, so the sections finish
 * independently and in any order. Every network method follows one pattern: the helper call runs
 * inside Observable.create, and its value goes to onNext and then onCompleted. Any exception goes
 * to onError, where the observer replaces it with a fresh RuntimeException carrying a fixed
 * message.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.AnnounceBean;
import com.calvibex.online.bean.BannerBean;
import com.calvibex.online.bean.BusinessBean;
import com.calvibex.online.bean.FuLiBean;
import com.calvibex.online.bean.NeedGiveBean;
import com.calvibex.online.datahelper.HomeDataHelper;
import com.calvibex.online.model.inter.IHomeModel;
import com.calvibex.online.utils.Logs;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页
 * <p>
 * Each network load parses on the io thread and reports on the main thread. A failure, including
 * one thrown by the parser, reaches the section's error callback on the main thread. The FromDb
 * methods read the database on the caller's thread.
 */
public class HomeModel implements IHomeModel {

    /**
     * The helper is obtained once in the constructor and shared by every load, so the database
     * reads and the network parses all work through the same helper object.
     */
    private HomeDataHelper mDataHelper;

    /**
     * No work starts at construction; each load begins only when its method is called.
     */
    public HomeModel() {
        mDataHelper = HomeDataHelper.getInstance();
    }

    /**
     * Loads the home page once; the section loads need it first.
     */
    @Override
    public void loadInitParse(final LoadInitParseListener listener) {
        // The log line is written on the caller's thread before the Observable is built, so it
        // marks when the request was made, not when work started on io.
        Logs.info("首页网络请求开始");
        // Each subscription delivers either one onNext followed by onCompleted, or onError alone.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The helper is called only when the Observable is subscribed, and subscribeOn
                    // runs that call on an io thread, so the fetch does not block the caller.
                    subscriber.onNext(mDataHelper.initParse());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Catching here sends the failure through observeOn to the main thread instead
                    // of letting it escape on the io thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    // onCompleted is left empty because the single onNext has already told the
                    // listener the outcome.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener receives a new exception with a fixed message rather than
                        // e, so the cause is not passed on. A view that toasts getMessage shows
                        // that fixed text.
                        listener.onLoadInitParseError(new RuntimeException("网络异常"));
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // initParse returns true whenever it returns at all.
                        listener.onLoadInitParseComplete();
                    }
                });
    }

    @Override
    public void loadBannerList(final OnLoadBannerListener listener) {
        Observable.create(new Observable.OnSubscribe<List<BannerBean>>() {
            @Override
            public void call(Subscriber<? super List<BannerBean>> subscriber) {
                try {
                    // The pattern is the same as in loadInitParse, with the parsed list as the
                    // single value. The list is handed over unchanged, so an empty list still
                    // reaches onLoadBannerComplete.
                    subscriber.onNext(mDataHelper.parseJsoupBannerList());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BannerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every section parse failure reports the same fixed message, which
                        // differs from the one loadInitParse uses. The two stages therefore differ
                        // in message but not in exception type.
                        listener.onLoadBannerError(new RuntimeException("解析失败"));
                    }

                    @Override
                    public void onNext(List<BannerBean> list) {
                        listener.onLoadBannerComplete(list);
                    }
                });
    }

    @Override
    public List<BannerBean> loadBannerListFromDb() {
        // Runs synchronously and returns the helper's result as is, with no empty or null check
        // made here.
        return mDataHelper.getBannerListFromDb();
    }

    @Override
    public void loadAnnounceList(final OnLoadAnnounceListener listener) {
        Observable.create(new Observable.OnSubscribe<List<AnnounceBean>>() {
            @Override
            public void call(Subscriber<? super List<AnnounceBean>> subscriber) {
                try {
                    // Each call starts a new subscription, so calling it twice runs the parse
                    // twice.
                    subscriber.onNext(mDataHelper.parseJsoupAnnounceList());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AnnounceBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadAnnounceError(new RuntimeException("解析失败"));
                    }

                    @Override
                    public void onNext(List<AnnounceBean> list) {
                        listener.onLoadAnnounceComplete(list);
                    }
                });
    }

    @Override
    public List<AnnounceBean> loadAnnounceListFromDb() {
        return mDataHelper.getAnnounceListFromDb();
    }

    @Override
    public void loadFuliList(final OnLoadFuliListener listener) {
        Observable.create(new Observable.OnSubscribe<List<FuLiBean>>() {
            @Override
            public void call(Subscriber<? super List<FuLiBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseJsoupFuLiList());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FuLiBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadFuliError(new RuntimeException("解析失败"));
                    }

                    @Override
                    public void onNext(List<FuLiBean> list) {
                        listener.onLoadFuliComplete(list);
                    }
                });
    }

    @Override
    public List<FuLiBean> loadFuLiListFromDb() {
        // Like the other database reads, this is a plain pass-through that returns whatever the
        // helper returns.
        return mDataHelper.getFuLiListFromDb();
    }

    @Override
    public void loadNeedGiveList(final OnLoadNeedGiveListener listener) {
        Observable.create(new Observable.OnSubscribe<List<NeedGiveBean>>() {
            @Override
            public void call(Subscriber<? super List<NeedGiveBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseJsoupNeedGiveList());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NeedGiveBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadNeedGiveError(new RuntimeException("解析失败"));
                    }

                    @Override
                    public void onNext(List<NeedGiveBean> list) {
                        listener.onLoadNeedGiveComplete(list);
                    }
                });
    }

    @Override
    public List<NeedGiveBean> loadNeedGiveListFromDb() {
        return mDataHelper.getNeedGiveListFromDb();
    }

    @Override
    public void loadBusinessList(final OnLoadBusinessListener listener) {
        Observable.create(new Observable.OnSubscribe<List<BusinessBean>>() {
            @Override
            public void call(Subscriber<? super List<BusinessBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseJsoupBusinessList());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BusinessBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadBusinessError(new RuntimeException("解析失败"));
                    }

                    @Override
                    public void onNext(List<BusinessBean> list) {
                        // The business listener's success method is onloadBusinessComplete, with a
                        // lowercase l, unlike the other four sections.
                        listener.onloadBusinessComplete(list);
                    }
                });
    }

    @Override
    public List<BusinessBean> loadBusinessListFromDb() {
        return mDataHelper.getBusinessListFromDb();
    }
}
