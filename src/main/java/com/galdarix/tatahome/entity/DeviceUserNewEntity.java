/*
 * Holds the user's devices, each with its member list. A caller can read both the caller's own
 * level on a device and every member's level without a second request.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * The user's devices, each with its members.
 */
public class DeviceUserNewEntity {

    /**
     * Null when the answer has no "equipmentList" key.
     */
    private List<EquipmentListBean> equipmentList;

    public List<EquipmentListBean> getEquipmentList() {
        return equipmentList;
    }

    /**
     * userLevel is the caller's own level on this device; 1 is administrator.
     */
    public static class EquipmentListBean {

        private String code;
        private String nickName;
        private String thumbnail;
        private String equipmentBrand;
        private String equipmentModel;
        /**
         * The caller's own level on this device, separate from the levels in userInfos.
         */
        private int userLevel;
        /**
         * Null when the device has no member list in the answer.
         */
        private List<UserInfosBean> userInfos;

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

        public int getUserLevel() {
            return userLevel;
        }

        public List<UserInfosBean> getUserInfos() {
            return userInfos;
        }

        /**
         * A different type from DeviceUserEntity.UserInfosBean: it carries integral as well, so
         * the two are not interchangeable.
         */
        public static class UserInfosBean {

            private String avatar;
            private String nickName;
            private int userLevel;
            private String mobile;
            /**
             * The member's points.
             */
            private int integral;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public String getMobile() {
                return mobile;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
