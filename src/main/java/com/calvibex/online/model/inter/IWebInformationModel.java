/*
 * Declares a web information contract with three asynchronous steps: an init parse for a url, a
 * load of one WebInformationInfo, and an embed step whose success callback carries no data. Only
 * the init parse takes an argument, so the other two get their input from somewhere other than
 * their parameters.
 */
package com.calvibex.online.model.inter;

import com.calvibex.online.bean.WebInformationInfo;

public interface IWebInformationModel {

    void loadInitParse(String url, LoadInitParseListener listener);

    interface LoadInitParseListener {
        void onLoadInitParseComplete();

        void onLoadInitParseError(Throwable e);
    }

    interface LoadWebInformationListener {
        void onLoadWebInformationError(Throwable e);

        void onLoadWebInformationComplete(WebInformationInfo webInformationInfo);
    }

    void loadWebInformationInfo(LoadWebInformationListener listener);

    //播放器视频处理
    interface LoadWebInformationEmbedListener {
        void onLoadWebInformationEmbedError(Throwable e);

        void onLoadWebInformationEmbedComplete();
    }

    void loadWebInformationEmbed(LoadWebInformationEmbedListener listener);

}
