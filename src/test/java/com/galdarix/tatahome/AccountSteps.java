package com.galdarix.tatahome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.SplashActivity;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.uhome.account.api.uAccount;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

/**
 * Steps the account and profile tests share: a user's taps, typing and wheel turns, and what the
 * app shows in answer.
 */
final class AccountSteps {

    private AccountSteps() {
    }

    /** A fresh start: the launcher leads a guest to the main screen. */
    static MainActivity startAsGuest() throws Exception {
        AppHost.start();
        UserInfoManager.clearAll();
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = AppHost.waitForTop(MainActivity.class, 5000);
        assertNotNull("the start leads to the main screen", main);
        return main;
    }

    /** An account the sign-in service knows, as one registered before; the app keeps no trace of it. */
    static void account(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        uAccount.getSingleInstance().applyActivationCode(app, phone, new AppHost.Ignore<>());
        uAccount.getSingleInstance().registerAndlogin(app, password, "123456", new AppHost.Ignore<>());
        uAccount.getSingleInstance().logout(app, new AppHost.Ignore<>());
        AppHost.run(100);
    }

    /** Logs in on the login screen as a user does and returns the main screen it leads to. */
    static MainActivity logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        MainActivity main = tapTo(login, R.id.tv_login, MainActivity.class);
        AppHost.run(1000);
        return main;
    }

    /** A user who signed up before, logged in from the profile tab, on the main screen. */
    static MainActivity loggedIn(String phone, String password) throws Exception {
        MainActivity main = startAsGuest();
        account(phone, password);
        main.showTab(MainActivity.TAB_PROFILE);
        return logIn(tapTo(main, R.id.rl_profile, LoginActivity.class), phone, password);
    }

    /** Taps the view and waits for the screen of the class to come on top. */
    static <T extends Activity> T tapTo(View view, Class<T> next) {
        view.performClick();
        T top = AppHost.waitForTop(next, 5000);
        assertNotNull(next.getSimpleName() + " opens", top);
        return top;
    }

    static <T extends Activity> T tapTo(Activity activity, int id, Class<T> next) {
        return tapTo(activity.findViewById(id), next);
    }

    /**
     * What a phone does when a screen closes and the one below comes back: the result the closed one
     * set, then onResume (the host creates screens but leaves these two to the test).
     */
    static void back(Activity closed, Activity below) {
        assertTrue(closed.getClass().getSimpleName() + " closes", AppHost.waitFor(closed::isFinishing, 5000));
        if (shadowOf(closed).getResultIntent() != null) {
            shadowOf(below).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
        AppHost.run(100);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.run(100);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The popup shown last. */
    static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup shows", popup);
        return popup;
    }

    static void tapInPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
        AppHost.run(100);
    }

    /** Drags a wheel by the given number of rows (up for a later row, down for an earlier one), as a finger does. */
    static void turn(View wheel, int rows) {
        int row = wheel.getResources().getDimensionPixelSize(R.dimen.wheelview_item_height);
        long t = SystemClock.uptimeMillis();
        float y = 400;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < Math.abs(rows); i++) {
            y -= Integer.signum(rows) * row;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The alias the push service holds, or null (the push stand-in keeps it to itself). */
    static String pushAlias() throws Exception {
        Field alias = JPushInterface.class.getDeclaredField("sAlias");
        alias.setAccessible(true);
        return (String) alias.get(null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text. */
    static boolean toastShows(String text) {
        return AppHost.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
    }
}
