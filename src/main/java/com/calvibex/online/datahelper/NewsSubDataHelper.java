/*
 * Fetches a paginated article list page with jsoup, turns each row into a NewSubBean, and caches
 * the first page in the local database under a caller-supplied flag. The single shared instance
 * holds the last fetched Document and its URL. So init or initParse must run before
 * parseNewsSubList, which reads whatever page was loaded last. getNewsSubListFromDb reads the
 * cached rows back for one flag.
 */
package com.calvibex.online.datahelper;

import com.calvibex.online.application.XAApplication;
import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.dao.NewSubBeanDao;
import com.calvibex.online.utils.Logs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsSubDataHelper {
    /**
     * Created eagerly and shared by every caller, so doc and currentUrl always reflect the most
     * recent init from any caller.
     */
    private static NewsSubDataHelper sDataHelper = new NewsSubDataHelper();

    private Document doc = null;
    private String currentUrl = null;

    private NewsSubDataHelper() {
    }

    public static NewsSubDataHelper getInstance() {
        return sDataHelper;
    }

    /**
     * Builds the page URL by appending the roll_page query, e.g. url ".../list" with page 2 gives
     * ".../list?roll_page=2". It refetches only when no document is held or the URL differs, so
     * repeated calls for the same page reuse the parsed document. A failed fetch throws before
     * currentUrl changes.
     */
    public void init(String url, int page) throws IOException {
        String finalUrl = url + "?roll_page=" + page;
        if (doc == null || currentUrl == null || !currentUrl.equals(finalUrl)) {
            doc = Jsoup.connect(finalUrl).userAgent("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36").get();
        }
        currentUrl = finalUrl;
    }

    /**
     * Tries the fetch twice: the first IOException is swallowed and init runs again, and a second
     * failure propagates to the caller. It returns true whenever it returns normally.
     */
    public boolean initParse(String url, int page) throws IOException {
        try {
            init(url, page);
        } catch (IOException e) {
            init(url, page);
        }
        return true;
    }

    public List<NewSubBean> parseNewsSubList(String flag, int page) throws IOException {
        Elements article_list_rowsElements = doc.select("div#article_list div.article_list_rows");
        List<NewSubBean> list = new ArrayList<>();
        //循环数据
        for (int i = 0; i < article_list_rowsElements.size(); i++) {
            Element article_list_rwosElement = article_list_rowsElements.get(i);
            // getElementsByTag includes the row div itself at index 0. Indices 1, 2 and 3 are
            // therefore the row's nested divs in document order: image, title with summary, and
            // stats. A row needs at least three nested divs.
            Elements divElement = article_list_rwosElement.getElementsByTag("div");
            NewSubBean infoBean = new NewSubBean();
            if (divElement.size() > 0) {
                String src = null;
                String desc = null;
                String time = null;
                String title = null;
                String destUrl = null;
                String num = null;

                Elements imgElements = divElement.get(1).getElementsByTag("img");
                if (imgElements.size() > 0) {
                    src = imgElements.get(0).attr("src");
                }
                Elements aElements = divElement.get(2).getElementsByTag("a");
                Elements pElements = divElement.get(2).getElementsByTag("p");

                if (aElements.size() > 0) {
                    destUrl = aElements.get(0).attr("href");
                    title = aElements.get(0).text();
                }
                if (pElements.size() > 0) {
                    desc = pElements.get(0).text();

                }
                // The first li holds the view count and the second the time, so a row that has li
                // items needs at least two of them.
                Elements liElements = divElement.get(3).getElementsByTag("li");
                if (liElements.size() > 0) {
                    num = liElements.get(0).text().replaceAll("&nbsp;", "");
                    time = liElements.get(1).text();
                }
                // Relative paths from the page are made absolute by prefixing the site host.
                infoBean.setImgUrl("http://www.xaon9.com" + src);
                infoBean.setDestUrl("http://www.xaon9.com" + destUrl);
                infoBean.setTitle(title);
                infoBean.setContent(desc);
                infoBean.setTime(time);
                infoBean.setScanNum(num);
                list.add(infoBean);
            }
        }
        Logs.info("NewsSubFragment:" + list.size());
        // Only page 1 is cached, so the database mirrors the newest first page rather than
        // accumulating later pages. An empty result leaves the previous cache in place.
        if (page == 1) {
            if (list != null && list.size() > 0) {
                saveNewsSubList(flag, list);
            }
        }
        return list;
    }

    /**
     * 先删除数据库中的数据,在将新的数据保存进去
     *
     * @param list
     */
    private void saveNewsSubList(String flag, List<NewSubBean> list) {
        // deleteAll clears the rows of every flag, so after saving, the table holds only this
        // flag's list.
        NewSubBeanDao newSubBeanDao = XAApplication.daoSession.getNewSubBeanDao();
        newSubBeanDao.deleteAll();
        for (NewSubBean bean : list) {
            bean.setFlag(flag);
            newSubBeanDao.insert(bean);
        }
        Logs.info("NewsSubFragment saveNewsSubList flag:" + flag + "   list.size:" + list.size());
    }


    /**
     * Returns only the rows stored with this flag, which is empty if a different flag was saved
     * more recently.
     */
    public List<NewSubBean> getNewsSubListFromDb(String flag) {
        NewSubBeanDao newSubBeanDao = XAApplication.daoSession.getNewSubBeanDao();
        return newSubBeanDao.queryBuilder().where(NewSubBeanDao.Properties.Flag.eq(flag)).build().list();
    }


}
