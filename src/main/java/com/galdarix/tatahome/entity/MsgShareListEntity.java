/*
 * Carries one page of share requests. Each request gives the asker's name, the device name, a
 * creation time and a read flag that code holding the page can set in place.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of share requests.
 */
public class MsgShareListEntity {

    /**
     * Nothing in this class sets it, so it can be null rather than empty.
     */
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean {

        private String code;
        private boolean read;
        private String beSharedManName;
        private String deviceName;
        /**
         * Epoch milliseconds.
         */
        private long createTime;

        public String getCode() {
            return code;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public String getBeSharedManName() {
            return beSharedManName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /**
         * Returns raw epoch milliseconds. The field is a primitive, so an absent time stays 0,
         * which is the epoch itself.
         */
        public long getCreateTime() {
            return createTime;
        }
    }
}
