package com.galdarix.tatahome.entity;

import java.io.Serializable;

/**
 * Answer to reading a message: the message itself.
 */
public class MsgInfoEntity {

    private MessagesBean messages;

    public MessagesBean getMessages() {
        return messages;
    }

    /**
     * Serializable because it is passed to the detail screen.
     */
    public static class MessagesBean implements Serializable {

        private String code;
        private String title;
        private String content;
        private String createDate;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
