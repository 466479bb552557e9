/*
 * Abstract holder of a title, URL, description and image URL; being Serializable lets subclasses
 * travel in Bundles or Intent extras.
 */
package com.calvibex.online.bean;

import java.io.Serializable;

public abstract class ShareBean implements Serializable {
    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract String getUrl();

    public abstract void setUrl(String url);

    public abstract String getDescription();

    public abstract void setDescription(String description);

    public abstract String getImgUrl();

    public abstract void setImgUrl(String imgUrl);
}
