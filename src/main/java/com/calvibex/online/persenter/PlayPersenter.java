/*
 * Loads the play title list through IPlayModel and passes it to the stored PlayView. Only
 * fectchPlayTitleList starts the load; fectch is empty. A loaded list is shown, an empty result
 * goes to showPlayEmpty, and an error leaves the view unchanged.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.model.PlayModel;
import com.calvibex.online.model.inter.IPlayModel;
import com.calvibex.online.view.PlayView;

import java.util.List;

public class PlayPersenter<T> extends BasePersenter<PlayView> {

    IPlayModel mIPlayModel = new PlayModel();
    PlayView mPlayView;
    public  PlayPersenter(PlayView playView){
        mPlayView = playView;
    }

    @Override
    public void fectch() {

    }

    public  void fectchPlayTitleList(){
        mIPlayModel.loadPlayList(new IPlayModel.OnPlayListener() {
            @Override
            public void loadPlayComplete(List<PlayBean> list) {
                mPlayView.showPlayTitleList(list);
            }

            @Override
            public void loadPlayError(Throwable e) {

            }

            // No try/catch here, so an exception thrown by showPlayEmpty reaches whoever invoked
            // the listener.
            @Override
            public void loadPlayEmpty(Throwable e) {
                mPlayView.showPlayEmpty(e);
            }
        });
    }

}
