/*
 * Holds the version check answer; all fields are read-only and filled reflectively, so a missing
 * key leaves 0, null or false.
 */
package com.galdarix.tatahome.entity;

/**
 * The newest app version (the version check's answer, not wrapped in BaseEntity).
 */
public class AppUpdateEntity {
    /**
     * An integer version that a caller can compare numerically with the installed build.
     */
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
