/*
 * Holds one stored news category as a greenDAO entity: the tab's title and the address its listing
 * is read from.
 */
package com.calvibex.online.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One news category tab: its title and the address of its listing.
 */
@Entity
public class NewsInfo {

    @Id
    private Long id;
    private String title;
    private String destUrl;

    /**
     * Leaves id null, for a category built before it is stored; the three-argument constructor
     * sets id as well.
     */
    public NewsInfo(String title, String destUrl) {
        this.title = title;
        this.destUrl = destUrl;
    }

    /**
     * Takes id first, then title and destUrl, matching field order.
     */
    public NewsInfo(Long id, String title, String destUrl) {
        this.id = id;
        this.title = title;
        this.destUrl = destUrl;
    }

    public NewsInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDestUrl() {
        return this.destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }
}
