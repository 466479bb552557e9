/*
 * Holds the main view it is given; its fectch is empty, so this presenter starts no loads.
 */
package com.calvibex.online.persenter;

import com.calvibex.online.view.MainView;

public class MainPersenter<T> extends BasePersenter<MainView> {

    MainView mainView = null;
    public  MainPersenter(MainView view){
        mainView = view;
    }

    @Override
    public void fectch() {

    }
}
