/*
 * Gives the need tab its tag list by returning DataUtils.getNeedTagList() directly; doc is never
 * loaded here, and the instance only serves getInstance.
 */
package com.calvibex.online.datahelper;

import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.utils.DataUtils;

import java.util.List;

import org.jsoup.nodes.Document;

/**
 * 需求Fragment 解析栏目
 */
public class NeedDataHelper {
    private static NeedDataHelper sDataHelper = new NeedDataHelper();
    private Document doc;

    private NeedDataHelper() {
        doc = null;
    }

    public static NeedDataHelper getInstance() {
        return sDataHelper;
    }

    public List<NeedBean> parseNeedList() {
        return DataUtils.getNeedTagList();
    }

}
