/*
 * Loads one article page in two stages through the shared WebInformationDataHelper. loadInitParse
 * fetches the page at url, and then loadWebInformationInfo and loadWebInformationEmbed read from
 * what the helper holds. Each stage runs in its own Observable, with the helper call on an io
 * thread and the listener callback on the main thread. Every failure becomes a new
 * RuntimeException with a fixed message, so the original exception never reaches the listener.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.WebInformationInfo;
import com.calvibex.online.datahelper.WebInformationDataHelper;
import com.calvibex.online.model.inter.IWebInformationModel;
import com.calvibex.online.utils.Logs;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 信息详情
 * <p>
 * Fetches and reads the article page on the io thread and reports on the main thread. The info
 * and embed loads read the page that the last loadInitParse fetched.
 */
public class WebInformationModel implements IWebInformationModel {

    /**
     * This helper is shared by every stage. The info and embed loads take no url, so they depend
     * on the state that loadInitParse left in this helper.
     */
    private WebInformationDataHelper mDataHelper;

    public WebInformationModel() {
        mDataHelper = WebInformationDataHelper.getInstance();
    }

    @Override
    public void loadInitParse(final String url, final LoadInitParseListener listener) {
        Logs.info("信息详情网络请求开始:" + url);
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Because later loads read the last page fetched, a second loadInitParse with
                    // another url changes what the info and embed loads see.
                    subscriber.onNext(mDataHelper.initParse(url));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    // onCompleted does nothing; the outcome is fully reported from onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener gets a fixed network-error message whatever the cause, and
                        // e itself is dropped.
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
    public void loadWebInformationInfo(final LoadWebInformationListener listener) {
        Observable.create(new Observable.OnSubscribe<WebInformationInfo>() {
            @Override
            public void call(Subscriber<? super WebInformationInfo> subscriber) {
                try {
                    // The info object goes to onNext as returned, so a null from the helper
                    // reaches onLoadWebInformationComplete unchanged.
                    subscriber.onNext(mDataHelper.getWebInformationBean());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebInformationInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadWebInformationError(new RuntimeException("解析失败"));
                    }

                    @Override
                    public void onNext(WebInformationInfo info) {
                        listener.onLoadWebInformationComplete(info);
                    }
                });
    }

    /**
     * Complete when the page has a playable embed, error when it has none.
     */
    @Override
    public void loadWebInformationEmbed(final LoadWebInformationEmbedListener listener) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.getWebInformationEmbed());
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
                        listener.onLoadWebInformationEmbedError(new RuntimeException("解析失败"));
                    }

                    @Override
                    public void onNext(Boolean hasEmbed) {
                        // A false result and a thrown exception both end in
                        // onLoadWebInformationEmbedError, each with its own fixed message. The
                        // listener therefore sees one callback for either case and can tell them
                        // apart only by the message.
                        if (hasEmbed) {
                            listener.onLoadWebInformationEmbedComplete();
                        } else {
                            listener.onLoadWebInformationEmbedError(new RuntimeException("没有视频"));
                        }
                    }
                });
    }
}
