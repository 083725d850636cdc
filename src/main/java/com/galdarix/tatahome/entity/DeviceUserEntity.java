/*
 * Holds the members of one device, each read through getters only.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * Members of one device.
 */
public class DeviceUserEntity {

    /**
     * Null when the key is missing, so a caller checks it before iterating.
     */
    private List<UserInfosBean> userInfos;

    public List<UserInfosBean> getUserInfos() {
        return userInfos;
    }

    /**
     * userLevel 1 is the device's administrator.
     */
    public static class UserInfosBean {

        private String nickName;
        private String mobile;
        /**
         * Compared against 1 to tell the administrator apart from the other members.
         */
        private int userLevel;
        private String avatar;

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
