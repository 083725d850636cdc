/*
 * Holds three strings, pageUrl, stopTime and pageLink, each with a plain getter and setter and no
 * checks; stopTime is text, so any numeric use needs parsing by the caller.
 */
package com.galdarix.tatahome.entity;

public class SplashEntity  {

    private String pageUrl;
    private String stopTime;
    private String pageLink;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getPageLink() {
        return pageLink;
    }

    public void setPageLink(String pageLink) {
        this.pageLink = pageLink;
    }
}
