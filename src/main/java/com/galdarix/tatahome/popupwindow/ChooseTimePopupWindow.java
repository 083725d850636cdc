/*
 * Shows a full-screen year, month and day picker that starts at the given birthday or at today,
 * and reports the chosen date to a listener. The three PickerViews feed their choices into the
 * select fields through select listeners. A month change rebuilds the day list for that year and
 * month and clamps the chosen day. Confirm rejects dates after today; otherwise it dismisses and
 * passes the date as one dash-joined string.
 */
package com.galdarix.tatahome.popupwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.PickerView;
import com.galdarix.tatahome.util.ShowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseTimePopupWindow extends PopupWindow {
    private TextView tvCancel, tvConfirm;
    private PickerView pvMonth, pvDay, pvHours;
    private List<String> listMonth = new ArrayList<>();//月份
    private List<String> listDay = new ArrayList<>();//日期
    private List<String> listYear = new ArrayList<>();//年份
    /**
     * year, month and day hold today's date with a 1-based month; dateOfMonth holds the day count
     * of the month whose days are shown.
     */
    private int year, month, day, dateOfMonth, tag = 0;
    /**
     * Despite the names, selectMonth holds the year text, selectDay the month text and selectHours
     * the day text, matching the lists given to pvMonth, pvDay and pvHours.
     */
    private String selectMonth, selectDay, selectHours;
    private TimeSelectedListener timeSelectedListener;
    private Context mContext;
    private ValueAnimator alphaAnimator;
    private Window window;

    /**
     * birthday must not be null, since isEmpty is called on it directly; a non-empty value is read
     * as year, month and day separated by dashes.
     */
    public ChooseTimePopupWindow(Context context, TimeSelectedListener timeSelectedListener, String birthday) {
        super(context);
        this.timeSelectedListener = timeSelectedListener;

        View view = View.inflate(context, R.layout.popup_choose_time, null);
        setContentView(view);
        //全屏 兼容5.0
        if (Build.VERSION.SDK_INT >= 21) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        pvMonth = view.findViewById(R.id.pv_month);
        pvDay = view.findViewById(R.id.pv_day);
        pvHours = view.findViewById(R.id.pv_hours);

        //获取当前时间
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added here and subtracted again whenever a
        // Calendar month is set.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);

        //获取当月天数
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so that only the year and month set next decide
        // getActualMaximum, which gives 29 for month index 1 of a leap year.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        dateOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        //传入生日
        if (birthday.isEmpty()) {
            selectMonth = year + "";
            // Month and day are zero-padded to match the list entries, so month 3 becomes "03" and
            // setSelected can find it.
            selectDay = month < 10 ? "0" + month : month + "";
            selectHours = day < 10 ? "0" + day : day + "";
        } else {
            try {
                // A birthday with fewer than three dash parts throws an index exception, and the
                // catch falls back to today's date without zero padding.
                String[] times = birthday.split("-");
                selectMonth = times[0];
                selectDay = times[1];
                selectHours = times[2];
            } catch (Exception e) {
                selectMonth = year + "";
                selectDay = month + "";
                selectHours = day + "";
            }
        }

        // The year list runs from 1930 up to the current year, so no future year can be picked.
        for (int i = 1930; i <= year; i++) {
            listYear.add(i + "");
        }

        //最大月份
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                listMonth.add("0" + i);
            } else {
                listMonth.add(i + "");
            }
        }
        //当前最大日期
        for (int i = 1; i < dateOfMonth + 1; i++) {
            if (i < 10) {
                listDay.add("0" + i);
            } else {
                listDay.add(i + "");
            }
        }

        // Each picker gets its list before setSelected, so the initial value is looked up in that
        // list.
        pvMonth.setData(listYear);
        pvMonth.setSelected(selectMonth);
        pvDay.setData(listMonth);
        pvDay.setSelected(selectDay);
        pvHours.setData(listDay);
        pvHours.setSelected(selectHours);

        pvMonth.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                selectMonth = text;
            }
        });

        pvDay.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                // The day count is worked out from the chosen year in selectMonth and this month,
                // so picking month 02 in a leap year yields 29 entries.
                selectDay = text;
                Calendar cal = Calendar.getInstance();
                cal.clear();
                cal.set(Calendar.YEAR, Integer.parseInt(selectMonth));
                cal.set(Calendar.MONTH, Integer.parseInt(text.replace("月", "")) - 1);
                dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                // The day list is rebuilt in place using the selected year. These entries are
                // zero-padded.
                listDay.clear();
                for (int i = 1; i < dateOfMonth + 1; i++) {
                    if (i < 10) {
                        listDay.add("0" + i);
                    } else {
                        listDay.add(i + "");
                    }
                }
                // Clamps a day the new month lacks; moving from day 31 to a 30-day month sets
                // selectHours to "30".
                if (Integer.parseInt(selectHours) > dateOfMonth) {
                    selectHours = dateOfMonth + "";
                }
                pvHours.setData(listDay);
                pvHours.setSelected(selectHours);

            }
        });

        pvHours.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                selectHours = text;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a date in the current year can lie ahead, since no later year is listed;
                // with today as month 6 day 15, month 7 or month 6 day 20 is rejected.
                if (Integer.parseInt(selectMonth) == year) {
                    if (month < Integer.parseInt(selectDay)) {
                        ShowToast.show("不能选择今天之后的日期");
                        return;
                    } else if (month == Integer.parseInt(selectDay) && Integer.parseInt(selectHours) > day) {
                        ShowToast.show("不能选择今天之后的日期");
                        return;
                    }
                }

                dismiss();
                // The result is year, month and day joined with dashes, delivered after dismiss;
                // the listener is called without a null check.
                timeSelectedListener.timeSelectedOnClick(selectMonth + "-" + selectDay + "-" + selectHours);
            }
        });
        // A focusable window with outside touch disabled keeps taps outside the content from
        // closing it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
    }

    public interface TimeSelectedListener{
        void timeSelectedOnClick(String time);
    }

}
