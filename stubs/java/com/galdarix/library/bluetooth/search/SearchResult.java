package com.galdarix.library.bluetooth.search;

/**
 * Replacement for the Bluetooth library's search result: one advertising device. Two results are
 * equal when their MACs are.
 */
public class SearchResult {

    private final String mac;
    private final String name;
    private final byte[] data;

    public SearchResult(String mac, String name, byte[] data) {
        this.mac = mac;
        this.name = name;
        this.data = data;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && mac != null && mac.equals(((SearchResult) o).mac);
    }

    @Override
    public int hashCode() {
        return mac == null ? 0 : mac.hashCode();
    }
}
