/*
 * Wraps a string-to-string attribute map as an event payload, holding the very map reference the
 * caller passed in.
 */
package com.galdarix.tatahome.event;

import java.util.Map;

public class DeviceAttributeEvent {
    public Map<String, String> attrs;

    public DeviceAttributeEvent(Map<String, String> attrs) {
        this.attrs = attrs;
    }
}
