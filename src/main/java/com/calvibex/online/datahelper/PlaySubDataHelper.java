/*
 * Fetches a section page with jsoup and extracts two kinds of data from it. The first is the
 * section's filter tags, grouped into two rows keyed "one" and "two"; the second is the article
 * rows listed on the page. Both parsers read the Document cached by init, so init or initParse
 * must run first, and because the singleton is shared, the last loaded page wins. Tags are stored
 * per section and group, while article rows are cached only for page 1 and replace the whole
 * table. The FromDb methods read each cache back by flag.
 */
package com.calvibex.online.datahelper;

import com.calvibex.online.application.XAApplication;
import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.PlaySubBean;
import com.calvibex.online.dao.PlayBeanDao;
import com.calvibex.online.dao.PlaySubBeanDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PlaySubDataHelper {
    private static PlaySubDataHelper sDataHelper = new PlaySubDataHelper();

    private Document doc = null;
    private String currentUrl = null;

    private PlaySubDataHelper() {
    }

    public static PlaySubDataHelper getInstance() {
        return sDataHelper;
    }

    public void init(String url, int page) throws IOException {
        String finalUrl = url + "?roll_page=" + page;
        // Only the URL is checked here. currentUrl is set inside the branch, so it changes only
        // after a successful fetch: a failed first call leaves it null and the next call fetches
        // again.
        if (currentUrl == null || !currentUrl.equals(finalUrl)) {
            doc = Jsoup.connect(finalUrl).userAgent("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36").get();
            currentUrl = finalUrl;
        }
    }

    /**
     * Retries once: the first IOException triggers a second fetch, and a failure there propagates.
     */
    public boolean initParse(String url, int page) throws IOException {
        try {
            init(url, page);
        } catch (IOException e) {
            init(url, page);
        }
        return true;
    }

    /**
     * 解析Tag
     *
     * @param flag
     * @return
     */
    public Map<String, List<PlayBean>> parsePlaySubList(String flag) {
        // Only the first two ul filter rows are kept, as "one" and "two", and further rows are
        // ignored. A missing row leaves its key absent from the map rather than mapped to an empty
        // list.
        Map<String, List<PlayBean>> map = new HashMap<>();
        Elements ulElements = doc.select("div#article_filter ul");
        for (int i = 0; i < ulElements.size(); i++) {
            Elements aElements = ulElements.get(i).select("a");
            List<PlayBean> list = new ArrayList<>();
            for (int j = 0; j < aElements.size(); j++) {
                PlayBean bean = new PlayBean();
                Element aElement = aElements.get(j);
                String href = aElement.attr("href");
                String title = aElement.text();
                bean.setTitle(title);
                // The hrefs are relative, so the host prefix makes them absolute.
                bean.setDestUrl("http://www.xaon9.com" + href);
                list.add(bean);
            }
            if (i == 0) {
                map.put("one", list);
            } else if (i == 1) {
                map.put("two", list);
            }
        }
        List<PlayBean> oneList = map.get("one");
        List<PlayBean> twoList = map.get("two");
        // Empty groups are not saved, so a page without a given filter row keeps the previously
        // stored tags for that group.
        if (oneList != null&&oneList.size()>0) {
            savePlaySubTagList(oneList, "one", flag);

        }
        if (twoList != null&&twoList.size()>0) {
            savePlaySubTagList(twoList, "two", flag);

        }
        return map;

    }

    /**
     * 保存每个栏目下的tag
     *
     * @param list
     * @param flag       one or two
     * @param parentFlag 栏目标识
     */
    private void savePlaySubTagList(List<PlayBean> list, String flag, String parentFlag) {
        PlayBeanDao playBeanDao = XAApplication.daoSession.getPlayBeanDao();
        // only replace the tags of this column and group, so "one" survives saving "two"
        playBeanDao.queryBuilder().where(PlayBeanDao.Properties.ParentFalg.eq(parentFlag), PlayBeanDao.Properties.Flag.eq(flag)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Every bean is stamped with both the group and the section flag before insert, so
        // getPlayListFromDb can find it by both.
        for (PlayBean bean : list) {
            bean.setFlag(flag);
            bean.setParentFalg(parentFlag);
            playBeanDao.insert(bean);
        }
    }

    /**
     * 获取栏目下的tag
     *
     * @param flag
     * @return
     */

    public Map<String, List<PlayBean>> getPlayListFromDb(String flag) {
        PlayBeanDao playBeanDao = XAApplication.daoSession.getPlayBeanDao();
        // Both keys are always present in this map, possibly with empty lists, unlike the map
        // returned by parsePlaySubList.
        List<PlayBean> tag1List = playBeanDao.queryBuilder().where(PlayBeanDao.Properties.ParentFalg.eq(flag), PlayBeanDao.Properties.Flag.eq("one")).build().list();
        List<PlayBean> tag2List = playBeanDao.queryBuilder().where(PlayBeanDao.Properties.ParentFalg.eq(flag), PlayBeanDao.Properties.Flag.eq("two")).build().list();
        Map<String, List<PlayBean>> map = new HashMap<>();
        map.put("one", tag1List);
        map.put("two", tag2List);
        return map;
    }

    /**
     * 以下是解析每个标签页面所有的内容
     *
     * @param flag
     * @param page
     * @return
     */
    public List<PlaySubBean> parsePlayItemSubList(String flag, int page) {
        Elements article_list_rowsElements = doc.select("div#article_list div.article_list_rows");
        List<PlaySubBean> list = new ArrayList<>();
        //循环数据
        for (int i = 0; i < article_list_rowsElements.size(); i++) {
            PlaySubBean infoBean = new PlaySubBean();
            Element element = article_list_rowsElements.get(i);
            // Each row must contain a link and an image, because first() returns null when none
            // exist and the following attr call would then throw.
            Element aElement = element.select("a").first();
            Element imgElement = element.select("img").first();
            Elements spanElements = element.select("span");
            Elements pElements = element.select("p");
            String href = aElement.attr("href");
            String title = aElement.text();
            String src = imgElement.attr("src");
            // Elements.text() joins the text of all p elements with spaces, so a multi-paragraph
            // summary becomes one string.
            String content = pElements.text();
            String time = null;
            String num = null;
            // Time and view count are set only when the row has exactly two spans, the first
            // holding the time and the second the count. Any other span count leaves both null.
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
        // Only page 1 is cached; later pages are returned but not stored.
        if (page == 1) {
            if (list != null && list.size() > 0) {
                savePlaySubItemList(flag, list);
            }
        }
        return list;
    }


    /**
     * 先删除数据库中的数据,在将新的数据保存进去
     *
     * @param list
     */
    private void savePlaySubItemList(String flag, List<PlaySubBean> list) {
        PlaySubBeanDao playSubBeanDao = XAApplication.daoSession.getPlaySubBeanDao();
        // Clears the rows of every flag, so only the latest saved section's first page remains
        // cached.
        playSubBeanDao.deleteAll();
        for (PlaySubBean bean : list) {
            bean.setFlag(flag);
            playSubBeanDao.insert(bean);
        }
    }

    /**
     * 数据库中获取数据
     *
     * @param flag
     * @return
     */
    public List<PlaySubBean> getPlaySubItemListFromDb(String flag) {
        PlaySubBeanDao playSubBeanDao = XAApplication.daoSession.getPlaySubBeanDao();
        // Returns rows for this flag only, which is empty when a different section was cached
        // last.
        return playSubBeanDao.queryBuilder().where(PlaySubBeanDao.Properties.Flag.eq(flag)).build().list();
    }

}
