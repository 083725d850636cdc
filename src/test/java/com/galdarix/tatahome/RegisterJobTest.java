/*
 * Walks a guest through sign-up and profile completion with the AccountSteps helpers: from the
 * profile tab's avatar to the login screen, the two registration screens and PerfectInfoActivity.
 * It then reads the saved values back on the personal info screen. Each field on the completion
 * screen opens a popup picker, which is turned a set number of steps and confirmed before the next
 * field is tapped. The texts asserted at the end are what these turns produced.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.AccountSteps.popup;
import static com.galdarix.tatahome.AccountSteps.tap;
import static com.galdarix.tatahome.AccountSteps.tapInPopup;
import static com.galdarix.tatahome.AccountSteps.tapTo;
import static com.galdarix.tatahome.AccountSteps.text;
import static com.galdarix.tatahome.AccountSteps.turn;
import static com.galdarix.tatahome.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.PerfectInfoActivity;
import com.galdarix.tatahome.activity.PersonInfoActivity;
import com.galdarix.tatahome.activity.RegisterFirstActivity;
import com.galdarix.tatahome.activity.RegisterSecondActivity;
import com.galdarix.tatahome.util.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * Registration from the profile tab: the agreement, the phone and its code, the password, the
 * server sign-in, then the profile completion saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Test
    public void aNewUserRegistersAndCompletesTheProfile() throws Exception {
        MainActivity main = AccountSteps.startAsGuest();
        main.showTab(MainActivity.TAB_PROFILE);
        LoginActivity login = tapTo(main, R.id.iv_profile_avatar, LoginActivity.class);
        RegisterFirstActivity first = tapTo(login, R.id.tv_register, RegisterFirstActivity.class);
        // Gives the agreement popup on the first registration screen time to open before its agree
        // button is tapped.
        AppHost.run(700);
        tapInPopup(R.id.tv_agree);
        tap(first, R.id.cb_agreement);
        type(first, R.id.et_register_phone, "13100000001");
        RegisterSecondActivity second = tapTo(first, R.id.tv_next, RegisterSecondActivity.class);
        type(second, R.id.et_validate_code, "123456");
        type(second, R.id.et_register_password, "abc12345");
        PerfectInfoActivity perfect = tapTo(second, R.id.tv_register, PerfectInfoActivity.class);
        // Reaching the completion screen has already stored the new phone as the signed-in user.
        assertEquals("13100000001", UserInfoManager.getTel());

        tap(perfect, R.id.rl_blood_prefect_info);
        turn(popup().getContentView().findViewById(R.id.pv_blood), 2);
        tapInPopup(R.id.tv_confirm);
        tap(perfect, R.id.rl_birthday_prefect_info);
        View date = popup().getContentView();
        // The picker with id pv_month is turned by the year written here minus the current year, a
        // negative number of steps; with the day and hour turns below, this yields the birthday
        // asserted at the end.
        turn(date.findViewById(R.id.pv_month), 1990 - Calendar.getInstance().get(Calendar.YEAR));
        turn(date.findViewById(R.id.pv_day), -12);
        turn(date.findViewById(R.id.pv_day), 4);
        turn(date.findViewById(R.id.pv_hours), -31);
        turn(date.findViewById(R.id.pv_hours), 9);
        tapInPopup(R.id.tv_confirm);
        tap(perfect, R.id.rl_area_prefect_info);
        turn(popup().getContentView().findViewById(R.id.id_province), 2);
        tapInPopup(R.id.provice_pop_tv);
        tap(perfect, R.id.rl_interest_prefect_info);
        RecyclerView hobbies = popup().getContentView().findViewById(R.id.lv_interest);
        // The interest list is measured and laid out by hand so its rows exist as children; rows 1
        // and 3 give the two interests asserted at the end.
        hobbies.measure(0, 0);
        hobbies.layout(0, 0, 720, 1280);
        hobbies.getChildAt(1).findViewById(R.id.cb_interest).performClick();
        hobbies.getChildAt(3).findViewById(R.id.cb_interest).performClick();
        tapInPopup(R.id.tv_ok_interest);
        // Saving closes the completion screen and returns to MainActivity, which must show the
        // success toast.
        tapTo(perfect, R.id.tv_save_perfect_info, MainActivity.class);
        assertTrue(AccountSteps.toastShows("保存成功"));

        // Once signed in, the same avatar tap opens personal info instead of the login screen it
        // opened for the guest.
        AppHost.waitFor(() -> "用户0001".equals(text(main, R.id.tv_user_name)), 5000);
        PersonInfoActivity info = tapTo(main, R.id.iv_profile_avatar, PersonInfoActivity.class);
        assertEquals("AB型", text(info, R.id.tv_perinfo_bold));
        assertEquals("1990-05-10", text(info, R.id.tv_perinfo_birthday));
        assertEquals("广东省广州市天河区", text(info, R.id.tv_perinfo_area));
        assertEquals("运动,美食", text(info, R.id.tv_perinfo_interest));
    }
}
