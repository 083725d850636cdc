/*
 * Checks that SortComparator orders appointment beans by reserveTime, in minutes since midnight,
 * earliest first.
 */
package com.galdarix.tatahome.util;

import static org.junit.Assert.assertEquals;

import com.galdarix.tatahome.entity.AppointmentListEntity.EquipmentCleanReservesBean;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SortComparatorTest {

    @Test
    public void appointmentsSortByTimeOfDayEarliestFirst() {
        List<EquipmentCleanReservesBean> list = new ArrayList<>();
        // Unordered input that includes 0, the start of the day, and 720, noon.
        for (int time : new int[]{1275, 0, 450, 720}) {
            // Gson fills only reserveTime, so no other field can affect the order.
            list.add(new Gson().fromJson("{\"reserveTime\":" + time + "}", EquipmentCleanReservesBean.class));
        }
        Collections.sort(list, new SortComparator());
        List<Integer> times = new ArrayList<>();
        for (EquipmentCleanReservesBean bean : list) {
            times.add(bean.getReserveTime());
        }
        assertEquals(Arrays.asList(0, 450, 720, 1275), times);
    }
}
