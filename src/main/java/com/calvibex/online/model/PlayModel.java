/*
 * Fetches the PlayBean list through PlayDataHelper on an RxJava IO thread and hands it to
 * OnPlayListener on the main thread. A non-empty list goes to loadPlayComplete. An empty or null
 * list, or any parse failure, goes to loadPlayEmpty, with a no-data or network-error message to
 * tell the cases apart. No state is kept between calls, so each call is an independent request.
 */
package com.calvibex.online.model;

import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.datahelper.PlayDataHelper;
import com.calvibex.online.model.inter.IPlayModel;
import com.calvibex.online.utils.Logs;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayModel implements IPlayModel {
    private PlayDataHelper mDataHelper;

    public PlayModel() {
        mDataHelper= PlayDataHelper.getInstance();
    }

    @Override
    public void loadPlayList(final OnPlayListener listener) {
        Logs.info("娱乐网络请求开始");
        Observable.create(new Observable.OnSubscribe<List<PlayBean>>() {
            @Override
            public void call(Subscriber<? super List<PlayBean>> subscriber) {
                try {
                    // parsePlayList runs on the IO thread chosen by subscribeOn, so blocking work
                    // there does not stall the UI.
                    subscriber.onNext(mDataHelper.parsePlayList());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // A parse exception goes to onError, which reports it on the main thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PlayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed parse is reported as an empty result with a network message.
                        listener.loadPlayEmpty(new RuntimeException("网络异常"));
                    }

                    @Override
                    public void onNext(List<PlayBean> playList) {
                        // Example: a parse that yields zero items is not an error, but it still
                        // goes to loadPlayEmpty rather than loadPlayComplete.
                        if (playList != null && playList.size() > 0) {
                            listener.loadPlayComplete(playList);
                        } else {
                            listener.loadPlayEmpty(new RuntimeException("没有数据了"));
                        }
                    }
                });
    }
}
