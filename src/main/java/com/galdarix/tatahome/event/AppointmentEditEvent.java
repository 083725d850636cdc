/*
 * Carries one flag telling subscribers whether appointment edit mode is on; AppointmentFragment
 * applies it to its list adapter.
 */
package com.galdarix.tatahome.event;

public class AppointmentEditEvent {
    public boolean isEdit;

    public AppointmentEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
