/*
 * Declares a single load of NeedBean items whose listener separates three outcomes: a list, an
 * empty result and an error.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.NeedBean;

import java.util.List;

//需求人
public interface INeedModel {

    void loadNeedList(OnNeedListener listener);

    interface OnNeedListener {
        void loadNeedComplete(List<NeedBean> needs);

        void loadNeedEmpty(Throwable e);

        void loadNeedError(Throwable e);
    }
}
