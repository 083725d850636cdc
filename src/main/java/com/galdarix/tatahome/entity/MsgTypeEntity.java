/*
 * Wraps the message types in a nested rows list, and each row pairs a type's name and key with its
 * unread count. The count has a setter, so it can be changed locally, for example lowered to 0,
 * without asking the server again.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * Message types with the user's unread count of each.
 */
public class MsgTypeEntity {

    private MessageTypesBean messageTypes;

    public MessageTypesBean getMessageTypes() {
        return messageTypes;
    }

    public static class MessageTypesBean {

        /**
         * Reached only through getMessageTypes().getRows(). Either level can be null, since
         * nothing here sets them.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String msgTypeName;
            private String msgTypeKey;
            /**
             * A primitive, so a row without a count reads as 0.
             */
            private int notReadNum;

            public String getMsgTypeName() {
                return msgTypeName;
            }

            public String getMsgTypeKey() {
                return msgTypeKey;
            }

            public int getNotReadNum() {
                return notReadNum;
            }

            public void setNotReadNum(int notReadNum) {
                this.notReadNum = notReadNum;
            }
        }
    }
}
