/*
 * Holds a list of equipment records, each made mostly of strings and numbers that describe one
 * device, plus a nested record of cleaning totals and three lists whose element type is left open.
 * All types only store and return values through getters and setters, with no checks or
 * conversion, so unset references read as null and unset numbers read as 0. Getters hand back the
 * stored object itself, so changes made to a returned list show in the record.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

public class EquipmentListEntity {

    private List<EquipmentListBean> equipmentList;

    public List<EquipmentListBean> getEquipmentList() {
        return equipmentList;
    }

    public void setEquipmentList(List<EquipmentListBean> equipmentList) {
        this.equipmentList = equipmentList;
    }

    /**
     * Static nested type, so records can be built without an outer EquipmentListEntity instance.
     */
    public static class EquipmentListBean {

        private String code;
        private String equipmentCode;
        private String productCode;
        private String productIn;
        /**
         * bindingTime and createDate are longs, so values beyond the int limit of 2147483647 still
         * fit; the code fixes no unit for them.
         */
        private long bindingTime;
        private String equipmentBrand;
        private String equipmentModel;
        private String qrUrl;
        private long createDate;
        private String nickName;
        /**
         * userLevel is a plain int; the code gives its values no meaning or range.
         */
        private int userLevel;

        /**
         * remarksName is separate from nickName; both are plain strings, and neither falls back to
         * the other.
         */
        private String remarksName;

        /**
         * online is text, not a boolean, so whatever value arrives is kept as is and has to be
         * compared as a string.
         */
        private String online;
        private String deviceType;
        private String thumbnail;
        /**
         * functionConfig and alarmConfig are held as raw strings; nothing here parses them.
         */
        private String functionConfig;
        private String alarmConfig;
        /**
         * A separate nested type with the same three int totals as CleanHistoryStatisticEntity, so
         * one cannot be passed where the other is expected.
         */
        private CleanHistoryInfoBean cleanHistoryInfo;
        /**
         * Because of the wildcard List<?>, callers can read elements only as Object and cannot add
         * anything except null.
         */
        private List<?> userInfos;
        private List<?> partsDtos;
        private List<?> equipmentCleanReserves;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductIn() {
            return productIn;
        }

        public void setProductIn(String productIn) {
            this.productIn = productIn;
        }

        public long getBindingTime() {
            return bindingTime;
        }

        public void setBindingTime(long bindingTime) {
            this.bindingTime = bindingTime;
        }

        public String getEquipmentBrand() {
            return equipmentBrand;
        }

        public void setEquipmentBrand(String equipmentBrand) {
            this.equipmentBrand = equipmentBrand;
        }

        public String getEquipmentModel() {
            return equipmentModel;
        }

        public void setEquipmentModel(String equipmentModel) {
            this.equipmentModel = equipmentModel;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getRemarksName() {
            return remarksName;
        }

        public void setRemarksName(String remarksName) {
            this.remarksName = remarksName;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getFunctionConfig() {
            return functionConfig;
        }

        public void setFunctionConfig(String functionConfig) {
            this.functionConfig = functionConfig;
        }

        public String getAlarmConfig() {
            return alarmConfig;
        }

        public void setAlarmConfig(String alarmConfig) {
            this.alarmConfig = alarmConfig;
        }

        public CleanHistoryInfoBean getCleanHistoryInfo() {
            return cleanHistoryInfo;
        }

        public void setCleanHistoryInfo(CleanHistoryInfoBean cleanHistoryInfo) {
            this.cleanHistoryInfo = cleanHistoryInfo;
        }

        public List<?> getUserInfos() {
            return userInfos;
        }

        /**
         * Stores the given list reference; passing null clears it.
         */
        public void setUserInfos(List<?> userInfos) {
            this.userInfos = userInfos;
        }

        public List<?> getPartsDtos() {
            return partsDtos;
        }

        public void setPartsDtos(List<?> partsDtos) {
            this.partsDtos = partsDtos;
        }

        public List<?> getEquipmentCleanReserves() {
            return equipmentCleanReserves;
        }

        public void setEquipmentCleanReserves(List<?> equipmentCleanReserves) {
            this.equipmentCleanReserves = equipmentCleanReserves;
        }

        /**
         * Static nested inside EquipmentListBean; it holds cleaning time, area and count as ints
         * that default to 0.
         */
        public static class CleanHistoryInfoBean {

            private int cleanTime;
            private int cleanEnemy;
            private int cleanCount;

            public int getCleanTime() {
                return cleanTime;
            }

            public void setCleanTime(int cleanTime) {
                this.cleanTime = cleanTime;
            }

            public int getCleanEnemy() {
                return cleanEnemy;
            }

            public void setCleanEnemy(int cleanEnemy) {
                this.cleanEnemy = cleanEnemy;
            }

            public int getCleanCount() {
                return cleanCount;
            }

            public void setCleanCount(int cleanCount) {
                this.cleanCount = cleanCount;
            }
        }
    }
}
