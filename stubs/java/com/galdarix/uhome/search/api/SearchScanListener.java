package com.galdarix.uhome.search.api;

/**
 * Replacement for the search module's listener of devices waiting for configuration.
 */
public interface SearchScanListener {

    void onDeviceScanned(ScannedDevice device);

    void onDeviceRemoved(ScannedDevice device);
}
