/*
 * Scrapes the site's home page once with jsoup and turns five of its sections into beans:
 * supply-demand items, business items, announcements, banners and welfare links. The page is held
 * in the shared doc, so initParse (or init) must succeed before any parseJsoup method runs, since
 * each one reads doc directly. Each parse method also replaces its own table in the application's
 * DAO session: it deletes every row, then inserts the new list. The matching FromDb method reads
 * that table back without needing doc or the network.
 */
package com.calvibex.online.datahelper;

import com.calvibex.online.application.XAApplication;
import com.calvibex.online.bean.AnnounceBean;
import com.calvibex.online.bean.BannerBean;
import com.calvibex.online.bean.BusinessBean;
import com.calvibex.online.bean.FuLiBean;
import com.calvibex.online.bean.NeedGiveBean;
import com.calvibex.online.dao.AnnounceBeanDao;
import com.calvibex.online.dao.BannerBeanDao;
import com.calvibex.online.dao.BusinessBeanDao;
import com.calvibex.online.dao.FuLiBeanDao;
import com.calvibex.online.dao.NeedGiveBeanDao;
import com.calvibex.online.utils.Logs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeDataHelper {
    /**
     * Created eagerly at class load, and the constructor is private, so every caller of
     * getInstance shares this one instance and its doc.
     */
    private static HomeDataHelper sDataHelper = new HomeDataHelper();
    /**
     * Null until init succeeds; after that it is reused by all parse methods for the life of the
     * process.
     */
    private Document doc;

    private HomeDataHelper() {
        doc = null;
    }

    public static HomeDataHelper getInstance() {
        return sDataHelper;
    }

    /**
     * Fetches the page with a desktop browser user agent and overwrites doc; if the fetch throws,
     * doc keeps its previous value.
     */
    public void init() throws IOException {
        doc = Jsoup.connect("http://www.citysite.example").userAgent("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36").get();
    }

    /**
     * Loads only while doc is null, so once a page is held it is never refreshed here. A first
     * IOException triggers one more attempt, and a second IOException propagates to the caller;
     * any normal return is true.
     */
    public boolean initParse() throws IOException {
        Logs.info("HomeFragment doc=" + doc);
        if (doc == null) {
            try {
                init();
            } catch (IOException e) {
                init();
            }
        }
        return true;
    }


    public List<NeedGiveBean> parseJsoupNeedGiveList() {
        Logs.info("解析供需栏目");
        List<NeedGiveBean> list = new ArrayList<NeedGiveBean>();
        // Each matching row becomes one bean built from the first div.part2_list_1 inside it.
        Elements part2_list = doc.select("div#part2_list_left div.part2_list");
        for (int i = 0; i < part2_list.size(); i++) {
            NeedGiveBean bean = new NeedGiveBean();
            //取第一个ul div.part2_list_1
            Elements part2_list_1Elements = part2_list.get(i).select("ul div.part2_list_1");
            Elements aElement = part2_list_1Elements.get(0).getElementsByTag("a");
            Elements imgElement = part2_list_1Elements.get(0).getElementsByTag("img");
            Elements pElement = part2_list_1Elements.get(0).getElementsByTag("p");
            // Each of the three parts stays null when its tag is absent from that block.
            String destUrl = null;
            String imgUrl = null;
            String title = null;
            if (aElement.size() > 0) {
                destUrl = aElement.get(0).attr("href");
            }
            if (imgElement.size() > 0) {
                imgUrl = imgElement.get(0).attr("src");
            }
            if (pElement.size() > 0) {
                title = pElement.get(0).text();
            }
            bean.setImgUrl("http://www.citysite.example" + imgUrl);
            bean.setTitle(title);
            bean.setDestUrl("http://www.citysite.example" + destUrl);
            list.add(bean);
        }
        Logs.info("解析供需栏目数量:" + list.size());
        // Runs even when nothing matched, so an empty parse also empties the stored table.
        saveNeedGiveList(list);
        return list;
    }

    /**
     * Deletes all rows before inserting, so the table holds only the latest parse, in list order.
     */
    private void saveNeedGiveList(List<NeedGiveBean> list) {
        NeedGiveBeanDao needGiveBeanDao = XAApplication.daoSession.getNeedGiveBeanDao();
        needGiveBeanDao.deleteAll();
        for (NeedGiveBean b : list) {
            needGiveBeanDao.insert(b);
        }
    }


    /**
     * Returns the rows saved by the last parse; the size is logged for tracing.
     */
    public List<NeedGiveBean> getNeedGiveListFromDb() {
        NeedGiveBeanDao needGiveBeanDao = XAApplication.daoSession.getNeedGiveBeanDao();
        List<NeedGiveBean> list = needGiveBeanDao.queryBuilder().build().list();
        Logs.info("list.size():" + list.size());
        return list;
    }


    public List<BusinessBean> parseJsoupBusinessList() {
        Logs.info("解析商业栏目");
        String imgUrl = null;
        String destUrl = null;
        String title = null;
        List<BusinessBean> list = new ArrayList<BusinessBean>();
        // If the section is absent, the list stays empty and the save below still clears the
        // table.
        Elements part3_listElements = doc.select("div#sec_part3_left");
        if (part3_listElements.size() > 0) {
            Elements top_sec_a = part3_listElements.get(0).getElementsByTag("a");
            Elements top_sec_img = part3_listElements.get(0).getElementsByTag("img");
            Elements top_sec_li = part3_listElements.get(0).getElementsByTag("li");

            // Links and images are paired by index with every second li, so the count is capped by
            // the links, the images and half the li items.
            int size = Math.min(Math.min(top_sec_a.size(), top_sec_img.size()), top_sec_li.size() / 2);
            for (int i = 0; i < size; i++) {
                BusinessBean bean = new BusinessBean();
                Element top_sec_aElement = top_sec_a.get(i);
                Element top_sec_imgElement = top_sec_img.get(i);
                // Titles come from the odd-indexed li. For example, with 3 links, 3 images and 7
                // li, size is min(3, 3, 7/2=3) = 3, and titles come from li 1, 3 and 5. With only
                // 5 li, size becomes 5/2 = 2, so only two beans are built.
                Element top_sec_liElement = top_sec_li.get(i * 2 + 1);
                destUrl = top_sec_aElement.attr("href");
                imgUrl = top_sec_imgElement.attr("src");
                title = top_sec_liElement.text();
                bean.setDestUrl("http://www.citysite.example" + destUrl);
                bean.setImgUrl("http://www.citysite.example" + imgUrl);
                bean.setTitle(title);
                list.add(bean);
                Logs.info("destUrl:" + bean.getDestUrl() + "    imgUrl:" + bean.getImgUrl());
            }
        }
        Logs.info("商业栏目数量:" + list.size());
        saveBusinessList(list);
        return list;
    }


    private void saveBusinessList(List<BusinessBean> list) {
        BusinessBeanDao businessBeanDao = XAApplication.daoSession.getBusinessBeanDao();
        businessBeanDao.deleteAll();
        for (BusinessBean b : list) {
            businessBeanDao.insert(b);
        }
    }

    public List<BusinessBean> getBusinessListFromDb() {
        BusinessBeanDao businessBeanDao = XAApplication.daoSession.getBusinessBeanDao();
        return businessBeanDao.queryBuilder().build().list();
    }


    public List<AnnounceBean> parseJsoupAnnounceList() {
        Logs.info("解析公告");
        // Every span inside a li.big_event_li gives one announcement, so a li with two spans
        // yields two beans.
        Elements top_sec_li = doc.getElementById("top_sec").select("li.big_event_li span");
        List<AnnounceBean> list = new ArrayList<AnnounceBean>();
        String spanText = null;
        for (int i = 0; i < top_sec_li.size(); i++) {
            AnnounceBean bean = new AnnounceBean();
            Element spanElement = top_sec_li.get(i);
            // Only the text is kept; announcements carry no link or image.
            spanText = spanElement.text();
            bean.setContent(spanText);
            list.add(bean);
        }
        Logs.info("解析公告数量:" + list.size());
        saveAnnounceList(list);
        return list;
    }

    private void saveAnnounceList(List<AnnounceBean> list) {
        AnnounceBeanDao announceBeanDao = XAApplication.daoSession.getAnnounceBeanDao();
        announceBeanDao.deleteAll();
        for (AnnounceBean b : list) {
            announceBeanDao.insert(b);
        }
    }

    public List<AnnounceBean> getAnnounceListFromDb() {
        AnnounceBeanDao announceBeanDao = XAApplication.daoSession.getAnnounceBeanDao();
        return announceBeanDao.queryBuilder().build().list();
    }


    public List<BannerBean> parseJsoupBannerList() {
        Logs.info("解析广告");

        List<BannerBean> bannerBeanList = new ArrayList<BannerBean>();
        String destUrl = null;
        String title = null;
        String imgUrl = null;

        // All three selections span the whole roll area and are paired purely by position, not by
        // shared parent.
        Elements part1_roll_part_a = doc.select("div#part1_roll_part a");
        Elements part1_roll_part_img = doc.select("div#part1_roll_part img");
        Elements part1_roll_part_li = doc.select("div#part1_roll_part li");

        // For example, 4 links, 4 images and 5 li give 4 banners, and the fifth li is ignored.
        int size = Math.min(Math.min(part1_roll_part_a.size(), part1_roll_part_img.size()), part1_roll_part_li.size());
        for (int i = 0; i < size; i++) {
            BannerBean bean = new BannerBean();
            Element part1_aElement = part1_roll_part_a.get(i);
            Element part1_imgElement = part1_roll_part_img.get(i);
            Element part1_liElement = part1_roll_part_li.get(i);
            destUrl = part1_aElement.attr("href");
            imgUrl = part1_imgElement.attr("src");
            title = part1_liElement.text();
            bean.setDestUrl("http://www.citysite.example" + destUrl);
            bean.setImgUrl("http://www.citysite.example" + imgUrl);
            bean.setTitle(title);
            bannerBeanList.add(bean);
        }

        Logs.info("解析广告数量：" + bannerBeanList.size());
        saveBannerList(bannerBeanList);
        return bannerBeanList;
    }

    private void saveBannerList(List<BannerBean> list) {
        BannerBeanDao bannerBeanDao = XAApplication.daoSession.getBannerBeanDao();
        bannerBeanDao.deleteAll();
        for (BannerBean b : list) {
            bannerBeanDao.insert(b);
        }
    }

    public List<BannerBean> getBannerListFromDb() {
        BannerBeanDao bannerBeanDao = XAApplication.daoSession.getBannerBeanDao();
        return bannerBeanDao.queryBuilder().build().list();
    }


    /**
     * Replaces the stored welfare links with this parse, and keeps each href as found, without the
     * site root.
     */
    public List<FuLiBean> parseJsoupFuLiList() {
        Logs.info("parseJsoupFuLiList");
        FuLiBean bean = null;
        List<FuLiBean> fuLiBeanList = new ArrayList<FuLiBean>();
        String destUrl = null;
        String title = null;
        Elements liElements = doc.select("div#part3_xags div ul li");
        Logs.info("获取FULI size:" + liElements.size());
        // A li with no link is skipped, so the list can be shorter than liElements.
        for (int i = 0; i < liElements.size(); i++) {
            Elements aElements = liElements.get(i).select("a");
            Logs.info("获取FULI a size:" + aElements.size());
            if (aElements.size() > 0) {
                // Only the first link in each li is used.
                Element element = aElements.get(0);
                destUrl = element.attr("href");
                title = element.text();
                Logs.info("parseJsoupFuLiList href=" + destUrl + "   text=" + title);
                bean = new FuLiBean();
                bean.setDestUrl(destUrl);
                bean.setTitle(title);
                fuLiBeanList.add(bean);
            }
        }
        saveFuLiList(fuLiBeanList);
        return fuLiBeanList;
    }

    /**
     * Same replace-all pattern as the other sections: delete every row, then insert in parse
     * order.
     */
    private void saveFuLiList(List<FuLiBean> list) {
        FuLiBeanDao fuLiBeanDao = XAApplication.daoSession.getFuLiBeanDao();
        fuLiBeanDao.deleteAll();
        for (FuLiBean b : list) {
            fuLiBeanDao.insert(b);
        }
    }

    /**
     * Rows come back with hrefs exactly as stored by the parse, without the site root.
     */
    public List<FuLiBean> getFuLiListFromDb() {
        FuLiBeanDao fuLiBeanDao = XAApplication.daoSession.getFuLiBeanDao();
        return fuLiBeanDao.queryBuilder().build().list();
    }

}
