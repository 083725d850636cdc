/*
 * Holds one page of messages as a list of entries, each with code, title, text, creation date and
 * read flag. The read flag is the only field with a setter, so code holding the page can mark an
 * entry read in place without fetching the page again.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of messages of a type.
 */
public class MsgListEntity {

    /**
     * Nothing in this class sets it, so it can be null.
     */
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean {

        private String code;
        private String title;
        private String content;
        private String createDate;
        private boolean read;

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

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
