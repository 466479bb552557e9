/*
 * Web information screen callbacks: show or hide loading, and display one WebInformationInfo.
 */
package com.calvibex.online.view;

import com.calvibex.online.bean.WebInformationInfo;

public interface WebInformationView {
    void showLoading();

    void hideLoading();

    void showWebInformationInfo(WebInformationInfo info);
}
