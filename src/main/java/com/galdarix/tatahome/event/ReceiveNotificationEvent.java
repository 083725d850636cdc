/*
 * Carries no data; only its type tells subscribers that something happened.
 */
package com.galdarix.tatahome.event;

/**
 * 推送通知事件
 */
public class ReceiveNotificationEvent {
    public ReceiveNotificationEvent() {
    }
}
