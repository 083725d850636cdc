/*
 * Carries one page of share messages together with the count of all of them, so total can exceed
 * messages.size(), for example 25 against a page of 10. Each message names the asker, the device
 * and its thumbnail, and gives its state and a read flag that can be set in place.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of share messages; total counts all of them.
 */
public class ShareMessageEntity {

    /**
     * A primitive, so an answer without a total reads as 0 even when messages is not empty.
     */
    private int total;
    private List<MessagesBean> messages;

    public int getTotal() {
        return total;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    /**
     * msgStatusForApp is "apply", "pass" or a refusal; beSharedMan is the id of the
     * user asking for the device.
     */
    public static class MessagesBean {

        private String code;
        /**
         * Free text rather than a fixed type, so any state the server sends is kept exactly as it
         * came.
         */
        private String msgStatusForApp;
        private boolean msgIsReadForApp;
        private String beSharedMan;
        private String beSharedManName;
        private String deviceId;
        private String deviceName;
        private String thumbnail;
        /**
         * Epoch milliseconds.
         */
        private long createTime;

        public String getCode() {
            return code;
        }

        public String getMsgStatusForApp() {
            return msgStatusForApp;
        }

        public boolean isMsgIsReadForApp() {
            return msgIsReadForApp;
        }

        /**
         * The only setter in this file. It changes this bean alone and sends nothing anywhere.
         */
        public void setMsgIsReadForApp(boolean msgIsReadForApp) {
            this.msgIsReadForApp = msgIsReadForApp;
        }

        public String getBeSharedMan() {
            return beSharedMan;
        }

        public String getBeSharedManName() {
            return beSharedManName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
