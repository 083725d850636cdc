/*
 * Holds one page of system messages along with the count of all of them. Each message keeps its
 * code, title, text, creation time as text, and a read flag. Unlike the share lists, it has no
 * setters, so the read state can only be taken as delivered.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of system messages; total counts all of them.
 */
public class SystemMessageEntity {

    /**
     * A primitive, so a missing total reads as 0 whatever the page holds.
     */
    private int total;
    private List<MessagesBean> messages;

    public int getTotal() {
        return total;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean {

        private String code;
        private String title;
        private String content;
        /**
         * Shown as given.
         */
        private String createTime;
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

        public String getCreateTime() {
            return createTime;
        }

        public boolean isRead() {
            return read;
        }
    }
}
