package com.calvibex.online.bean;

/**
 * What WebInformationDataHelper reads from an article page: its address, the destination (place)
 * and the phone number. phone starts empty and dest null, which WebInformationActivity reads as
 * "none found".
 */
public class WebInformationInfo {
    private String url;
    private String dest = null;
    private String phone = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
