package com.galdarix.tatahome.entity;

/**
 * Answer to reading a share request: the request itself.
 */
public class MsgShareInfoEntity {

    private MessagesBean messages;

    public MessagesBean getMessages() {
        return messages;
    }

    /**
     * beSharedMan is the id of the user asking for the device.
     */
    public static class MessagesBean {

        private String code;
        private String beSharedMan;
        private String beSharedManName;
        private String deviceId;

        public String getCode() {
            return code;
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
    }
}
