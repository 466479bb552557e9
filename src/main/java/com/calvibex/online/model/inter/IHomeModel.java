/*
 * Declares the home screen data contract: one init-parse step and five content sections for
 * BannerBean, AnnounceBean, FuLiBean, NeedGiveBean and BusinessBean lists. Each section pairs an
 * asynchronous load, which reports to its own complete/error listener, with a synchronous FromDb
 * method returning the same bean type. No method takes a url or key, so the implementation decides
 * where each load reads from.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.AnnounceBean;
import com.calvibex.online.bean.BannerBean;
import com.calvibex.online.bean.BusinessBean;
import com.calvibex.online.bean.FuLiBean;
import com.calvibex.online.bean.NeedGiveBean;

import java.util.List;

public interface IHomeModel {

    //初始化解析
    interface LoadInitParseListener {
        void onLoadInitParseComplete();

        void onLoadInitParseError(Throwable e);
    }

    /**
     * Its listener only reports done or failed; the init parse returns no data.
     */
    void loadInitParse(LoadInitParseListener listener);

    //首页
    interface OnLoadBannerListener {
        void onLoadBannerComplete(List<BannerBean> banners);

        void onLoadBannerError(Throwable e);
    }

    void loadBannerList(OnLoadBannerListener listener);

    List<BannerBean> loadBannerListFromDb();

    //首页公告
    interface OnLoadAnnounceListener {
        void onLoadAnnounceComplete(List<AnnounceBean> announces);

        void onLoadAnnounceError(Throwable e);
    }

    void loadAnnounceList(OnLoadAnnounceListener listener);

    List<AnnounceBean> loadAnnounceListFromDb();

    //首页福利
    interface OnLoadFuliListener {
        void onLoadFuliComplete(List<FuLiBean> fuLiList);

        void onLoadFuliError(Throwable e);
    }

    void loadFuliList(OnLoadFuliListener listener);

    List<FuLiBean> loadFuLiListFromDb();

    //首页需给名单
    interface OnLoadNeedGiveListener {
        void onLoadNeedGiveComplete(List<NeedGiveBean> needGiveList);

        void onLoadNeedGiveError(Throwable e);
    }

    void loadNeedGiveList(OnLoadNeedGiveListener listener);

    List<NeedGiveBean> loadNeedGiveListFromDb();

    //首页业务推荐
    interface OnLoadBusinessListener {
        void onloadBusinessComplete(List<BusinessBean> businessList);

        void onLoadBusinessError(Throwable e);
    }

    void loadBusinessList(OnLoadBusinessListener listener);

    List<BusinessBean> loadBusinessListFromDb();

}
