/*
 * Wraps the signed-in user's profile in one userInfo object. It covers name, avatar, address,
 * birthday, blood type, points and grade, a province, city and area, an unread-messages flag,
 * hobbies, and two cleaning counts. Every field has only a getter, so nothing in this class can
 * change the profile after the object is built.
 */
package com.galdarix.tatahome.entity;

/**
 * The signed-in user's profile.
 */
public class UserInfoEntity {

    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * hobby holds hobby ids and hobbyNames their names, both comma separated.
     */
    public static class UserInfoBean {

        private String nickName;
        private String avatar;
        private String defaultAddress;
        private String birthday;
        private String bloodType;
        /**
         * integral, cleanEnemyDay and cleanEnemyAll are primitives, so missing values read as 0.
         * The String fields read as null instead.
         */
        private int integral;
        private String grade;
        /**
         * Province, city and area are held as three separate strings. Nothing here checks them
         * against ProvinceEntity.
         */
        private String province;
        private String city;
        private String area;
        private boolean haveNotReadMsg;
        /**
         * To pair ids with names, split both strings on commas and match them by position: "3,7"
         * with "Reading,Running" gives 3 for Reading and 7 for Running. This class does not check
         * that both strings have the same number of parts.
         */
        private String hobby;
        private String hobbyNames;
        private int cleanEnemyDay;
        private int cleanEnemyAll;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDefaultAddress() {
            return defaultAddress;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBloodType() {
            return bloodType;
        }

        public int getIntegral() {
            return integral;
        }

        public String getGrade() {
            return grade;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public boolean isHaveNotReadMsg() {
            return haveNotReadMsg;
        }

        public String getHobby() {
            return hobby;
        }

        public String getHobbyNames() {
            return hobbyNames;
        }

        public int getCleanEnemyDay() {
            return cleanEnemyDay;
        }

        public int getCleanEnemyAll() {
            return cleanEnemyAll;
        }
    }
}
