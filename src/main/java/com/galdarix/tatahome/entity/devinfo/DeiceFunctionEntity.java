/*
 * Groups the device's function descriptions into one object, with one bean per function. Two
 * shapes recur. fanState and waterboxLevel carry properties as typed lists of value and des pairs.
 * workCommad, battery, sweepDirection, workState, frequency, workMode, powerOnOff, special and
 * speechControlBean hold a Gson JsonElement whose layout differs per bean. A caller must check a
 * bean for null first, then read function (or name for speech control) and look inside properties
 * for the key it needs.
 */
package com.galdarix.tatahome.entity.devinfo;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Functions of the current device, parsed by UserAccount from its functionConfig.
 * Each bean is null when the config lacks its key. function is the device attribute name;
 * properties stays raw JSON because callers read it back as JSON text.
 */
public class DeiceFunctionEntity {

    /**
     * All eleven fields start null and change only through the setters below or through whatever
     * builds the object.
     */
    private FanStateBean fanState;
    private WorkCommadBean workCommad;
    private BatteryBean battery;
    private SweepDirectionBean sweepDirection;
    private WorkStateBean workState;
    private FrequencyBean frequency;
    private WorkModeBean workMode;
    private PowerOnOffBean powerOnOff;
    private WaterboxLevelBean waterboxLevel;
    private SpecialBean special;
    /**
     * Its field, getter and setter keep the Bean suffix, unlike the other ten functions.
     */
    private SpeechControlBean speechControlBean;

    public FanStateBean getFanState() {
        return fanState;
    }

    public void setFanState(FanStateBean fanState) {
        this.fanState = fanState;
    }

    public WorkCommadBean getWorkCommad() {
        return workCommad;
    }

    public void setWorkCommad(WorkCommadBean workCommad) {
        this.workCommad = workCommad;
    }

    public BatteryBean getBattery() {
        return battery;
    }

    public void setBattery(BatteryBean battery) {
        this.battery = battery;
    }

    public SweepDirectionBean getSweepDirection() {
        return sweepDirection;
    }

    public void setSweepDirection(SweepDirectionBean sweepDirection) {
        this.sweepDirection = sweepDirection;
    }

    public WorkStateBean getWorkState() {
        return workState;
    }

    public void setWorkState(WorkStateBean workState) {
        this.workState = workState;
    }

    public void setFrequency(FrequencyBean frequency) {
        this.frequency = frequency;
    }

    public WorkModeBean getWorkMode() {
        return workMode;
    }

    public void setWorkMode(WorkModeBean workMode) {
        this.workMode = workMode;
    }

    public PowerOnOffBean getPowerOnOff() {
        return powerOnOff;
    }

    public void setPowerOnOff(PowerOnOffBean powerOnOff) {
        this.powerOnOff = powerOnOff;
    }

    public WaterboxLevelBean getWaterboxLevel() {
        return waterboxLevel;
    }

    public void setWaterboxLevel(WaterboxLevelBean waterboxLevel) {
        this.waterboxLevel = waterboxLevel;
    }

    public SpecialBean getSpecial() {
        return special;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
    }

    public SpeechControlBean getSpeechControlBean() {
        return speechControlBean;
    }

    public void setSpeechControlBean(SpeechControlBean speechControlBean) {
        this.speechControlBean = speechControlBean;
    }

    /**
     * Typed, unlike most beans: properties is a list in which each entry pairs a value string with
     * a des string. The list keeps the order it was given in.
     */
    public static class FanStateBean {

        private String function;
        private List<PropertiesBean> properties;

        public String getFunction() {
            return function;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public static class PropertiesBean {

            private String value;
            private String des;

            public String getValue() {
                return value;
            }

            public String getDes() {
                return des;
            }
        }
    }

    /**
     * properties: {start, stop}.
     */
    public static class WorkCommadBean {

        private String function;
        /**
         * Read start and stop with getAsJsonObject().get("start") and .get("stop").
         * getAsJsonObject throws IllegalStateException if properties is not a JSON object, and get
         * returns null for a missing key.
         */
        private JsonElement properties;

        public String getFunction() {
            return function;
        }

        public JsonElement getProperties() {
            return properties;
        }
    }

    /**
     * properties: {max, min, step}.
     */
    public static class BatteryBean {

        private String function;
        /**
         * Holds the numbers max, min and step. For example, max 100, min 0 and step 10 allow (100
         * - 0) / 10 + 1 = 11 levels.
         */
        private JsonElement properties;

        public String getFunction() {
            return function;
        }

        public JsonElement getProperties() {
            return properties;
        }
    }

    /**
     * properties: {forward, back, left, right}.
     */
    public static class SweepDirectionBean {

        private String function;
        /**
         * An object, not an array, so each direction is reached by key through getAsJsonObject().
         */
        private JsonElement properties;

        public String getFunction() {
            return function;
        }

        public JsonElement getProperties() {
            return properties;
        }
    }

    /**
     * properties: [{value, viewType}].
     */
    public static class WorkStateBean {

        private String function;
        /**
         * An array here, so iterate with getAsJsonArray(). Calling getAsJsonObject() on it throws
         * IllegalStateException.
         */
        private JsonElement properties;

        public String getFunction() {
            return function;
        }

        public JsonElement getProperties() {
            return properties;
        }
    }

    public static class FrequencyBean {

        /**
         * Like SpecialBean, it has no function string, only properties.
         */
        private JsonElement properties;

        public JsonElement getProperties() {
            return properties;
        }
    }

    /**
     * properties: [{value, des, map, isShow}].
     */
    public static class WorkModeBean {

        private String function;
        /**
         * An array whose elements each hold value, des, map and isShow. This class interprets none
         * of them.
         */
        private JsonElement properties;

        public String getFunction() {
            return function;
        }

        public JsonElement getProperties() {
            return properties;
        }
    }

    /**
     * properties: {powerOn, powerOff}.
     */
    public static class PowerOnOffBean {

        private String function;
        /**
         * An object holding the two values for on and off. Read powerOn or powerOff by key.
         */
        private JsonElement properties;

        public String getFunction() {
            return function;
        }

        public JsonElement getProperties() {
            return properties;
        }
    }

    /**
     * Same shape as FanStateBean, but with its own nested PropertiesBean type, so the two lists
     * cannot be assigned to each other.
     */
    public static class WaterboxLevelBean {

        private String function;
        private List<PropertiesBean> properties;

        public String getFunction() {
            return function;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public static class PropertiesBean {

            private String value;
            private String des;

            public String getValue() {
                return value;
            }

            public String getDes() {
                return des;
            }
        }
    }

    /**
     * properties: {defaultWorkMode, mainFunction1, speechControlOpen, speechControlClose,
     * sweepDirectionStop}, each {name, value}.
     */
    public static class SpecialBean {

        /**
         * Each member is itself a {name, value} object, so one value takes two lookups, for
         * example getAsJsonObject().get("defaultWorkMode").getAsJsonObject().get("value").
         */
        private JsonElement properties;

        public JsonElement getProperties() {
            return properties;
        }
    }

    /**
     * name is the attribute name; properties: {open, close}.
     */
    public static class SpeechControlBean {

        /**
         * Plays the part that function plays in the other beans.
         */
        private String name;
        private JsonElement properties;

        public String getName() {
            return name;
        }

        public JsonElement getProperties() {
            return properties;
        }
    }
}
