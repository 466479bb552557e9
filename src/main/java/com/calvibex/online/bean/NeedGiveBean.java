/*
 * Holds one stored supply and demand entry as a greenDAO entity; its fields match BannerBean's
 * (title, image address and destination address), all kept as strings.
 */
package com.calvibex.online.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One entry of the home page supply and demand (供需) section.
 */
@Entity
public class NeedGiveBean {

    @Id
    private Long id;
    private String title;
    private String imgUrl;
    private String destUrl;

    /**
     * Takes every field in declaration order, so callers must keep imgUrl before destUrl when
     * passing two strings of the same type; id may be null.
     */
    public NeedGiveBean(Long id, String title, String imgUrl, String destUrl) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.destUrl = destUrl;
    }

    public NeedGiveBean() {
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

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDestUrl() {
        return this.destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }
}
