/*
 * Shows information parsed from one web page. initParse asks IWebInformationModel to parse the
 * url. Only after that succeeds does initParseComlete fetch the resulting WebInformationInfo and
 * pass it to the view. Failures in either step leave the view unchanged. No loading indicator is
 * used.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.bean.WebInformationInfo;
import com.calvibex.online.model.WebInformationModel;
import com.calvibex.online.model.inter.IWebInformationModel;
import com.calvibex.online.view.WebInformationView;

public class WebInformationPersenter<T> extends BasePersenter<WebInformationView> {
    IWebInformationModel mIWebInformationModel = new WebInformationModel();
    WebInformationView webInformationView;

    public  WebInformationPersenter(WebInformationView view){
        webInformationView = view;
    }

    @Override
    public void fectch() {

    }

    public void initParse(final String url) {
        mIWebInformationModel.loadInitParse(url, new IWebInformationModel.LoadInitParseListener() {
            @Override
            public void onLoadInitParseComplete() {
                // The info fetch is chained here so it never runs before the parse has finished.
                initParseComlete(url);
            }

            @Override
            public void onLoadInitParseError(Throwable e) {

            }
        });
    }
    private void initParseComlete(final String url){
        // The url argument is not passed to the model call; the info is requested from whatever
        // the parse step produced.
        mIWebInformationModel.loadWebInformationInfo(new IWebInformationModel.LoadWebInformationListener() {
            @Override
            public void onLoadWebInformationComplete(WebInformationInfo info) {
                webInformationView.showWebInformationInfo(info);
            }

            @Override
            public void onLoadWebInformationError(Throwable e) {

            }
        });
    }

}
