/*
 * A full-screen dialog for adding or editing a timed appointment, with a time picker and seven
 * weekday toggles. The toggle at position i stands for day i+1, where 1 is Monday and 7 is Sunday.
 * Callers set the time and repeat days through chained setters before show(), which copies them
 * into the views. init builds the views and wires throttled click streams for close, delete and
 * save. Save collects the selected days, fills in one day when none is selected, dismisses, and
 * then reports hour, minute and the day list to the OnAppointListener.
 */
package com.galdarix.tatahome.popupwindow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.DialogAppointmentBinding;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.WeekSelectView;
import com.jakewharton.rxbinding2.view.RxView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AppointmentDialog extends Dialog {

    private boolean isNew;
    private List<WeekSelectView> week = new ArrayList<>();

    Display display;//获取屏幕大小

    /**
     * Delegates with isNew false, so the dialog opens in edit mode. The delegate has already
     * stored display before init reads it.
     */
    public AppointmentDialog(@NonNull Context context, Display display) {
        this(context, false, display);
        this.display = display;
    }

    public AppointmentDialog(@NonNull Context context, boolean isNew, Display display) {
        super(context, R.style.DialogFullscreen);
        this.isNew = isNew;
        this.display = display;
        init();
    }

    private boolean tag = false;
    private DialogAppointmentBinding mBinding;
    /**
     * These are boxed so that null means "not set". show() overrides the picker only when setTime
     * supplied both values.
     */
    private Integer hour;
    private Integer minute;
    /**
     * Holds day numbers from any of the setRepeat overloads. show() applies them to the toggles.
     */
    private Integer[] repeatArray;
    private OnAppointListener mOnClickListener;

    @SuppressLint("CheckResult")
    protected void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_appointment, null, false);
        // 获取屏幕宽度
        int width = display.getWidth();
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        setContentView(mBinding.getRoot(), new ViewGroup.LayoutParams(width, height));   //全屏


        // A new appointment hides the delete row. INVISIBLE, unlike GONE, keeps the row's space in
        // the layout.
        if (isNew) {
            mBinding.linDelete.setVisibility(View.INVISIBLE);
            mBinding.tvTitle.setText("添加预约");
        } else {
            mBinding.tvTitle.setText("编辑预约");
        }

        // throttleFirst passes the first click and drops any further clicks for one second. This
        // stops a double tap from dismissing or calling back twice.
        RxView.clicks(mBinding.ivClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    dismiss();
                });

        RxView.clicks(mBinding.tvClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    dismiss();
                });

        RxView.clicks(mBinding.tvDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The dialog dismisses first and then notifies the listener, if one is set.
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onDelete();
                    }
                });

        // The picker follows the 12- or 24-hour setting that Utils reports.
        if (Utils.is24HourFormat()) {
            mBinding.timePicker.setIs24HourView(true);
        } else {
            mBinding.timePicker.setIs24HourView(false);
        }
        // The picker starts at the current local time; show() replaces it if setTime was called.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        mBinding.timePicker.setCurrentHour(hour);
        mBinding.timePicker.setCurrentMinute(min);

        // Order matters here. Position i holds the toggle for day i+1, and both getRepeatList and
        // setRepeatView rely on that.
        week.add(mBinding.week1);
        week.add(mBinding.week2);
        week.add(mBinding.week3);
        week.add(mBinding.week4);
        week.add(mBinding.week5);
        week.add(mBinding.week6);
        week.add(mBinding.week7);


        RxView.clicks(mBinding.tvSave)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {

                    List<Integer> repeat = getRepeatList();
                    // With no day selected, one day is derived from Calendar.DAY_OF_WEEK, where
                    // Sunday is 1. A picked time at or before now adds that value, which in the 1
                    // = Monday scheme is tomorrow. A later time adds the value minus one (1 wraps
                    // to 7), which is today. Example: on a Wednesday at 10:30 (DAY_OF_WEEK 4),
                    // picking 09:00 adds 4 (Thursday) and picking 11:00 adds 3 (Wednesday).
                    if (repeat.isEmpty()) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // The current hour and minute come from formatting as HH:mm and splitting
                        // on the colon. HH runs 0 to 23, the same range getCurrentHour returns.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        String date = simpleDateFormat.format(calendar.getTime());
                        int nowWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        String[] split = date.split(":");
                        int nowHour = Integer.parseInt(split[0]);
                        int nowMin = Integer.parseInt(split[1]);
                        if (nowHour > mBinding.timePicker.getCurrentHour()) {
                            repeat.add(nowWeek);
                        } else if (nowHour == mBinding.timePicker.getCurrentHour()) {
                            if (nowMin >= mBinding.timePicker.getCurrentMinute()) {
                                repeat.add(nowWeek);
                            } else {
                                if (nowWeek != 1)
                                    repeat.add(nowWeek - 1);
                                else
                                    repeat.add(7);
                            }
                        } else {
                            if (nowWeek != 1)
                                repeat.add(nowWeek - 1);
                            else
                                repeat.add(7);
                        }
                    }

                    if (repeat.contains(0) && repeat.size() < 2) {
                        if (mOnClickListener != null) {
                            repeat.add(getWeek());
                        }
                    }
                    // The dialog dismisses before reporting, so the listener runs with the dialog
                    // already closing.
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onSave(mBinding.timePicker.getCurrentHour(), mBinding.timePicker.getCurrentMinute(), repeat);
                    }
                });


    }

    @Override
    public void show() {

        if (repeatArray != null && repeatArray.length > 0) {
            setRepeatView(repeatArray);
        }
        if (hour != null && minute != null) {
            mBinding.timePicker.setCurrentHour(hour);
            mBinding.timePicker.setCurrentMinute(minute);
        }
        super.show();
    }


    /**
     * Each selected toggle at position i becomes day i+1, in ascending order. With nothing
     * selected the list is empty.
     */
    private List<Integer> getRepeatList() {

        List<Integer> result = new ArrayList<>();

        for (int i = 0; i < week.size(); i++) {

            if (week.get(i).getmIsSelect()) {
                result.add(i + 1);
            }
        }

        return result;
    }

    public interface OnAppointListener {
        void onSave(int hour, int min, List<Integer> repeat);

        void onDelete();
    }


    public AppointmentDialog setAppointClickListener(OnAppointListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    /**
     * The values are only stored here; show() applies them to the picker.
     */
    public AppointmentDialog setTime(int hour, int min) {

        this.hour = hour;
        this.minute = min;
        return this;
    }

    /**
     * 1代表星期一
     * 2星期二
     * 3星期三
     * 4星期四
     * 5星期五
     * 6星期六
     * 7星期天
     */
    public AppointmentDialog setRepeat(List<Integer> repeat) {
        // The list is copied into an array, so later changes to the caller's list do not affect
        // the dialog.
        repeatArray = repeat.toArray(new Integer[0]);
        return this;
    }

    public AppointmentDialog setRepeat(Integer... repeat) {
        repeatArray = repeat;
        return this;
    }

    /**
     * A true at position i adds day i+1. For example, (false, true, true) gives [2, 3].
     */
    public AppointmentDialog setRepeat(boolean... repeat) {
        List<Integer> temp = new ArrayList<>();
        for (int i = 0; i < repeat.length; i++) {
            if (repeat[i])
                temp.add(i+1);
        }
        repeatArray = new Integer[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            repeatArray[i] = temp.get(i);
        }
        return this;
    }

    /**
     * Each day must be at least 1, because day d selects toggle d-1. Days above 7 are skipped.
     * Toggles are only switched on here, never cleared.
     */
    private void setRepeatView(Integer[] repeat) {

        if (repeat == null || repeat.length == 0) {
            return;
        }
        for (Integer i : repeat) {
            if (i<=7) {
                week.get(i - 1).setIsSelect(true);
            }
        }

    }




    /**
     * Reads the day of week in the GMT+8 zone minus one, so Sunday gives 0 and Saturday gives 6.
     */
    private int getWeek(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

}
