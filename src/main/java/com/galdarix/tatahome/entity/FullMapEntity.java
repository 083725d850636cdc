/*
 * Holds one record with identifiers, start, end and update times as strings, a float cleaning
 * time, a status string and a list of MapPoint locations, all exposed through plain accessors with
 * no checks.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

public class FullMapEntity {

    /**
     * The leading underscores carry into the accessor names get_class and get_id.
     */
    private String _class;
    private String _id;
    private String cleanCode;
    private String deviceId;
    /**
     * Times are strings and nothing here parses them, so comparing them orders by text, not by
     * time.
     */
    private String endTime;
    private String poseId;
    private String startTime;
    /**
     * cleanTime is a float, unlike the int cleaning times in the other entities, so fractions are
     * kept.
     */
    private float cleanTime;
    private String status;
    private String updateTime;
    /**
     * The list is stored by reference and is null until setLocation runs.
     */
    private List<MapPoint> location;

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCleanCode() {
        return cleanCode;
    }

    public void setCleanCode(String cleanCode) {
        this.cleanCode = cleanCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPoseId() {
        return poseId;
    }

    public void setPoseId(String poseId) {
        this.poseId = poseId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public float getCleanTime() {
        return cleanTime;
    }

    public void setCleanTime(float cleanTime) {
        this.cleanTime = cleanTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<MapPoint> getLocation() {
        return location;
    }

    public void setLocation(List<MapPoint> location) {
        this.location = location;
    }

}
