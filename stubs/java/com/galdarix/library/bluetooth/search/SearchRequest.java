package com.galdarix.library.bluetooth.search;

/**
 * Replacement for the Bluetooth library's search request: the search mode and its duration in ms.
 */
public class SearchRequest {

    private final int mode;
    private final int timeout;

    private SearchRequest(int mode, int timeout) {
        this.mode = mode;
        this.timeout = timeout;
    }

    public int getMode() {
        return mode;
    }

    public int getTimeout() {
        return timeout;
    }

    public static class Builder {
        private int mode;
        private int timeout;

        public Builder setSearchParams(int mode, int timeout) {
            this.mode = mode;
            this.timeout = timeout;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(mode, timeout);
        }
    }
}
