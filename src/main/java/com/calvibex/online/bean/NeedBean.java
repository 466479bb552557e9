package com.calvibex.online.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A supply and demand (供需) tag: a category or place link of a listing page.
 * flag is the tag group ("one" or "two") and parentFalg the listing that owns the group.
 * check only marks the selected tag on screen and is not stored.
 */
@Entity
public class NeedBean implements FlowBean {

    @Id
    private Long id;
    private String title;
    private String destUrl;
    private String flag;
    private String parentFalg;

    @Transient
    private boolean check;

    public NeedBean(String title, String destUrl) {
        this.title = title;
        this.destUrl = destUrl;
    }

    public NeedBean(Long id, String title, String destUrl, String flag, String parentFalg) {
        this.id = id;
        this.title = title;
        this.destUrl = destUrl;
        this.flag = flag;
        this.parentFalg = parentFalg;
    }

    public NeedBean() {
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

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getParentFalg() {
        return this.parentFalg;
    }

    public void setParentFalg(String parentFalg) {
        this.parentFalg = parentFalg;
    }

    @Override
    public boolean isCheck() {
        return this.check;
    }

    @Override
    public void setCheck(boolean check) {
        this.check = check;
    }
}
