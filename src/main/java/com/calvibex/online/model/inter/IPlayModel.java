/*
 * Declares one argument-free load of PlayBean items, reported as empty, error or a complete list.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.PlayBean;

import java.util.List;

public interface IPlayModel {

    interface OnPlayListener {
        void loadPlayEmpty(Throwable e);

        void loadPlayError(Throwable e);

        void loadPlayComplete(List<PlayBean> plays);
    }

    void loadPlayList(OnPlayListener listener);
}
