/*
 * Loads one listing page, built from a url plus a roll_page query, into a shared doc and parses
 * two things from it: the filter tag groups, keyed "one" and "two", and the article rows.
 * initParse must run before either parse method, because both read doc. Tag groups are stored per
 * parent flag and group, while article rows are stored only from page 1. The FromDb methods read
 * the stored copies back by flag.
 */
package com.calvibex.online.datahelper;

import com.calvibex.online.application.XAApplication;
import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.NeedSubBean;
import com.calvibex.online.dao.NeedBeanDao;
import com.calvibex.online.dao.NeedSubBeanDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 需求选项卡标签具体内容解析
 */
public class NeedSubDataHelper {
    private static NeedSubDataHelper sDataHelper = new NeedSubDataHelper();
    private Document doc;
    /**
     * Full url, including roll_page, of the page now held in doc; it is used to skip a repeated
     * fetch.
     */
    private String currentUrl;

    private NeedSubDataHelper() {
        doc = null;
        currentUrl = null;
    }

    public static NeedSubDataHelper getInstance() {
        return sDataHelper;
    }


    /**
     * For example, url "/a" with page 2 becomes "/a?roll_page=2". A second call with the same pair
     * reuses doc, while page 3 fetches again. If the fetch throws, currentUrl is not updated.
     */
    public void init(String url, int page) throws IOException {
        String finalUrl = url + "?roll_page=" + page;
        if (doc == null || currentUrl == null || !currentUrl.equals(finalUrl)) {
            doc = Jsoup.connect(finalUrl).userAgent("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36").get();
        }
        currentUrl = finalUrl;
    }

    /**
     * Always calls init, which itself skips a repeated url. One failed attempt is retried once,
     * and a second IOException reaches the caller.
     */
    public boolean initParse(String url, int page) throws IOException {
        try {
            init(url, page);
        } catch (IOException e) {
            init(url, page);
        }
        return true;
    }

    /*解析标签*/
    public Map<String, List<NeedBean>> parseNeedSubList(String flag) {
        // Only the first two ul lists are stored, as "one" and "two"; a third or later ul is
        // parsed but dropped from the map.
        Map<String, List<NeedBean>> map = new HashMap<String, List<NeedBean>>();
        Elements ulElements = doc.select("div#article_filter ul");
        for (int i = 0; i < ulElements.size(); i++) {
            Elements aElements = ulElements.get(i).select("a");
            List<NeedBean> list = new ArrayList<NeedBean>();
            for (int j = 0; j < aElements.size(); j++) {
                NeedBean bean = new NeedBean();
                Element aElement = aElements.get(j);
                String href = aElement.attr("href");
                String title = aElement.text();
                bean.setTitle(title);
                // Titles and links are taken from every anchor in the ul, in document order.
                bean.setDestUrl("http://www.citysite.example" + href);
                list.add(bean);
            }
            if (i == 0) {
                map.put("one", list);
            } else if (i == 1) {
                map.put("two", list);
            }
        }

        List<NeedBean> oneList = map.get("one");
        // An empty or missing group is not saved, so rows stored earlier for it stay as they were.
        if (oneList != null && oneList.size() > 0) {
            saveNeedSubTagList(oneList, "one", flag);
        }

        List<NeedBean> twoList = map.get("two");
        if (twoList != null && twoList.size() > 0) {
            saveNeedSubTagList(twoList, "two", flag);
        }

        return map;
    }

    /**
     * Here flag is the group ("one" or "two") and parentFlag is the caller's tab flag; both are
     * written onto each bean before insert.
     */
    private void saveNeedSubTagList(List<NeedBean> list, String flag, String parentFlag) {
        NeedBeanDao needBeanDao = XAApplication.daoSession.getNeedBeanDao();
        // replace only the rows of this tag group, so saving "two" keeps "one"
        needBeanDao.queryBuilder()
                .where(NeedBeanDao.Properties.ParentFalg.eq(parentFlag), NeedBeanDao.Properties.Flag.eq(flag))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        for (NeedBean b : list) {
            b.setFlag(flag);
            b.setParentFalg(parentFlag);
            needBeanDao.insert(b);
        }
    }


    /**
     * Always returns both keys; each list may be empty when nothing was saved for that flag and
     * group.
     */
    public Map<String, List<NeedBean>> getNeedListFromDb(String flag) {
        NeedBeanDao needBeanDao = XAApplication.daoSession.getNeedBeanDao();
        List<NeedBean> tag1List = needBeanDao.queryBuilder().where(NeedBeanDao.Properties.ParentFalg.eq(flag), NeedBeanDao.Properties.Flag.eq("one")).build().list();
        List<NeedBean> tag2List = needBeanDao.queryBuilder().where(NeedBeanDao.Properties.ParentFalg.eq(flag), NeedBeanDao.Properties.Flag.eq("two")).build().list();
        Map<String, List<NeedBean>> map = new HashMap<String, List<NeedBean>>();
        map.put("one", tag1List);
        map.put("two", tag2List);
        return map;
    }

    /*解析标签下面的具体列表*/
    public List<NeedSubBean> parseNeedItemSubList(String flag, int page) {
        // In each row, the first link gives href and title, the first image gives src, and all p
        // text is joined into content.
        Elements article_list_rowsElements = doc.select("div#article_list div.article_list_rows");
        List<NeedSubBean> list = new ArrayList<NeedSubBean>();
        for (int i = 0; i < article_list_rowsElements.size(); i++) {
            NeedSubBean infoBean = new NeedSubBean();
            Element element = article_list_rowsElements.get(i);
            Element aElement = element.select("a").first();
            Element imgElement = element.select("img").first();
            Elements spanElements = element.select("span");
            Elements pElements = element.select("p");

            String href = aElement.attr("href");
            String title = aElement.text();
            String src = imgElement.attr("src");
            String content = pElements.text();
            String time = null;
            String num = null;
            // Time and view count are read only when a row has exactly two spans; otherwise both
            // stay null.
            if (spanElements != null && (spanElements.size() == 2)) {
                time = spanElements.get(0).text().replaceAll("&nbsp;", "");
                num = spanElements.get(1).text().replaceAll("&nbsp;", "");
            }
            infoBean.setDestUrl("http://www.citysite.example" + href);
            infoBean.setTitle(title);
            infoBean.setImgUrl("http://www.citysite.example" + src);
            infoBean.setContent(content);
            infoBean.setTime(time);
            infoBean.setScanNum(num);
            list.add(infoBean);
        }

        // Only page 1 is cached, so later pages never overwrite the stored list, and an empty
        // first page keeps the old rows.
        if (page == 1 && list.size() > 0) {
            saveNeedSubItemList(flag, list);
        }
        return list;
    }


    private void saveNeedSubItemList(String flag, List<NeedSubBean> list) {
        NeedSubBeanDao needSubBeanDao = XAApplication.daoSession.getNeedSubBeanDao();
        // Unlike the tag save, this clears rows of every flag. After saving flag A and then flag
        // B, a lookup for A returns an empty list.
        needSubBeanDao.deleteAll();
        for (NeedSubBean b : list) {
            b.setFlag(flag);
            needSubBeanDao.insert(b);
        }
    }

    /**
     * Returns only rows whose flag matches; rows from other flags are gone after the last save.
     */
    public List<NeedSubBean> getNeedSubItemListFromDb(String flag) {
        NeedSubBeanDao needSubBeanDao = XAApplication.daoSession.getNeedSubBeanDao();
        return needSubBeanDao.queryBuilder().where(NeedSubBeanDao.Properties.Flag.eq(flag)).build().list();
    }

}
