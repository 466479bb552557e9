/*
 * Loads the need title list through INeedModel and passes it to the stored NeedView. The work is
 * started only by fectchNeedList; fectch does nothing. Each of the three outcomes is handled
 * separately: a loaded list is shown, an empty result goes to showNeedEmpty, and an error changes
 * nothing on the view.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.model.NeedModel;
import com.calvibex.online.model.inter.INeedModel;
import com.calvibex.online.view.NeedView;

import java.util.List;

public class NeedPersenter<T> extends BasePersenter<NeedView> {

    INeedModel mINeedModel = new NeedModel();
    NeedView mNeedView;
    public NeedPersenter(NeedView needView){
        mNeedView = needView;
    }

    @Override
    public void fectch() {

    }

    public  void fectchNeedList(){

        mINeedModel.loadNeedList(new INeedModel.OnNeedListener() {
            @Override
            public void loadNeedComplete(List<NeedBean> list) {
                mNeedView.showNeedTitleList(list);
            }

            @Override
            public void loadNeedError(Throwable e) {

            }

            // Any exception thrown by the view while showing the empty state is caught and
            // dropped.
            @Override
            public void loadNeedEmpty(Throwable e) {
                try{
                    mNeedView.showNeedEmpty(e);
                }catch (Exception e1){
                }
            }
        });
    }

}
