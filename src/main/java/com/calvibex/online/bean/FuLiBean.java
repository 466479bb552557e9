/*
 * Holds one stored welfare link as a greenDAO entity: only a title and the address it opens, with
 * no image field, unlike BannerBean and BusinessBean.
 */
package com.calvibex.online.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One link of the home page welfare (福利) list.
 */
@Entity
public class FuLiBean {

    @Id
    private Long id;
    private String title;
    private String destUrl;

    /**
     * Arguments follow field order; id may be null because it is a boxed Long.
     */
    public FuLiBean(Long id, String title, String destUrl) {
        this.id = id;
        this.title = title;
        this.destUrl = destUrl;
    }

    public FuLiBean() {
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
