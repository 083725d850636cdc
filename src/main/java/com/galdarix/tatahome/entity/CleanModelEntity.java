package com.galdarix.tatahome.entity;

/**
 * One clean mode of the WorkMode properties list; isShow hides it from the mode dialog.
 */
public class CleanModelEntity {

    private String value;
    private String des;
    private boolean isShow;

    public String getValue() {
        return value;
    }

    public String getDes() {
        return des;
    }

    public boolean isShow() {
        return isShow;
    }
}
