/*
 * Shows one past cleaning run. It reads the run's code, duration and start time from the launch
 * intent and fetches the traced positions for that code. On success it draws them in the map
 * widget and fills the duration and date labels; a failed fetch closes the screen.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityRecordDetailBinding;
import com.galdarix.tatahome.entity.HistoryMapEntity;
import com.galdarix.tatahome.entity.MapPoint;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.widget.BoxTableLiteSample;
import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HistoryRecordDetailActivity extends TitleBarActivity {

    private String cleanCode;
    private int cleanTime;
    private BoxTableLiteSample btlsMapRecord;
    private TextView tvCleanTime;
    private TextView tvCleanDate;
    private String startTime;
    private ActivityRecordDetailBinding activityRecordDetailBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        setTitleBarText("清扫详情");
        cleanCode = getIntent().getStringExtra("cleanCode");
        // Defaults to -1 when the extra is missing, so the label then shows -1 minutes.
        cleanTime = getIntent().getIntExtra("cleanTime", -1);
        startTime = getIntent().getStringExtra("startTime");
        btlsMapRecord = findViewById(R.id.btls_map_record);
        tvCleanTime = findViewById(R.id.tv_clean_tiem);
        tvCleanDate = findViewById(R.id.tv_clean_date);
        // The intent values are passed along so the success callback can format them once the
        // trace arrives.
        tryToFetchTraceHistory(cleanCode, cleanTime,startTime);
    }

    private void tryToFetchTraceHistory(String cleanCode, final int cleanTime, final String startTime) {
        showCancelableLoading();
        HashMap<String,Object> map=new HashMap<>();
        map.put("cleanCode",cleanCode);
        // Only the clean code is sent; the duration and start time come from the intent, not from
        // the response.
        Api.getInstance().getApiService().fetchTraceDetail(map)
                .compose(bindLifecycle())
                .compose(Http.<HistoryMapEntity>httpTransformer())
                .subscribe(new HttpSubscriber<HistoryMapEntity>() {
                    @Override
                    public void OnSucceed(HistoryMapEntity resposne) {
                        dismissLoading();
                        List<MapPoint> locations = resposne.getLocations();
                        // Hands the returned locations to the map widget to draw.
                        btlsMapRecord.setSeatTypes(locations);
                        // Starts as a single space so the date label still gets text when
                        // startTime is null or not a number, since Long.parseLong throws in both
                        // cases and the catch keeps this default.
                        String date = " ";
                        try {
                            // startTime is read as epoch milliseconds and formatted in the
                            // device's default time zone.
                            Date dateY = new Date(Long.parseLong(startTime));
                            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
                            date = format.format(dateY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // cleanTime is shown as whole minutes, so a value of 35 displays as 35min
                        // after the label prefix.
                        tvCleanTime.setText("清扫时间:" + String.valueOf(cleanTime) + "min");
                        tvCleanDate.setText("清扫日期:" + date);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Leaves the screen rather than showing an empty map.
                        HistoryRecordDetailActivity.this.finish();
                    }

                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
