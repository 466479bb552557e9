/*
 * Contract for the items StoryAdapter shows: image URL, title, content, time and scan count as
 * strings, plus an id, a flag and a destination URL.
 */
package com.calvibex.online.bean;

public interface InfoBean {
    String getFlag();

    void setFlag(String flag);

    Long getId();

    void setId(Long id);

    String getImgUrl();

    void setImgUrl(String imgUrl);

    String getTitle();

    void setTitle(String title);

    String getTime();

    void setTime(String time);

    String getContent();

    void setContent(String content);

    String getScanNum();

    void setScanNum(String scanNum);

    String getDestUrl();

    void setDestUrl(String destUrl);
}
