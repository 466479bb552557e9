/*
 * Holds one stored announcement as a greenDAO entity that AnnounceBeanDao maps to two columns, _id
 * and CONTENT; the DAO builds instances through the two-argument constructor and fills in id after
 * insert.
 */
package com.calvibex.online.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One announcement line from the home page.
 */
@Entity
public class AnnounceBean {

    @Id
    private Long id;
    private String content;

    public AnnounceBean(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public AnnounceBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
