/*
 * Lists the devices bound to the account. Each device has its code, nickname, brand, model,
 * thumbnail and QR address, binding time, user level, wifi type, function config as JSON text, and
 * a list of alarm names with display texts. Only the nickname has a setter, so a rename can be
 * applied to the bean in place.
 */
package com.galdarix.tatahome.entity.devinfo;

import java.io.Serializable;
import java.util.List;

/**
 * Devices bound to the account.
 */
public class DeviceListEntity {

    /**
     * Nothing initialises it, so an answer without devices may leave it null rather than empty.
     */
    private List<EquipmentListBean> equipmentList;

    public List<EquipmentListBean> getEquipmentList() {
        return equipmentList;
    }

    /**
     * One bound device. Serializable because fragments get it as an argument.
     * userLevel 1 means the user administers it.
     */
    public static class EquipmentListBean implements Serializable {

        private String code;
        private String nickName;
        private String equipmentBrand;
        private String equipmentModel;
        private String thumbnail;
        private String qrUrl;
        /**
         * Epoch milliseconds.
         */
        private long bindingTime;
        /**
         * A primitive, so an absent level reads as 0, which is not the admin value 1.
         */
        private int userLevel;
        private String wifiType;
        /**
         * JSON text of the device functions, see DeiceFunctionEntity.
         */
        private String functionConfig;
        /**
         * Its entries implement Serializable too, which Java serialization needs for the enclosing
         * bean to be written out with this list in it.
         */
        private List<AlarmConfigBean> alarmConfig;

        public String getCode() {
            return code;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * The only setter in this file. It changes this bean alone and tells nothing else about
         * the new name.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getEquipmentBrand() {
            return equipmentBrand;
        }

        public String getEquipmentModel() {
            return equipmentModel;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public long getBindingTime() {
            return bindingTime;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getWifiType() {
            return wifiType;
        }

        /**
         * Returns the text unparsed. A caller that needs the functions must parse it and must
         * handle null text itself.
         */
        public String getFunctionConfig() {
            return functionConfig;
        }

        public List<AlarmConfigBean> getAlarmConfig() {
            return alarmConfig;
        }

        /**
         * An alarm value of the device and the text shown for it.
         */
        public static class AlarmConfigBean implements Serializable {

            private String name;
            private String displayName;

            public String getName() {
                return name;
            }

            public String getDisplayName() {
                return displayName;
            }
        }
    }
}
