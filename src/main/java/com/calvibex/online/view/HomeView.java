/*
 * Methods the home screen implements to show or hide loading, report an error, and display a list
 * for each of its five sections.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.AnnounceBean;
import com.calvibex.online.bean.BannerBean;
import com.calvibex.online.bean.BusinessBean;
import com.calvibex.online.bean.FuLiBean;
import com.calvibex.online.bean.NeedGiveBean;

import java.util.List;

public interface HomeView {
    void showLoading();

    void hideLoading();

    void showError(Throwable e);

    void showBannerList(List<BannerBean> list);

    void showAnnounceList(List<AnnounceBean> list);

    void showBusinessList(List<BusinessBean> list);

    void showNeedGiveList(List<NeedGiveBean> list);

    void showFuLiList(List<FuLiBean> list);
}
