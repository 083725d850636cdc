/*
 * Holds one page of cleaning records that the server returns; every field is read-only.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of cleaning records.
 */
public class CleanHistoryListEntity {

    /**
     * Null when the key is missing from the answer.
     */
    private List<ListBean> cleanHistoryList;

    public List<ListBean> getCleanHistoryList() {
        return cleanHistoryList;
    }

    public static class ListBean {

        private String code;
        /**
         * Minutes cleaned.
         */
        private int cleanTime;
        /**
         * A per-record count read as it stands; nothing here computes it.
         */
        private int cleanEnemy;
        /**
         * Start time in epoch milliseconds.
         */
        private long startTime;

        public String getCode() {
            return code;
        }

        public int getCleanTime() {
            return cleanTime;
        }

        public int getCleanEnemy() {
            return cleanEnemy;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
