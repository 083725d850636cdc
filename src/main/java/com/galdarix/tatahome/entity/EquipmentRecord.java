/*
 * Holds one page of a device's cleaning records together with the total page count.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of cleaning records of a device.
 */
public class EquipmentRecord {

    /**
     * The total number of pages; a caller can stop loading once the requested page passes this.
     */
    private int pages;
    private List<CleanHistoryListBean> cleanHistoryList;

    public int getPages() {
        return pages;
    }

    public List<CleanHistoryListBean> getCleanHistoryList() {
        return cleanHistoryList;
    }

    public static class CleanHistoryListBean {

        /**
         * Identifies one record, for example when fetching its path.
         */
        private String code;
        /**
         * Minutes cleaned.
         */
        private int cleanTime;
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

        public long getStartTime() {
            return startTime;
        }
    }
}
