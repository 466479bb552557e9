package com.calvibex.online.bean;

/**
 * A tag shown by FlowTabAdapter: its title, the address it opens, and whether it is the checked
 * one.
 */
public interface FlowBean {
    boolean isCheck();

    void setCheck(boolean check);

    String getTitle();

    String getDestUrl();
}
