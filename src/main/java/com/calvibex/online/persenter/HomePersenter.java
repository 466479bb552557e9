/*
 * Drives the home screen by filling five view sections (banner, announcements, business, need-give
 * and FuLi lists) through one IHomeModel. fectchDb reads all five lists from the database and
 * shows them. If the first four are all empty, it falls back to initParse, which asks the model to
 * load and parse network data. Once that parse completes, fectch issues the five per-section
 * loads. Each load hands its result to the matching show method on mHomeView.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.AnnounceBean;
import com.calvibex.online.bean.BannerBean;
import com.calvibex.online.bean.BusinessBean;
import com.calvibex.online.bean.FuLiBean;
import com.calvibex.online.bean.NeedGiveBean;
import com.calvibex.online.model.HomeModel;
import com.calvibex.online.model.inter.IHomeModel;
import com.calvibex.online.utils.CollectionUtils;
import com.calvibex.online.utils.Logs;
import com.calvibex.online.view.HomeView;

import java.util.List;

public class HomePersenter<T> extends BasePersenter<HomeView> {

    /**
     * Every load in this presenter goes through this one model, so the database reads and the
     * network parse share whatever storage the model keeps.
     */
    IHomeModel mHomeModel = new HomeModel();

    /**
     * Set once by the constructor; every listener below writes to this reference, so it must be
     * non-null before any fetch method is called.
     */
    HomeView mHomeView;

    public HomePersenter(HomeView homeView){
        mHomeView = homeView;
    }

    /**
     * Starts five separate loads, one per section; each listener updates only its own section, so
     * the sections can fill in any order.
     */
    public  void fectch(){
        fectchBanner();
        fectchAnnounce();
        fectchBusiness();
        fectchNeedGive();
        fectchFuLiList();
    }


    /**从数据库中读取数据，没有数据时从网络加载*/
    public  void fectchDb(){
        List<BannerBean> bannerBeanList = mHomeModel.loadBannerListFromDb();
        List<AnnounceBean> announceBeanList = mHomeModel.loadAnnounceListFromDb();
        List<BusinessBean> businessBeanList = mHomeModel.loadBusinessListFromDb();
        List<NeedGiveBean> needGiveBeanLIst = mHomeModel.loadNeedGiveListFromDb();
        List<FuLiBean> fuLiBeanList = mHomeModel.loadFuLiListFromDb();

        // The FuLi list is not part of this check. For example, empty banner, business and
        // need-give lists with three announcements still take the database branch, and all five
        // lists are shown, including an empty FuLi list.
        if(CollectionUtils.isHasData(bannerBeanList)
                 || CollectionUtils.isHasData(announceBeanList)
                 || CollectionUtils.isHasData(businessBeanList)
                 || CollectionUtils.isHasData(needGiveBeanLIst)) {
            Logs.info("HomeFragment 加载数据库的数据");
            mHomeView.showBannerList(bannerBeanList);
            mHomeView.showAnnounceList(announceBeanList);
            mHomeView.showBusinessList(businessBeanList);
            mHomeView.showNeedGiveList(needGiveBeanLIst);
            mHomeView.showFuLiList(fuLiBeanList);

            Logs.info("bannerBeanList:"+bannerBeanList.size()+"   announceBeanList:"+announceBeanList.size()+"   businessBeanList:"+businessBeanList.size()+"  needGiveBeanLIst:"+needGiveBeanLIst.size());

        }else{
            // Reached only when all four checked lists are empty, so a FuLi-only database never
            // counts as cached data.
            initParse();
            Logs.info("HomeFragment 加载网络的数据");
        }

    }

    /**从网络加载并解析数据*/
    public  void initParse(){
        Logs.info("HomeFragment 加载网络的数据");
        mHomeView.showLoading();
        // The follow-up loads start only after the model reports that parsing finished, so they
        // read what the parse produced.
        mHomeModel.loadInitParse(new IHomeModel.LoadInitParseListener() {
            @Override
            public void onLoadInitParseComplete() {
                fectch();
                // Runs after fectch returns, so it follows the showLoading call that fectchBanner
                // makes.
                mHomeView.hideLoading();
            }

            @Override
            public void onLoadInitParseError(Throwable e) {
                // If showError throws, the catch skips hideLoading and drops the exception.
                try{
                    mHomeView.showError(e);
                    mHomeView.hideLoading();
                }catch (Exception e1){
                }
            }
        });
    }

    /**
     * The only section load that toggles the loading indicator; the banner listener hides it on
     * both success and error.
     */
    private void fectchBanner() {
        mHomeView.showLoading();
        mHomeModel.loadBannerList(new IHomeModel.OnLoadBannerListener() {
            @Override
            public void onLoadBannerComplete(List<BannerBean> bannerList) {
                mHomeView.showBannerList(bannerList);
                mHomeView.hideLoading();
            }

            @Override
            public void onLoadBannerError(Throwable e) {
                mHomeView.hideLoading();
            }
        });
    }

    /**
     * On error the announcement section keeps whatever it showed before.
     */
    private void fectchAnnounce() {
        mHomeModel.loadAnnounceList(new IHomeModel.OnLoadAnnounceListener() {
            @Override
            public void onLoadAnnounceComplete(List<AnnounceBean> announceList) {
                mHomeView.showAnnounceList(announceList);
            }

            @Override
            public void onLoadAnnounceError(Throwable e) {

            }
        });
    }
    private void fectchBusiness() {
        mHomeModel.loadBusinessList(new IHomeModel.OnLoadBusinessListener() {
            @Override
            public void onloadBusinessComplete(List<BusinessBean> businessBeenList) {
                mHomeView.showBusinessList(businessBeenList);
            }

            @Override
            public void onLoadBusinessError(Throwable e) {

            }
        });
    }

    private void fectchNeedGive() {
        mHomeModel.loadNeedGiveList(new IHomeModel.OnLoadNeedGiveListener() {
            @Override
            public void onLoadNeedGiveComplete(List<NeedGiveBean> list) {
                mHomeView.showNeedGiveList(list);
            }

            @Override
            public void onLoadNeedGiveError(Throwable e) {

            }
        });
    }

    /**
     * Public, unlike the other section loads, so the FuLi list can be refreshed on its own without
     * reloading the other sections.
     */
    public  void fectchFuLiList(){
        mHomeModel.loadFuliList(new IHomeModel.OnLoadFuliListener() {
            @Override
            public void onLoadFuliComplete(List<FuLiBean> beanList) {
                mHomeView.showFuLiList(beanList);
            }

            @Override
            public void onLoadFuliError(Throwable e) {

            }
        });
    }


}
