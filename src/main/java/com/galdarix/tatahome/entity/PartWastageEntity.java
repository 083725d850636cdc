/*
 * Holds a nested data shape with getters and setters and no logic of its own: a top-level list of
 * equipment entries, each with device and owner details plus its own list of part entries. Data is
 * read from getEquipmentList into each EquipmentListBean, then through getPartsDtos into each
 * PartsDtosBean, which holds per-part life, usage time and three int values named normal, medium
 * and warning. Both nested classes are static, so they can be built without an outer instance.
 * Each accessor reads or writes one field directly, so no call order is needed and nothing is
 * checked or copied.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

public class PartWastageEntity {

    /**
     * Null until setEquipmentList is called; the class never creates an empty list, so callers
     * must handle null as well as an empty list.
     */
    private List<EquipmentListBean> equipmentList;

    public List<EquipmentListBean> getEquipmentList() {
        return equipmentList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getEquipmentList.
     */
    public void setEquipmentList(List<EquipmentListBean> equipmentList) {
        this.equipmentList = equipmentList;
    }

    /**
     * One equipment entry; its fields are declared after the accessors, and partsDtos links it to
     * the part entries below.
     */
    public static class EquipmentListBean {
        /**
         * The annotation only silences unused-member warnings at compile time; it changes nothing
         * at runtime, here or on the other accessors.
         */
        @SuppressWarnings("unused")
		public String getCode() {
			return code;
		}
		@SuppressWarnings("unused")
		public void setCode(String code) {
			this.code = code;
		}
		@SuppressWarnings("unused")
		public String getEquipmentCode() {
			return equipmentCode;
		}
		@SuppressWarnings("unused")
		public void setEquipmentCode(String equipmentCode) {
			this.equipmentCode = equipmentCode;
		}
		@SuppressWarnings("unused")
		public String getProductCode() {
			return productCode;
		}
		@SuppressWarnings("unused")
		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}
		@SuppressWarnings("unused")
		public String getProductIn() {
			return productIn;
		}
		@SuppressWarnings("unused")
		public void setProductIn(String productIn) {
			this.productIn = productIn;
		}
		@SuppressWarnings("unused")
		public long getBindingTime() {
			return bindingTime;
		}
		@SuppressWarnings("unused")
		public void setBindingTime(long bindingTime) {
			this.bindingTime = bindingTime;
		}
		@SuppressWarnings("unused")
		public String getEquipmentBrand() {
			return equipmentBrand;
		}
		@SuppressWarnings("unused")
		public void setEquipmentBrand(String equipmentBrand) {
			this.equipmentBrand = equipmentBrand;
		}
		@SuppressWarnings("unused")
		public String getEquipmentModel() {
			return equipmentModel;
		}
		@SuppressWarnings("unused")
		public void setEquipmentModel(String equipmentModel) {
			this.equipmentModel = equipmentModel;
		}
		@SuppressWarnings("unused")
		public String getQrUrl() {
			return qrUrl;
		}
		@SuppressWarnings("unused")
		public void setQrUrl(String qrUrl) {
			this.qrUrl = qrUrl;
		}
		@SuppressWarnings("unused")
		public long getCreateDate() {
			return createDate;
		}
		@SuppressWarnings("unused")
		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}
		@SuppressWarnings("unused")
		public String getNickName() {
			return nickName;
		}
		@SuppressWarnings("unused")
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		@SuppressWarnings("unused")
		public int getUserLevel() {
			return userLevel;
		}
		@SuppressWarnings("unused")
		public void setUserLevel(int userLevel) {
			this.userLevel = userLevel;
		}
		@SuppressWarnings("unused")
		public String getRemarksName() {
			return remarksName;
		}
		@SuppressWarnings("unused")
		public void setRemarksName(String remarksName) {
			this.remarksName = remarksName;
		}
		@SuppressWarnings("unused")
		public String getOnline() {
			return online;
		}
		@SuppressWarnings("unused")
		public void setOnline(String online) {
			this.online = online;
		}
		@SuppressWarnings("unused")
		public String getDeviceType() {
			return deviceType;
		}
		@SuppressWarnings("unused")
		public void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}
		@SuppressWarnings("unused")
		public String getThumbnail() {
			return thumbnail;
		}
		@SuppressWarnings("unused")
		public void setThumbnail(String thumbnail) {
			this.thumbnail = thumbnail;
		}
		@SuppressWarnings("unused")
		public String getFunctionConfig() {
			return functionConfig;
		}
		@SuppressWarnings("unused")
		public void setFunctionConfig(String functionConfig) {
			this.functionConfig = functionConfig;
		}
		@SuppressWarnings("unused")
		public String getAlarmConfig() {
			return alarmConfig;
		}
		@SuppressWarnings("unused")
		public void setAlarmConfig(String alarmConfig) {
			this.alarmConfig = alarmConfig;
		}
		@SuppressWarnings("unused")
		public List<?> getUserInfos() {
			return userInfos;
		}
		@SuppressWarnings("unused")
		public void setUserInfos(List<?> userInfos) {
			this.userInfos = userInfos;
		}
		@SuppressWarnings("unused")
		public List<PartsDtosBean> getPartsDtos() {
			return partsDtos;
		}
		@SuppressWarnings("unused")
		public void setPartsDtos(List<PartsDtosBean> partsDtos) {
			this.partsDtos = partsDtos;
		}

        /**
         * String fields start as null when never set, while the long and int fields start at zero,
         * so an unset bindingTime, createDate or userLevel cannot be told apart from a real zero.
         */
        private String code;
        private String equipmentCode;
        private String productCode;
        private String productIn;
        private long bindingTime;
        private String equipmentBrand;
        private String equipmentModel;
        private String qrUrl;
        private long createDate;
        private String nickName;
        private int userLevel;
        private String remarksName;
        /**
         * online is kept as text rather than a boolean, so a check on it must compare strings.
         */
        private String online;
        private String deviceType;
        private String thumbnail;
        /**
         * functionConfig and alarmConfig are plain strings here; nothing in this class parses
         * them.
         */
        private String functionConfig;
        private String alarmConfig;
        /**
         * The wildcard type means elements can only be read as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> userInfos;
        /**
         * Each entry's parts; its PartsDtosBean items carry their own equipmentCode, and nothing
         * here checks that the two codes agree.
         */
        private List<PartsDtosBean> partsDtos;

        /**
         * One part entry; unlike the outer class, its fields come before its accessors.
         */
        public static class PartsDtosBean {

            private String code;
            private String partsCatagoryCode;
            private String partName;
            /**
             * Whole-number partLife sits beside fractional utilityTime, so any arithmetic mixing
             * them happens in double, e.g. 100 - 37.5 gives 62.5.
             */
            private int partLife;
            private String mallLink;
            private String remark;
            private String equipmentCode;
            private double utilityTime;
            /**
             * normal, medium and warning are three independent ints; this class keeps no ordering
             * between them and does not derive them from partLife or utilityTime.
             */
            private int normal;
            private int medium;
            private int warning;
            private String partImg;
            @SuppressWarnings("unused")
			public String getPartImg() {
				return partImg;
			}
			@SuppressWarnings("unused")
			public void setPartImg(String partImg) {
				this.partImg = partImg;
			}
			@SuppressWarnings("unused")
			public String getCode() {
				return code;
			}
			@SuppressWarnings("unused")
			public void setCode(String code) {
				this.code = code;
			}
			@SuppressWarnings("unused")
			public String getPartsCatagoryCode() {
				return partsCatagoryCode;
			}
			@SuppressWarnings("unused")
			public void setPartsCatagoryCode(String partsCatagoryCode) {
				this.partsCatagoryCode = partsCatagoryCode;
			}
			@SuppressWarnings("unused")
			public String getPartName() {
				return partName;
			}
			@SuppressWarnings("unused")
			public void setPartName(String partName) {
				this.partName = partName;
			}
			@SuppressWarnings("unused")
			public int getPartLife() {
				return partLife;
			}
			@SuppressWarnings("unused")
			public void setPartLife(int partLife) {
				this.partLife = partLife;
			}
			@SuppressWarnings("unused")
			public String getMallLink() {
				return mallLink;
			}
			@SuppressWarnings("unused")
			public void setMallLink(String mallLink) {
				this.mallLink = mallLink;
			}
			@SuppressWarnings("unused")
			public String getRemark() {
				return remark;
			}
			@SuppressWarnings("unused")
			public void setRemark(String remark) {
				this.remark = remark;
			}
			@SuppressWarnings("unused")
			public String getEquipmentCode() {
				return equipmentCode;
			}
			@SuppressWarnings("unused")
			public void setEquipmentCode(String equipmentCode) {
				this.equipmentCode = equipmentCode;
			}
			@SuppressWarnings("unused")
			public double getUtilityTime() {
				return utilityTime;
			}
			/**
			 * No setter here validates input, so utilityTime accepts negatives or NaN as given.
			 */
			@SuppressWarnings("unused")
			public void setUtilityTime(double utilityTime) {
				this.utilityTime = utilityTime;
			}
			@SuppressWarnings("unused")
			public int getNormal() {
				return normal;
			}
			@SuppressWarnings("unused")
			public void setNormal(int normal) {
				this.normal = normal;
			}
			@SuppressWarnings("unused")
			public int getMedium() {
				return medium;
			}
			@SuppressWarnings("unused")
			public void setMedium(int medium) {
				this.medium = medium;
			}
			@SuppressWarnings("unused")
			public int getWarning() {
				return warning;
			}
			@SuppressWarnings("unused")
			public void setWarning(int warning) {
				this.warning = warning;
			}
		}
        
    }
}
