/*
 * Holds integral statistics: a page count, the user's integral total, a sign integral value, a
 * list of integral detail entries and a list of per-day sign entries for a week. The outer class
 * and both nested classes only store values through accessors and do no parsing, so
 * numeric-looking fields held as strings stay as text.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

public class IntegralStatEntity {

    private int pages;
    private int userIntegral;
    /**
     * signIntegral is a String while userIntegral is an int, so adding them needs a parse first.
     */
    private String signIntegral;
    private List<UserIntegralDetailsBean> userIntegralDetails;
    private List<WeekSignIntegralDetailsBean> weekSignIntegralDetails;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(int userIntegral) {
        this.userIntegral = userIntegral;
    }

    public String getSignIntegral() {
        return signIntegral;
    }

    public void setSignIntegral(String signIntegral) {
        this.signIntegral = signIntegral;
    }

    public List<UserIntegralDetailsBean> getUserIntegralDetails() {
        return userIntegralDetails;
    }

    public void setUserIntegralDetails(List<UserIntegralDetailsBean> userIntegralDetails) {
        this.userIntegralDetails = userIntegralDetails;
    }

    public List<WeekSignIntegralDetailsBean> getWeekSignIntegralDetails() {
        return weekSignIntegralDetails;
    }

    public void setWeekSignIntegralDetails(List<WeekSignIntegralDetailsBean> weekSignIntegralDetails) {
        this.weekSignIntegralDetails = weekSignIntegralDetails;
    }

    public static class UserIntegralDetailsBean {

        private String description;
        private String type;
        private String addDate;
        /**
         * point is text, so any amount must be parsed before it can be used in arithmetic.
         */
        private String point;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }

    /**
     * Static nested entry for one day, holding its date and week as strings.
     */
    public static class WeekSignIntegralDetailsBean {

        private String date;
        private String week;
        /**
         * Boxed Boolean, so it can be null; unboxing a null from getAfterToday into a boolean
         * throws NullPointerException.
         */
        private Boolean isAfterToday;
        /**
         * status is also a boxed Boolean and stays null when no value was set.
         */
        private Boolean status;
        private String signIntegralStr;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        /**
         * The accessor names drop the "is" prefix: getAfterToday and setAfterToday read and write
         * isAfterToday.
         */
        public Boolean getAfterToday() {
            return isAfterToday;
        }

        public void setAfterToday(Boolean afterToday) {
            isAfterToday = afterToday;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public String getSignIntegralStr() {
            return signIntegralStr;
        }

        public void setSignIntegralStr(String signIntegralStr) {
            this.signIntegralStr = signIntegralStr;
        }
    }
}
