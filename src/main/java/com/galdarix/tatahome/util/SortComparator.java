/*
 * Orders reservation entries by reserve time, earliest first.
 */
package com.galdarix.tatahome.util;

import com.galdarix.tatahome.entity.AppointmentListEntity;

import java.util.Comparator;

public class SortComparator implements Comparator<AppointmentListEntity.EquipmentCleanReservesBean> {

    @Override
    public int compare(AppointmentListEntity.EquipmentCleanReservesBean o1, AppointmentListEntity.EquipmentCleanReservesBean o2) {
        // The difference of the two times: 5 against 8 gives -3, which places o1 first.
        return o1.getReserveTime()-o2.getReserveTime();
    }
}
