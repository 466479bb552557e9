/*
 * Fills a sub-list screen keyed by a flag with an item list and a tag map, both from
 * INeedSubModel. fectchDb first tries the database. When that holds nothing, initParse has the
 * model parse the given url and page. After the parse, requestData loads the tags and items for
 * that flag. Results go to mNeedSubView, and the loading indicator is shown before the parse and
 * hidden on its completion or failure.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.NeedSubBean;
import com.calvibex.online.model.NeedSubModel;
import com.calvibex.online.model.inter.INeedSubModel;
import com.calvibex.online.utils.CollectionUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.view.NeedSubView;

import java.util.List;
import java.util.Map;

public class NeedSubPersenter<T> extends BasePersenter<NeedSubView> {

    INeedSubModel mNeedSubModel = new NeedSubModel();
    NeedSubView mNeedSubView ;
    public  NeedSubPersenter(NeedSubView needSubView){
        mNeedSubView = needSubView;

    }

    @Override
    public void fectch() {

    }
    /**
     * flag and page are kept for requestData, which runs only after the model reports the parse
     * complete; url is used only for the parse itself.
     */
    public void initParse(final String flag, final String url, final int page){
        mNeedSubView.showLoading();
        mNeedSubModel.loadInitParse(url, page, new INeedSubModel.OnInitParseListener() {
            @Override
            public void loadInitParseComplete() {
                requestData(flag,page);
                mNeedSubView.hideLoading();
            }

            @Override
            public void loadInitParseError(Throwable e) {
                mNeedSubView.hideLoading();
            }
        });
    }
    /**
     * Cached data wins over a fresh parse, so a populated database means the network is not used
     * at all.
     */
    public void fectchDb(final String flag, final String url, final int page){
        List<NeedSubBean> infoBeanList = mNeedSubModel.loadNeedSubItemFromDb(flag);
        Map<String,List<NeedBean>> tagMap = mNeedSubModel.loadNeedTagListFromDb(flag);

        // The tag map is read under the keys "one" and "two". For example, no items, an empty
        // "one" list and two entries under "two" still count as cached, and both the empty item
        // list and the map are shown.
        if(CollectionUtils.isHasData(infoBeanList)
                || CollectionUtils.isHasData(tagMap.get("one"))
                || CollectionUtils.isHasData(tagMap.get("two"))) {
            mNeedSubView.showNeedSubList(infoBeanList);
            mNeedSubView.showNeedSubTitleList(tagMap);
            Logs.info("NeedSubFragment 加载数据库数据");
        }else{
            initParse(flag,url,page);
            Logs.info("NeedSubFragment  加载网络内容");
        }
    }


    /**
     * Starts the tag load and the item load together for the same flag; each updates its own part
     * of the view.
     */
    private void requestData(final String flag, final int page) {
        fectchNeedSubList(flag);
        fectchNeedSubItemList(flag,page);
    }
    private void fectchNeedSubList(final String flag) {
        mNeedSubModel.loadNeedSubModelTagList(flag, new INeedSubModel.OnNeedSubModelTagListener() {
            @Override
            public void onLoadNeedSubModelTagComplete(Map<String, List<NeedBean>> map) {
                mNeedSubView.showNeedSubTitleList(map);
            }

            // Only the tag error hides the loading indicator here, and any exception from the view
            // is dropped.
            @Override
            public void onLoadNeedSubModelTagError(Throwable e) {

                try{
                    mNeedSubView.hideLoading();
                }catch (Exception e1){
                }

            }

        });
    }

    /**
     * An empty result and an error are shown through different view methods, and exceptions from
     * either are caught.
     */
    private void fectchNeedSubItemList(String flag,int page) {
        mNeedSubModel.loadNeedItemList(flag,page, new INeedSubModel.OnNeedListener() {
            @Override
            public void loadNewsItemComplete(List<NeedSubBean> list) {
                mNeedSubView.showNeedSubList(list);
            }

            @Override
            public void loadNewsItemEmpty(Throwable e) {

                try{
                    mNeedSubView.showEmpty(e);
                }catch (Exception e1){
                }

            }

            @Override
            public void loadNewsItemError(Throwable e) {
                try{
                    mNeedSubView.showError(e);
                }catch (Exception e1){
                }
            }
        });
    }


}
