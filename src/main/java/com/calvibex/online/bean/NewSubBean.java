/*
 * Holds one cached news listing row as a greenDAO entity that can also be passed around as a
 * ShareBean and an InfoBean. A row keeps an image address, title, content text, time, scanNum and
 * destination address as strings, plus the flag of the listing it was cached under. The url and
 * description accessors work on destUrl and content directly, with no fields of their own.
 */
package com.calvibex.online.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One row of a news category listing page.
 * flag names the listing the row was cached for. As a ShareBean, the url is destUrl and the
 * description is content.
 */
@Entity
public class NewSubBean extends ShareBean implements InfoBean {

    /**
     * Pins the version Java serialization checks when an instance is read back; changing it makes
     * earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    @Id
    private Long id;
    private String flag;
    private String imgUrl;
    private String title;
    private String content;
    private String time;
    private String scanNum;
    private String destUrl;

    /**
     * Arguments follow field order and every one after id is a String, so a swapped pair still
     * compiles; flag comes second and destUrl last.
     */
    public NewSubBean(Long id, String flag, String imgUrl, String title, String content,
            String time, String scanNum, String destUrl) {
        this.id = id;
        this.flag = flag;
        this.imgUrl = imgUrl;
        this.title = title;
        this.content = content;
        this.time = time;
        this.scanNum = scanNum;
        this.destUrl = destUrl;
    }

    public NewSubBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScanNum() {
        return this.scanNum;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }

    public String getDestUrl() {
        return this.destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    /**
     * Same field as getDestUrl: writing through setUrl or setDestUrl changes what both getters
     * return.
     */
    @Override
    public String getUrl() {
        return this.destUrl;
    }

    @Override
    public void setUrl(String url) {
        this.destUrl = url;
    }

    @Override
    public String getDescription() {
        return this.content;
    }

    @Override
    public void setDescription(String description) {
        this.content = description;
    }
}
