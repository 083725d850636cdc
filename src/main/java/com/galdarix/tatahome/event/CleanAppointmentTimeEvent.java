/*
 * Carries one time string as an event payload; its format is up to whoever builds the event.
 */
package com.galdarix.tatahome.event;

public class CleanAppointmentTimeEvent {
    public String time;

    public CleanAppointmentTimeEvent(String time) {
        this.time = time;
    }
}
