/*
 * Carries no data; only its type tells subscribers that something happened.
 */
package com.galdarix.tatahome.event;

public class CleanAppointmentUpdateEvent {
    public CleanAppointmentUpdateEvent() {
    }
}
