/*
 * Loads a detail page with jsoup and pulls a contact phone number, a destination text and an embed
 * check from it. init always refetches without any URL check. initParse must run before either
 * getter, because both read the singleton's shared Document.
 */
package com.calvibex.online.datahelper;

import com.calvibex.online.bean.WebInformationInfo;
import com.calvibex.online.utils.Logs;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebInformationDataHelper {
    private static WebInformationDataHelper sDataHelper = new WebInformationDataHelper();

    private Document doc = null;
    private String currentUrl = null;

    private WebInformationDataHelper() {
    }

    public static WebInformationDataHelper getInstance() {
        return sDataHelper;
    }

    private void init(String webInformationUrl) throws IOException {
        doc = Jsoup.connect(webInformationUrl).userAgent("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36").get();
        currentUrl = webInformationUrl;
    }

    /**
     * Retries once after an IOException, and the second failure propagates.
     */
    public boolean initParse(String url) throws IOException {

        try {
            init(url);
        } catch (IOException e) {
            init(url);
        }
        return true;
    }

    public WebInformationInfo getWebInformationBean() {
        Logs.info("webinformation Url:"+currentUrl);
        WebInformationInfo info = new WebInformationInfo();
        Elements liElements = doc.select("aside div#aside_con ul li");
        Logs.info("liElements.size():"+liElements.size());
        if (liElements.size() >= 3) {
            Element liElement = liElements.get(2);
            // Takes the third list item's text up to its first space. The loop then keeps the last
            // non-empty run of digits, e.g. "tel:12-345" gives "345".
            String phone = liElement.text().split(" ")[0].trim().replaceAll("&nbsp;", "");
            String regex = "\\d*";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phone);
            while (m.find()) {
                if (!"".equals(m.group())) {
                    info.setPhone(m.group());
                }
            }
        }
        if (liElements.size() >= 5) {
            Element liElement = liElements.get(4);
            String dest_s=liElement.text().replaceAll("&nbsp;","");
            // Keeps the text after the first colon, up to the next space, e.g. "to:North Gate"
            // gives "North". With no colon, indexOf returns -1, so the text is read from index 0.
            String dest=dest_s.substring(dest_s.indexOf(":")+1).split(" ")[0];
            info.setDest(dest);
        }
        // The URL recorded is the page loaded most recently by any caller of the shared instance.
        info.setUrl(currentUrl);
        return info;
    }

    public Boolean getWebInformationEmbed(){
       // jsoup's select never returns null, and attr returns an empty string for a missing
       // attribute. The result is therefore true exactly when the page has at least one embed
       // element.
       Elements embedElements = doc.select("embed");
        if(embedElements!=null){
            if (embedElements.size()>0){
                String srcStr=embedElements.get(0).attr("src");
                if(srcStr!=null){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
}
