/*
 * Loads the NeedBean list off the main thread and reports it back on the main thread.
 * NeedDataHelper parses on an RxJava IO scheduler, and the result is delivered to OnNeedListener.
 * A non-empty list goes to loadNeedComplete; an empty or null list, or a failure, goes to
 * loadNeedEmpty. Each call starts a new independent request, and nothing is kept between calls.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.datahelper.NeedDataHelper;
import com.calvibex.online.model.inter.INeedModel;
import com.calvibex.online.utils.Logs;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NeedModel implements INeedModel {
    private NeedDataHelper mDataHelper;

    public NeedModel() {
        mDataHelper = NeedDataHelper.getInstance();
    }

    @Override
    public void loadNeedList(final OnNeedListener listener) {
        Logs.info("供需网络请求开始");
        Observable.create(new Observable.OnSubscribe<List<NeedBean>>() {
            @Override
            public void call(Subscriber<? super List<NeedBean>> subscriber) {
                try {
                    subscriber.onNext(mDataHelper.parseNeedList());
                    // onCompleted only follows a successful onNext, and the observer ignores it,
                    // so a normal request ends in one listener call.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // A parse exception goes to onError, which reports it on the main thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NeedBean>>() {
                    // Nothing to do on completion; the result was already handled in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed parse is reported as an empty result with a network message.
                        listener.loadNeedEmpty(new RuntimeException("网络异常"));
                    }

                    @Override
                    public void onNext(List<NeedBean> needs) {
                        // A null or empty list, e.g. zero parsed items, goes to loadNeedEmpty with
                        // a no-data message instead of loadNeedComplete.
                        if (needs != null && needs.size() > 0) {
                            listener.loadNeedComplete(needs);
                        } else {
                            listener.loadNeedEmpty(new RuntimeException("没有数据了"));
                        }
                    }
                });
    }
}
