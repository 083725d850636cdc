/*
 * A Gson-mapped request body for saving a receiver address. A caller fills it through the setters
 * and sets code only when the address already exists.
 */
package com.galdarix.tatahome.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Receiver address sent to the server when adding (without code) or editing (with code).
 * province, city and area carry region ids; areaInfo is the region text shown.
 */
public class AddressEditEntity {

    /**
     * Write-only: there is a setter but no getter, and an empty code is never assumed to mean
     * anything.
     */
    private String code;
    private String trueName;
    /**
     * Boxed Integer so that a region not yet chosen can stay null rather than read as 0.
     */
    private Integer province;
    private Integer city;
    private Integer area;
    private String areaInfo;
    private String address;
    private String phone;
    /**
     * JSON key "default" is a Java keyword, so the field takes another name and Gson maps it back
     * to "default".
     */
    @SerializedName("default")
    private boolean defaultX;

    public void setCode(String code) {
        this.code = code;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }
}
