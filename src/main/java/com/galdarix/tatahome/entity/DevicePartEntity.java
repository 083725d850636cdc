/*
 * Holds a device's list of parts, where each entry carries its codes, name, rated life, shop link,
 * remark, model code, time used and three duration thresholds. Values are only stored and read
 * back through accessors with no validation, so an unset list reads as null and unset numbers read
 * as 0.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

public class DevicePartEntity {

    /**
     * Stays null until setPartsVos runs; the getter hands back the same list object, so changes
     * made through it show here.
     */
    private List<PartsVosEntity> partsVos;

    public List<PartsVosEntity> getPartsVos() {
        return partsVos;
    }

    public void setPartsVos(List<PartsVosEntity> partsVos) {
        this.partsVos = partsVos;
    }

    /**
     * Static nested type, so entries can be created without a DevicePartEntity instance.
     */
    public static class PartsVosEntity {
        private String code;  //零件编码
        private String partsCatagoryCode;  //分类编码
        private String partName;   //零件名称
        private int partLife;       //零件寿命
        private String mallLink;     //商品链接
        private String remark;      //备注
        private String equipmentCode;  //设备型号编码
        private double utilityTime;       //使用时长
        private int normal;          //正常时长
        private int medium;         //中等时长
        private int warning;        //警告时长

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPartsCatagoryCode() {
            return partsCatagoryCode;
        }

        public void setPartsCatagoryCode(String partsCatagoryCode) {
            this.partsCatagoryCode = partsCatagoryCode;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public int getPartLife() {
            return partLife;
        }

        public void setPartLife(int partLife) {
            this.partLife = partLife;
        }

        public String getMallLink() {
            return mallLink;
        }

        public void setMallLink(String mallLink) {
            this.mallLink = mallLink;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }

        public double getUtilityTime() {
            return utilityTime;
        }

        /**
         * Takes an int although the field is a double, so values set here are whole numbers
         * widened on store; passing 12 makes getUtilityTime return 12.0.
         */
        public void setUtilityTime(int utilityTime) {
            this.utilityTime = utilityTime;
        }

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getMedium() {
            return medium;
        }

        public void setMedium(int medium) {
            this.medium = medium;
        }

        public int getWarning() {
            return warning;
        }

        public void setWarning(int warning) {
            this.warning = warning;
        }
    }
}
