package com.calvibex.online.datahelper;

import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.utils.Logs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 新闻Fragment的解析
 */
public class NewsDataHelper {
    /**
     * Holds one news listing page in doc, keyed on currentUrl and currentPage.
     */
    private static NewsDataHelper sDataHelper = new NewsDataHelper();
    private Document doc;
    private String currentUrl;
    private int currentPage;

    private NewsDataHelper() {
        doc = null;
        currentUrl = null;
    }

    public static NewsDataHelper getInstance() {
        return sDataHelper;
    }


    /**
     * Always fetches, whatever is loaded already. The caching is done in initParse().
     */
    public void init(String url, int page) throws IOException {
        String finalUrl = url + "?roll_page=" + page;
        doc = Jsoup.connect(finalUrl).userAgent("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36").get();
    }

    public boolean initParse(String url, int page) throws IOException {
        // The url and the page number are the key, so another page of the same url is fetched.
        if (doc == null || currentUrl == null || !currentUrl.equals(url) || currentPage != page) {
            try {
                init(url, page);
            } catch (IOException e) {
                init(url, page);
            }
        }
        // Not reached when both attempts throw, so a failed load never updates the key.
        currentUrl = url;
        currentPage = page;
        return true;
    }


    public List<NewSubBean> parseNewsItemList(String url) throws IOException {
        Elements article_list_rowsElements = doc.select("div#article_list div.article_list_rows");
        List<NewSubBean> list = new ArrayList<NewSubBean>();
        for (int i = 0; i < article_list_rowsElements.size(); i++) {
            Element article_list_rwosElement = article_list_rowsElements.get(i);
            // getElementsByTag includes the row itself, so index 0 is the row div. The image is
            // searched for inside it; as in NewsSubDataHelper, nested div 2 holds the link and
            // description and div 3 the list items.
            Elements divElement = article_list_rwosElement.getElementsByTag("div");
            NewSubBean infoBean = new NewSubBean();
            if (divElement.size() > 0) {
                String src = null;
                Elements imgElements = divElement.get(0).getElementsByTag("img");
                if (imgElements.size() > 0) {
                    src = imgElements.get(0).attr("src");
                }

                String href = null;
                String title = null;
                String desc = null;
                Elements aElements = divElement.get(2).getElementsByTag("a");
                Elements pElements = divElement.get(2).getElementsByTag("p");
                if (aElements.size() > 0) {
                    href = aElements.get(0).attr("href");
                    title = aElements.get(0).text();
                }
                if (pElements.size() > 0) {
                    desc = pElements.get(0).text();
                }

                String time = null;
                String num = null;
                Elements liElements = divElement.get(3).getElementsByTag("li");
                if (liElements.size() > 0) {
                    // The first li holds the view count and the second the time.
                    num = liElements.get(0).text().replaceAll("&nbsp;", "");
                    time = liElements.get(1).text();
                }

                infoBean.setImgUrl("http://www.citysite.example" + src);
                infoBean.setDestUrl("http://www.citysite.example" + href);
                infoBean.setTitle(title);
                infoBean.setContent(desc);
                infoBean.setTime(time);
                infoBean.setScanNum(num);
                Logs.info("title:" + infoBean.getTitle() + "    img:" + infoBean.getImgUrl());
            }
            // The bean is added even when nothing was filled in.
            list.add(infoBean);
        }
        Logs.info("新闻Fragment:" + article_list_rowsElements.size());
        return list;
    }

}
