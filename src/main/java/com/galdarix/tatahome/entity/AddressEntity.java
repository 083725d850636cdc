/*
 * Holds the list of receiver addresses the server returns, each one read through getters only.
 */
package com.galdarix.tatahome.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's receiver addresses.
 */
public class AddressEntity {

    /**
     * Null when the answer has no "address" key, so callers must check it before iterating.
     */
    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        return address;
    }

    /**
     * One address. Serializable because it is handed back in an intent.
     */
    public static class AddressBean implements Serializable {

        /**
         * All fields are Strings, boxed Integers or a boolean, which keeps the bean serializable
         * for an intent extra.
         */
        private String code;
        private String name;
        private String phone;
        /**
         * Boxed, so a missing id reads as null, not 0.
         */
        private Integer provinceId;
        private Integer cityId;
        private Integer areaId;
        private String areaInfo;
        private String address;
        /**
         * Maps the JSON key "default", which cannot be a Java field name.
         */
        @SerializedName("default")
        private boolean defaultX;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public Integer getAreaId() {
            return areaId;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public String getAddress() {
            return address;
        }

        public boolean isDefault() {
            return defaultX;
        }
    }
}
