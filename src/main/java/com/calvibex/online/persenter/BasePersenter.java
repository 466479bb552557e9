package com.calvibex.online.persenter;

/**
 * Holds the view that BaseFragment or BaseActivity attaches, until it is detached.
 */
public abstract class BasePersenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public abstract void fectch();
}
