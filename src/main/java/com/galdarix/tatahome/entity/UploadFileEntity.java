package com.galdarix.tatahome.entity;

/**
 * Answer of the avatar upload: the address the server keeps the file under.
 */
public class UploadFileEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
