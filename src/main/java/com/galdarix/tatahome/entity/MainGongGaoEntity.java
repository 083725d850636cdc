package com.galdarix.tatahome.entity;

/**
 * The announcement shown on the main screen: its picture and the page a tap opens.
 */
public class MainGongGaoEntity {
    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
