/*
 * Holds one device's cleaning appointments. The server fills the time and weekday flags, and the
 * app then writes the hour, minute, am and dayTag fields for display through the only setters the
 * bean has.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * Cleaning appointments of one device.
 */
public class AppointmentListEntity {

    /**
     * Null when the key is absent, so a caller checks it before iterating.
     */
    private List<EquipmentCleanReservesBean> equipmentCleanReserves;

    public List<EquipmentCleanReservesBean> getEquipmentCleanReserves() {
        return equipmentCleanReserves;
    }

    /**
     * One appointment with its repeat days.
     */
    public static class EquipmentCleanReservesBean {

        /**
         * Identifies the appointment on the server.
         */
        private String code;
        /**
         * Minutes after midnight, e.g. 450 is 07:30.
         */
        private int reserveTime;
        /**
         * Whether this appointment is switched on.
         */
        private boolean open;
        /**
         * One flag per weekday, each set independently, so any mix of days from none to all seven
         * can repeat.
         */
        private boolean monday;
        private boolean tuesday;
        private boolean wednesday;
        private boolean thursday;
        private boolean friday;
        private boolean saturday;
        private boolean sunday;
        /**
         * hour, minute, am and dayTag are not sent by the server; the app
         * fills them from reserveTime and the day flags.
         */
        private int hour;
        /**
         * Both this and hour are derived from reserveTime, so writing them does not change
         * reserveTime or anything sent to the server.
         */
        private int minute;
        private boolean am;
        /**
         * Its encoding is set by whatever fills it; nothing here reads it.
         */
        private int dayTag;

        public String getCode() {
            return code;
        }

        public int getReserveTime() {
            return reserveTime;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isMonday() {
            return monday;
        }

        public boolean isTuesday() {
            return tuesday;
        }

        public boolean isWednesday() {
            return wednesday;
        }

        public boolean isThursday() {
            return thursday;
        }

        public boolean isFriday() {
            return friday;
        }

        public boolean isSaturday() {
            return saturday;
        }

        public boolean isSunday() {
            return sunday;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public boolean isAM() {
            return am;
        }

        public void setAM(boolean am) {
            this.am = am;
        }

        public int getDayTag() {
            return dayTag;
        }

        public void setDayTag(int dayTag) {
            this.dayTag = dayTag;
        }
    }
}
