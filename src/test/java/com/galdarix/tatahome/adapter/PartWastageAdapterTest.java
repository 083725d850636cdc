/*
 * Binds one device with two parts and reads each part's remaining hours and their colour. The
 * remaining time is partLife minus utilityTime, shown to one decimal. For the first part, 300 −
 * 280.26 = 19.74 shows as "19.7小时" and is red, since it is below the warning of 30. For the
 * second, 150 − 120 = 30.0 equals the warning and stays green.
 */
package com.galdarix.tatahome.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.PartWastageEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A part's remaining life: its life less the hours used, to a tenth, red below the part's warning. */
@RunWith(RobolectricTestRunner.class)
public class PartWastageAdapterTest {

    @Test
    public void remainingHoursAreLifeLessUseAndRedBelowTheWarning() {
        Context context = RuntimeEnvironment.getApplication();
        // The JSON uses single quotes and unquoted keys, which Gson's parsing accepts here. Parts
        // are listed in the order the test reads them.
        PartWastageEntity.EquipmentListBean device = new Gson().fromJson("{nickName:'Hall',partsDtos:["
                + "{partName:'主刷',partLife:300,utilityTime:280.26,warning:30},"
                + "{partName:'边刷',partLife:150,utilityTime:120,warning:30}]}", PartWastageEntity.EquipmentListBean.class);
        View row = bind(new PartWastageAdapter(context, Collections.singletonList(device)));
        // Each part is a child of this container, in the same order as partsDtos.
        ViewGroup parts = row.findViewById(R.id.ll_item_part_wastage_contaier);
        TextView worn = parts.getChildAt(0).findViewById(R.id.tv_time_child_part_wastage);
        TextView fresh = parts.getChildAt(1).findViewById(R.id.tv_time_child_part_wastage);
        assertEquals("19.7小时", worn.getText().toString());
        assertEquals(context.getColor(R.color.red), worn.getCurrentTextColor());
        // The remaining time exactly equals the warning, and the text is still green.
        assertEquals("30.0小时", fresh.getText().toString());
        assertEquals(context.getColor(R.color.green), fresh.getCurrentTextColor());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static View bind(RecyclerView.Adapter adapter) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }
}
