/*
 * Binds one part in the wear-bar adapter and reads its remaining-time text, its bar and the
 * drawable the bar was given. With partLife 1000 and utilityTime 250, the bar's max is 1000 and
 * its progress is 750. That is above normal 300, so the bar is green. With 800 used (200 left),
 * medium 200 gives blue and medium 30 gives red.
 */
package com.galdarix.tatahome.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.DevicePartEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A part's wear bar: the share of its life left, green above its normal hours, then blue or red. */
@RunWith(RobolectricTestRunner.class)
public class PartWastageListAdapterTest {

    @Test
    public void theBarShowsTheShareOfLifeLeftInTheColourOfItsThresholds() {
        View row = row("{partLife:1000,utilityTime:250,normal:300,medium:200}");
        ProgressBar bar = row.findViewById(R.id.pb_part_wastage_progress);
        // 1000 − 250 = 750 hours left.
        assertEquals("预计剩余使用时间: 750小时", ((TextView) row.findViewById(R.id.tv_part_wastage_remain)).getText().toString());
        assertEquals(1000, bar.getMax());
        assertEquals(750, bar.getProgress());
        assertEquals(R.drawable.layer_progressbar_green, colour(row));
        assertEquals(R.drawable.layer_progressbar_blue, colour(row("{partLife:1000,utilityTime:800,normal:300,medium:200}")));
        // This resource name is spelt progrossbar, unlike the green and blue ones.
        assertEquals(R.drawable.layer_progrossbar_red, colour(row("{partLife:1000,utilityTime:800,normal:300,medium:30}")));
    }

    private static View row(String part) {
        return PartWastageAdapterTest.bind(new PartWastageListAdapter(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new Gson().fromJson(part, DevicePartEntity.PartsVosEntity.class))));
    }

    private static int colour(View row) {
        // getCreatedFromResId tells which drawable resource the bar's progress drawable was built
        // from.
        return shadowOf(((ProgressBar) row.findViewById(R.id.pb_part_wastage_progress)).getProgressDrawable()).getCreatedFromResId();
    }
}
