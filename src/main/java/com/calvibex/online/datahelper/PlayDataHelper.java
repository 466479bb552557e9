/*
 * Singleton that supplies the play section's top-level tag list from DataUtils.getPlayTagList
 * rather than from a network fetch.
 */
package com.calvibex.online.datahelper;

import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.utils.DataUtils;

import java.util.List;

public class PlayDataHelper {
    private static PlayDataHelper sDataHelper = new PlayDataHelper();

    private PlayDataHelper() {
    }

    public static PlayDataHelper getInstance() {
        return sDataHelper;
    }

    public List<PlayBean> parsePlayList() {
        return DataUtils.getPlayTagList();

    }
}
