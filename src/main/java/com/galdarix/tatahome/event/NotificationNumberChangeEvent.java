/*
 * Carries a notification type string and the count for that type, both set together by the
 * constructor.
 */
package com.galdarix.tatahome.event;

public class NotificationNumberChangeEvent {
    public String type;
    public int number;

    public NotificationNumberChangeEvent(String type, int number) {
        this.type = type;
        this.number = number;
    }
}
