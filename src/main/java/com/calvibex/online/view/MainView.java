/*
 * Lets the main screen show and hide its loading state, and nothing else.
 */
package com.calvibex.online.view;

public interface MainView {
    void showLoading();

    void hideLoading();
}
