package com.galdarix.library.bluetooth.search.response;

import com.galdarix.library.bluetooth.search.SearchResult;

/**
 * Replacement for the Bluetooth library's search listener.
 */
public interface SearchResponse {

    void onSearchStarted();

    void onDeviceFound(SearchResult device);

    void onSearchStopped();

    void onSearchFailed();
}
