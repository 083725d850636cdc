/*
 * Static bridge between native code and the Android Bluetooth layer. Each static Java method
 * forwards a native request to the BleManager singleton and carries its callbackId along. The
 * callback classes then return results through the send*Response natives with that same id, so
 * native code can pair replies with requests. Service and characteristic arguments are UUID
 * strings, and one that UUID.fromString cannot parse throws IllegalArgumentException in BleManager
 * before any Bluetooth call.
 */
package com.galdarix.uhome.ble.service;

/**
 * 该类提供BLE JNI层功能：
 * 1、静态Java方法供C层调用；
 * 2、native方法提供Java调用C的功能。
 */
public class BleHalNative {


    // native method(JAVA->C)
    public static native void init();

    /**
     * mode and timeout go unchanged into the search request's setSearchParams, and results come
     * back through SearchCallback.
     */
    public static void startSearch(int mode, int timeout, long callbackId) {
        BleManager.getInstance().startSearch(mode, timeout, callbackId);
    }

    public static void stopSearch() {
        BleManager.getInstance().stopSearch();
    }

    public static void connectGatt(String mac, long callbackId) {
        BleManager.getInstance().connectGatt(mac, callbackId);
    }

    public static void disconnectGatt(String mac) {
        BleManager.getInstance().disconnectGatt(mac);
    }

    public static void readGatt(String mac, String services, String characters, long callbackId) {
        BleManager.getInstance().readGatt(mac, services, characters, callbackId);
    }

    public static void writeGatt(String mac, String services, String characters, byte[] data, long callbackId) {
        BleManager.getInstance().writeGatt(mac, services, characters, data, callbackId);
    }


    public static void registerConnectStatusListener(String mac) {
        BleManager.getInstance().registerConnectStatusListener(mac);
    }

    public static void registerNotifyCharacterListener(String mac, String services, String characters) {
        BleManager.getInstance().registerNotifyCharacterListener(mac, services, characters);
    }


    // native method(JAVA->C)，回传结果
    public static native void sendSearchResponse(int flag, String mac, String name, byte[] data, long callbackId);

    /**
     * errNo 0 comes with services holding the JSON description built by ConnectGattCallback; any
     * other value comes with null services.
     */
    public static native void sendConnectGattResponse(int errNo, String mac, String services, long callbackId);

    public static native void sendConnectStatusChangedResponse(String mac, int status);

    public static native void sendReadGattResponse(String mac, String services, String characters, int errNo, byte[] data, long callbackId);

    public static native void sendWriteGattResponse(String mac, String services, String characters, int errNo, long callbackId);

    public static native void sendNotifyCharacterResponse(String mac, String services, String characters, int errNo, byte[] data);


}
