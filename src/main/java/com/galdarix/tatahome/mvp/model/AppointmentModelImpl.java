/*
 * Turns appointment requests into API calls and works out which open appointment comes next. Times
 * travel as minutes since midnight (hour * 60 + minute) plus weekday flags, and the season list
 * uses 1 to 7 for Monday to Sunday and 0 for a one-off entry. Listing goes to the main API service
 * and every change goes to the test service, each through the shared HTTP transformer.
 * getHourMinute12 keeps the open beans, looks first for one still ahead today, then for the
 * soonest on a later day; getTime, isOnDay and the two formatters turn the chosen bean into
 * display strings. It also writes the day tag, hour, minute and AM values back onto the beans it
 * is given.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.AppointmentContract;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.SortComparator;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppointmentModelImpl implements AppointmentContract.Model {
    @Override
    public Observable<BaseEntity<AppointmentListEntity>> loadAppointmentList(String productCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("equipmentCode", productCode);
        params.put("rows", 0);
        params.put("page", 0);
        // Unlike the calls that change appointments, the list is read from getApiService rather
        // than getApiTestService.
        return Api.getInstance().getApiService().getDeviceAppointmentList(params)
                .compose(Http.<BaseEntity<AppointmentListEntity>>httpTransformer());
    }

    @Override
    public Observable<BaseEntity<Data>> addAppointment(String productCode, int hour, int minute, List<Integer> season) {
        Map<String, Object> params = new HashMap<>();
        params.put("equipmentCode", productCode);
        // Minutes since midnight: 7:30 becomes 7 * 60 + 30 = 450, which getTime later splits back
        // into hour 7, minute 30 and the AM flag.
        params.put("reserveTime", hour * 60 + minute);
        // Only the days present in season are put, each as true, so absent days are left out of
        // the request rather than sent as false; 0 adds "once", and values outside 0 to 7 are
        // ignored. Comparing an Integer element with an int unboxes it, so a null element throws
        // NullPointerException.
        for (int i = 0; i < season.size(); i++) {
            if (season.get(i) == 1) {
                params.put("monday", true);
            } else if (season.get(i) == 2) {
                params.put("tuesday", true);
            } else if (season.get(i) == 3) {
                params.put("wednesday", true);
            } else if (season.get(i) == 4) {
                params.put("thursday", true);
            } else if (season.get(i) == 5) {
                params.put("friday", true);
            } else if (season.get(i) == 6) {
                params.put("saturday", true);
            } else if (season.get(i) == 7) {
                params.put("sunday", true);
            } else if (season.get(i) == 0) {
                params.put("once", true);
            }

        }
        // repeated is false for an empty list or when the first element is 0, and true otherwise:
        // [1, 3] sends monday, wednesday and repeated true, while [0] sends once and repeated
        // false. Only the first element is checked, so [0, 1] sends monday and once with repeated
        // false.
        if (season.size() > 0) {
            if (season.get(0) == 0) {
                params.put("repeated", false);
            } else {
                params.put("repeated", season.size() > 0);
            }
        } else {
            params.put("repeated", false);
        }

        return Api.getInstance().getApiTestService().addDeviceAppointment(params)
                .compose(Http.<BaseEntity<Data>>httpTransformer());
    }

    @Override
    public Observable<BaseEntity<Data>> editAppointment(String code, int hour, int minute, List<Integer> season) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("reserveTime", hour * 60 + minute);
        // Unlike addAppointment, all seven weekday keys are sent, true or false, so days left out
        // of season end up false; no "once" key is sent, and 0 only affects repeated below.
        params.put("monday", season.contains(1));
        params.put("tuesday", season.contains(2));
        params.put("wednesday", season.contains(3));
        params.put("thursday", season.contains(4));
        params.put("friday", season.contains(5));
        params.put("saturday", season.contains(6));
        params.put("sunday", season.contains(7));
        if (season.size() > 0) {
            if (season.get(0) == 0) {
                params.put("repeated", false);
            } else {
                params.put("repeated", season.size() > 0);
            }
        } else {
            params.put("repeated", false);
        }
        return Api.getInstance().getApiTestService().editDeviceAppointment(params)
                .compose(Http.<BaseEntity<Data>>httpTransformer());
    }

    /**
     * Closing, opening and deleting each send just the appointment code, to their own test-service
     * endpoint.
     */
    @Override
    public Observable<BaseEntity<Data>> closeAppointment(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return Api.getInstance().getApiTestService().closeDeviceAppointment(params)
                .compose(Http.<BaseEntity<Data>>httpTransformer());
    }

    @Override
    public Observable<BaseEntity<Data>> openAppointment(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return Api.getInstance().getApiTestService().openDeviceAppointment(params)
                .compose(Http.<BaseEntity<Data>>httpTransformer());
    }

    @Override
    public Observable<BaseEntity<Data>> deleteAppointment(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return Api.getInstance().getApiTestService().deleteDeviceAppointment(params)
                .compose(Http.<BaseEntity<Data>>httpTransformer());
    }

    /**
     * Splits minutes since midnight into {hour 0-23, minute, AM flag}: 810 gives 13, 30 and 0,
     * because i[2] is 1 only for hours before 12. The % 24 folds values past one day, so 1530
     * gives hour 1 and minute 30.
     */
    @Override
    public int[] getTime(int time) {
        int[] i = new int[3];
        i[0] = time / 60 % 24;
        i[1] = time % 60;
        i[2] = i[0] >= 12 ? 0 : 1;
        return i;
    }

    /**
     * Deduplicates in place, keeping each value where it first appears: [3, 1, 3] becomes [3, 1].
     * The argument is cleared, refilled and returned, so the caller's own list holds the result.
     */
    public static List<Integer> removeDuplicate(List<Integer> list) {
        Set set = new LinkedHashSet<Integer>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }


    /**
     * Returns {hour as two digits, minute as two digits, "AM" or "PM", weekday label} for the next
     * open appointment, or null when none is open or no open one has a weekday flagged.
     */
    @Override
    public String[] getHourMinute12(List<AppointmentListEntity.EquipmentCleanReservesBean> beanList) {
        // The instance is read once, so today's number and the current minute come from the same
        // moment.
        Calendar calendar = Calendar.getInstance();

        // Calendar numbering: Sunday = 1 ... Saturday = 7
        int systemDay = calendar.get(Calendar.DAY_OF_WEEK);

        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        List<AppointmentListEntity.EquipmentCleanReservesBean> isOpenbeanList = new ArrayList<>();

        // A bean whose isOpen is false is left out of every step below, even when today is
        // flagged.
        for (int i = 0; i < beanList.size(); i++) {
            AppointmentListEntity.EquipmentCleanReservesBean bean = beanList.get(i);
            if (bean.isOpen()) {
                isOpenbeanList.add(bean);
            }
        }
        L.d("devuser:" + isOpenbeanList.size());
        // With no open bean, null is returned before any weekday logic runs.
        if (isOpenbeanList.size() == 0) {
            L.d("devuser:null");
            return null;
        }
        // Monday = 1 ... Sunday = 7
        int currentDay = systemDay - 1;
        // Subtracting 1 maps Monday's 2 to 1 but Sunday's 1 to 0, which is wrapped to 7.
        if (currentDay == 0) {
            currentDay = 7;
        }
        List<Integer> tagList = new ArrayList<>();
        for (int i = 0; i < isOpenbeanList.size(); i++) {
            // A bean flagged for several days gets each tag in turn, so its day tag ends as its
            // last flagged day: Monday and Friday leave 5. tagList gets one entry per flag,
            // duplicates included.
            if (isOpenbeanList.get(i).isMonday()) {
                isOpenbeanList.get(i).setDayTag(1);
                tagList.add(1);
            }
            if (isOpenbeanList.get(i).isTuesday()) {
                isOpenbeanList.get(i).setDayTag(2);
                tagList.add(2);
            }
            if (isOpenbeanList.get(i).isWednesday()) {
                isOpenbeanList.get(i).setDayTag(3);
                tagList.add(3);
            }
            if (isOpenbeanList.get(i).isThursday()) {
                isOpenbeanList.get(i).setDayTag(4);
                tagList.add(4);
            }
            if (isOpenbeanList.get(i).isFriday()) {
                isOpenbeanList.get(i).setDayTag(5);
                tagList.add(5);
            }
            if (isOpenbeanList.get(i).isSaturday()) {
                isOpenbeanList.get(i).setDayTag(6);
                tagList.add(6);
            }
            if (isOpenbeanList.get(i).isSunday()) {
                isOpenbeanList.get(i).setDayTag(7);
                tagList.add(7);
            }
        }


        // tags and tagList are the same list object; tags is only tested with contains, so the
        // deduplication does not change the outcome.
        List<Integer> tags = removeDuplicate(tagList);
        List<AppointmentListEntity.EquipmentCleanReservesBean> currentBeanList = new ArrayList<>();
        // tags can contain today while every bean flagged for today has already passed. In that
        // case currentBeanList stays empty and the code falls through to the search below.
        if (tags.contains(currentDay)) {
            //存在今天的闹钟
            for (int i = 0; i < isOpenbeanList.size(); i++) {  //拿出今天的闹钟
                // Both sides are minutes since midnight, and >= keeps an entry set for the current
                // minute: at 9:15 (555) a 9:15 entry still counts as ahead.
                if (isOnDay(isOpenbeanList.get(i), currentDay)
                        && isOpenbeanList.get(i).getReserveTime() >= currentHour * 60 + currentMinute) {
                    currentBeanList.add(isOpenbeanList.get(i));
                }
            }
            // Which of several same-day entries is shown follows the order SortComparator gives,
            // since element 0 is taken.
            Collections.sort(currentBeanList, new SortComparator());
            if (currentBeanList != null && currentBeanList.size() != 0) {
                AppointmentListEntity.EquipmentCleanReservesBean bean = currentBeanList.get(0);
                // getTime's results are stored on the bean first, and the strings are built from
                // those stored fields.
                int[] reserves = getTime(bean.getReserveTime());
                bean.setHour(reserves[0]);
                bean.setMinute(reserves[1]);
                bean.setAM(reserves[2] == 1);
                String h = formatHour(bean.getHour());
                String m = formatMinute(bean.getMinute());
                String meridiem = bean.isAM() ? "AM" : "PM";
                String dayOfWeek = null;
                // The label is taken from today's number, because the chosen bean is flagged for
                // currentDay.
                switch (currentDay) {
                    case 1:
                        dayOfWeek = "周一";
                        break;
                    case 2:
                        dayOfWeek = "周二";
                        break;
                    case 3:
                        dayOfWeek = "周三";
                        break;
                    case 4:
                        dayOfWeek = "周四";
                        break;
                    case 5:
                        dayOfWeek = "周五";
                        break;
                    case 6:
                        dayOfWeek = "周六";
                        break;
                    case 7:
                        dayOfWeek = "周天";
                        break;
                }
                return new String[]{h, m, meridiem, dayOfWeek};
            }
        }

        // index stays -1 until some bean qualifies, and the Integer.MAX_VALUE start lets the first
        // flagged day found beat it.
        int index = -1;
        int nextDay = currentDay;
        int bestDelay = Integer.MAX_VALUE;
        // Each bean's first flagged day after today (up to the same weekday next week) is found,
        // and the bean whose occurrence comes soonest, counting its reserve time, is chosen.
        for (int i = 0; i < isOpenbeanList.size(); i++) {
            AppointmentListEntity.EquipmentCleanReservesBean bean = isOpenbeanList.get(i);
            int goalTime = bean.getReserveTime();

            for (int oneDay = 1; oneDay <= 7; oneDay++) {
                // Walks the week from tomorrow to today one week on. With Friday (5), oneDay 1
                // gives (4 + 1) % 7 + 1 = 6, oneDay 3 gives (4 + 3) % 7 + 1 = 1 (Monday), and
                // oneDay 7 gives 5 again, so an entry whose time today has passed is placed a week
                // ahead.
                int day = (currentDay - 1 + oneDay) % 7 + 1;
                if (isOnDay(bean, day)) {
                    // The score is whole days plus the reserve time, with no current time
                    // subtracted, and strict < keeps the earlier bean on a tie. Tomorrow at 08:00
                    // scores 1440 + 480 = 1920 and beats the day after at 06:00, which scores 2880
                    // + 360 = 3240.
                    if (oneDay * 24 * 60 + goalTime < bestDelay) {
                        bestDelay = oneDay * 24 * 60 + goalTime;
                        index = i;
                        nextDay = day;
                    }
                    // Only each bean's first flagged day is scored, because its later days can
                    // only score higher.
                    break;
                }
            }

        }
        // The walk reaches today again at oneDay 7, so index stays -1 only when no open bean has
        // any weekday flagged.
        if (index == -1) {
            //隔天没有闹钟了
            return null;
        } else {

            AppointmentListEntity.EquipmentCleanReservesBean bean = isOpenbeanList.get(index);
            int[] reserves = getTime(bean.getReserveTime());
            bean.setHour(reserves[0]);
            bean.setMinute(reserves[1]);
            bean.setAM(reserves[2] == 1);
            String h = formatHour(bean.getHour());
            String m = formatMinute(bean.getMinute());
            String meridiem = bean.isAM() ? "AM" : "PM";

            String dayOfWeek = "每天";
            // The condition holds whenever any of the seven flags is false, so "每天" survives only
            // for a bean flagged every day. In each case the first test is nextDay's own flag,
            // which isOnDay already found true, so the label names nextDay.
            if (!bean.isFriday() || !bean.isMonday() || !bean.isSaturday() || !bean.isSunday() || !bean.isThursday() || !bean.isTuesday() || !bean.isWednesday()) {
                // From nextDay onward, the first flagged day wins, with "周天" as the fallback. On day
                // 7 the label is always "周天".
                switch (nextDay) {
                    case 1:
                        if (bean.isMonday()) {
                            dayOfWeek = "周一";
                        } else if (bean.isTuesday()) {
                            dayOfWeek = "周二";
                        } else if (bean.isWednesday()) {
                            dayOfWeek = "周三";
                        } else if (bean.isThursday()) {
                            dayOfWeek = "周四";
                        } else if (bean.isFriday()) {
                            dayOfWeek = "周五";
                        } else if (bean.isSaturday()) {
                            dayOfWeek = "周六";
                        } else {
                            dayOfWeek = "周天";
                        }
                        break;
                    case 2:
                        if (bean.isTuesday()) {
                            dayOfWeek = "周二";
                        } else if (bean.isWednesday()) {
                            dayOfWeek = "周三";
                        } else if (bean.isThursday()) {
                            dayOfWeek = "周四";
                        } else if (bean.isFriday()) {
                            dayOfWeek = "周五";
                        } else if (bean.isSaturday()) {
                            dayOfWeek = "周六";
                        } else {
                            dayOfWeek = "周天";
                        }
                        break;
                    case 3:
                        if (bean.isWednesday()) {
                            dayOfWeek = "周三";
                        } else if (bean.isThursday()) {
                            dayOfWeek = "周四";
                        } else if (bean.isFriday()) {
                            dayOfWeek = "周五";
                        } else if (bean.isSaturday()) {
                            dayOfWeek = "周六";
                        } else {
                            dayOfWeek = "周天";
                        }
                        break;

                    case 4:
                        if (bean.isThursday()) {
                            dayOfWeek = "周四";
                        } else if (bean.isFriday()) {
                            dayOfWeek = "周五";
                        } else if (bean.isSaturday()) {
                            dayOfWeek = "周六";
                        } else {
                            dayOfWeek = "周天";
                        }
                        break;
                    case 5:
                        if (bean.isFriday()) {
                            dayOfWeek = "周五";
                        } else if (bean.isSaturday()) {
                            dayOfWeek = "周六";
                        } else {
                            dayOfWeek = "周天";
                        }
                        break;

                    case 6:
                        if (bean.isSaturday()) {
                            dayOfWeek = "周六";
                        } else {
                            dayOfWeek = "周天";
                        }
                        break;
                    case 7:
                        dayOfWeek = "周天";
                        break;
                }
            }


            return new String[]{h, m, meridiem, dayOfWeek};

        }
    }

    /**
     * Maps 1 to 7 (Monday to Sunday) to the bean's matching flag; any other number, 0 included,
     * gives false.
     */
    private boolean isOnDay(AppointmentListEntity.EquipmentCleanReservesBean bean, int day) {
        switch (day) {
            case 1:
                return bean.isMonday();
            case 2:
                return bean.isTuesday();
            case 3:
                return bean.isWednesday();
            case 4:
                return bean.isThursday();
            case 5:
                return bean.isFriday();
            case 6:
                return bean.isSaturday();
            case 7:
                return bean.isSunday();
        }
        return false;
    }

    /**
     * Converts a 0-23 hour to 12-hour form with two digits: 12 stays "12", 13 gives "01", 9 gives
     * "09", and 0 gives "00" because only 12 is special-cased.
     */
    private String formatHour(int hourOfDay) {
        if (hourOfDay == 12) {
            return "12";
        }
        return hourOfDay % 12 < 10 ? "0" + hourOfDay % 12 : hourOfDay % 12 + "";
    }

    /**
     * Pads to two digits: 5 gives "05", and 42 stays "42".
     */
    private String formatMinute(int minute) {
        return minute < 10 ? "0" + minute : minute + "";
    }

}
