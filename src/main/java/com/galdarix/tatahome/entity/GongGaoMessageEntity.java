package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of activity messages; total counts all of them.
 */
public class GongGaoMessageEntity {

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
        /**
         * HTML text; it is also opened as the page address.
         */
        private String content;
        /**
         * Epoch milliseconds as a String.
         */
        private String createTimeDate;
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

        public String getCreateTimeDate() {
            return createTimeDate;
        }

        public boolean isRead() {
            return read;
        }
    }
}
