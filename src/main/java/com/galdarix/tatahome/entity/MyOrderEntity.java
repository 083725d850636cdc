/*
 * Lists the user's devices, each with its name, picture, brand and model, plus a list of cleaning
 * appointments. Every appointment holds a start time, an on/off flag and one flag per weekday.
 * Apart from the edit flag, every field has only a getter, so nothing in these classes can change
 * the data after it is built.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * The user's devices, each with its cleaning appointments.
 */
public class MyOrderEntity {

    private List<EquipmentListBean> equipmentList;

    public List<EquipmentListBean> getEquipmentList() {
        return equipmentList;
    }

    public static class EquipmentListBean {

        private String code;
        private String nickName;
        private String thumbnail;
        private String equipmentBrand;
        private String equipmentModel;
        /**
         * Can be null as well as empty, since nothing in this class sets it.
         */
        private List<EquipmentCleanReservesBean> equipmentCleanReserves;
        /**
         * Edit mode of the list; not sent by the server.
         */
        private boolean canEdit;

        public String getCode() {
            return code;
        }

        public String getNickName() {
            return nickName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getEquipmentBrand() {
            return equipmentBrand;
        }

        public String getEquipmentModel() {
            return equipmentModel;
        }

        public List<EquipmentCleanReservesBean> getEquipmentCleanReserves() {
            return equipmentCleanReserves;
        }

        public boolean isCanEdit() {
            return canEdit;
        }

        /**
         * Changes this bean alone, so putting the whole list into edit mode needs a call on each
         * entry.
         */
        public void setCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
        }

        public static class EquipmentCleanReservesBean {

            private String code;
            /**
             * Minutes after midnight, e.g. 450 is 07:30.
             */
            private int reserveTime;
            /**
             * Kept apart from the weekday flags, so an appointment keeps its days while switched
             * off.
             */
            private boolean open;
            /**
             * The seven days are separate booleans, not a set. An appointment with all seven false
             * names no day.
             */
            private boolean monday;
            private boolean tuesday;
            private boolean wednesday;
            private boolean thursday;
            private boolean friday;
            private boolean saturday;
            private boolean sunday;

            public String getCode() {
                return code;
            }

            /**
             * To show the time, split it into hours and minutes: 450 / 60 = 7 and 450 % 60 = 30,
             * which gives 07:30. Times within one day run from 0 (00:00) to 1439 (23:59).
             */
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
        }
    }
}
