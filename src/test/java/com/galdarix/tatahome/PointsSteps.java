package com.galdarix.tatahome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.SplashActivity;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.uhome.account.api.uAccount;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Steps the points tests share: what happened before the user opens the app (a robot of theirs
 * cleaned, they signed in on another phone), a guest who logs in from the interaction tab, and
 * finding views and texts on a screen.
 */
final class PointsSteps {

    private PointsSteps() {
    }

    /** One call to the backend as the user's app makes it on another phone, e.g. 02021 on "user". */
    static void call(String tel, String module, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tatahome.apiTestUrl") + module).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("transactionType", type);
        c.setRequestProperty("tel", tel);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            while (in.read() >= 0) {
                continue;
            }
        }
    }

    /**
     * The user's robot (bound to the phone) finished a cleaning run of the given minutes that
     * started at the given time; its daily cleaning tasks earn their points.
     */
    static void cleaned(String tel, int minutes, long startTime) throws Exception {
        String device = "PTS" + tel;
        String bind = "{\"deviceId\":\"" + device + "\",\"productCode\":\"TAB-R1\",\"data\":\"k" + tel + "\"}";
        call(tel, "equipment", "04108", bind);
        call(tel, "equipment", "04108", bind);
        List<int[]> path = new ArrayList<>();
        for (int i = 0; i < minutes % 50 + 3; i++) {
            path.add(new int[]{i, i % 4});
        }
        AppHost.server.recordClean(device, startTime, minutes, path);
    }

    /** Registers the phone with the sign-in service, as a user who registered before. */
    static void registered(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        uAccount.getSingleInstance().applyActivationCode(app, phone, new AppHost.Ignore<>());
        uAccount.getSingleInstance().registerAndlogin(app, password, "123456", new AppHost.Ignore<>());
        uAccount.getSingleInstance().logout(app, new AppHost.Ignore<>());
    }

    /** A fresh start of the app: the launcher leads a guest to the main screen. */
    static MainActivity startAsGuest() {
        UserInfoManager.clearAll();
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return AppHost.waitForTop(MainActivity.class, 5000);
    }

    /** Types the phone and password on the login screen in front and logs in. */
    static void logIn(String phone, String password) {
        LoginActivity login = AppHost.waitForTop(LoginActivity.class, 5000);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Waits until the screen shows the text (in any visible view). */
    static boolean waitForText(Activity activity, String text) {
        return AppHost.waitFor(() -> AppHost.texts(activity).contains(text), 8000);
    }

    /** Waits until the latest toast says the text. */
    static boolean waitForToast(String text) {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    /** The views with the id under the root, in view order (also the ones hidden). */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The text of each view with the id under the root. */
    static List<String> textsOf(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Lays the list out tall enough to hold all its rows. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    static void returnResult(Activity finished, Activity caller) {
        AppHost.waitFor(finished::isFinishing, 5000);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppHost.run(200);
    }

    @SafeVarargs
    static <T> List<T> list(T... items) {
        return Arrays.asList(items);
    }
}
