/*
 * Fetches one fixed category list, page by page, with jsoup, parses each row into a StorySubBean,
 * and caches page 1 in the database under the given flag. The singleton keeps the last Document
 * and its URL, so init or initParse must run before parseStoryList. getStorySubListFromDb reads
 * the cached rows back for one flag.
 */
package com.calvibex.online.datahelper;

import com.calvibex.online.application.XAApplication;
import com.calvibex.online.bean.StorySubBean;
import com.calvibex.online.dao.StorySubBeanDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StoryDataHelper {
    private static StoryDataHelper sDataHelper = new StoryDataHelper();

    private Document doc = null;
    private String currentUrl = null;

    private StoryDataHelper() {
    }

    public static StoryDataHelper getInstance() {
        return sDataHelper;
    }

    /**
     * The list URL is fixed and only the page varies, e.g. page 3 appends "?roll_page=3". A call
     * with the same URL reuses the held document, and a failed fetch throws before currentUrl is
     * updated.
     */
    public void init(int page) throws IOException {
        String finalUrl = "http://www.xaon9.com/Index/news_list/cat/1.html" + "?roll_page=" + page;
        if (currentUrl == null || !currentUrl.equals(finalUrl)) {
            doc = Jsoup.connect(finalUrl).userAgent("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36").get();
        }
        currentUrl = finalUrl;
    }

    /**
     * Retries once after an IOException, and a second failure is thrown to the caller.
     */
    public boolean initParse(int page) throws IOException {
        try {
            init(page);
        } catch (IOException e) {
            init(page);
        }
        return true;
    }

    public List<StorySubBean> parseStoryList(String flag, int page) {
        Elements article_list_rowsElements = doc.select("div#article_list div.article_list_rows");
        List<StorySubBean> list = new ArrayList<>();
        //循环数据
        for (int i = 0; i < article_list_rowsElements.size(); i++) {
            StorySubBean infoBean = new StorySubBean();
            Element element = article_list_rowsElements.get(i);
            // Each row needs a link and an image, since first() yields null when none exist.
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
            // Time and count are read only when exactly two spans are present; otherwise both stay
            // null.
            if (spanElements != null && spanElements.size() == 2) {
                time = spanElements.get(0).text().replaceAll("&nbsp;", "");
                num = spanElements.get(1).text().replaceAll("&nbsp;", "");
            }
            infoBean.setDestUrl("http://www.xaon9.com" + href);
            infoBean.setTitle(title);
            infoBean.setImgUrl("http://www.xaon9.com" + src);
            infoBean.setContent(content);
            infoBean.setTime(time);
            infoBean.setScanNum(num);
            list.add(infoBean);
        }

        // Only the first page replaces the cache, and an empty page 1 keeps the old rows.
        if (page == 1) {
            if (list != null && list.size() > 0) {
                saveStorySubList(flag, list);
            }
        }
        return list;
    }

    /**
     * 先删除数据库中的数据,在将新的数据保存进去
     *
     * @param list
     */
    private void saveStorySubList(String flag, List<StorySubBean> list) {
        StorySubBeanDao storySubBeanDao = XAApplication.daoSession.getStorySubBeanDao();
        // Removes the rows of all flags before inserting, so the table holds just this list.
        storySubBeanDao.deleteAll();
        for (StorySubBean bean : list) {
            bean.setFlag(flag);
            storySubBeanDao.insert(bean);
        }
    }


    public List<StorySubBean> getStorySubListFromDb(String flag) {
        StorySubBeanDao storySubBeanDao = XAApplication.daoSession.getStorySubBeanDao();
        return storySubBeanDao.queryBuilder().where(StorySubBeanDao.Properties.Flag.eq(flag)).build().list();
    }


}
