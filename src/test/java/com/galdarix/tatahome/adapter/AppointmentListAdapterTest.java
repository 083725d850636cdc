/*
 * Binds one reserve row in the real adapter and reads its repeat text. The row is built with Gson
 * from a JSON object of weekday flags. No flags gives the once-only text, Monday to Friday gives
 * workdays, and all seven days give every day. Any other set is named day by day.
 */
package com.galdarix.tatahome.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.AppointmentListEntity.EquipmentCleanReservesBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** How an appointment row names its days of the week. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentListAdapterTest {

    @Test
    public void theDaysAreNamedOnceWorkdaysEveryDayOrOneByOne() {
        assertEquals("仅此一次", repeat("{}"));
        assertEquals("工作日", repeat("{monday:true,tuesday:true,wednesday:true,thursday:true,friday:true}"));
        assertEquals("每天", repeat("{monday:true,tuesday:true,wednesday:true,thursday:true,friday:true,saturday:true,sunday:true}"));
        // Days are named in week order with two spaces between them and one trailing space; the
        // assertion includes that spacing.
        assertEquals("周二  周六  周日 ", repeat("{tuesday:true,saturday:true,sunday:true}"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String repeat(String days) {
        List<EquipmentCleanReservesBean> list = new ArrayList<>();
        // Days left out of the JSON keep their field's default.
        list.add(new Gson().fromJson(days, EquipmentCleanReservesBean.class));
        RecyclerView.Adapter adapter = new AppointmentListAdapter(RuntimeEnvironment.getApplication(), list);
        // The FrameLayout only serves as the parent that the row's layout is inflated against;
        // view type 0 is passed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.tv_repeat_date)).getText().toString();
    }
}
