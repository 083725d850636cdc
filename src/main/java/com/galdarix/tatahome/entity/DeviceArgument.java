/*
 * Wraps one name/value pair so it can cross a Bundle as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR rebuilds the pair from that order.
 */
package com.galdarix.tatahome.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One name/value pair of a group command, passed to UDeviceControllerService in a Bundle.
 */
public class DeviceArgument implements Parcelable {

    private String name;
    private String value;

    public DeviceArgument(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reads in the order writeToParcel wrote, name then value; swapping one side would swap the
     * two values after a round trip.
     */
    protected DeviceArgument(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // 0, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    /**
     * The Parcelable framework looks up this static CREATOR to unmarshal instances and arrays of
     * them.
     */
    public static final Creator<DeviceArgument> CREATOR = new Creator<DeviceArgument>() {
        @Override
        public DeviceArgument createFromParcel(Parcel in) {
            return new DeviceArgument(in);
        }

        @Override
        public DeviceArgument[] newArray(int size) {
            return new DeviceArgument[size];
        }
    };
}
