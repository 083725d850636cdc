package com.galdarix.tatahome;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.MessageActivity;
import com.galdarix.tatahome.util.UserInfoManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Steps on the message screens that the message and push tests take, as a user takes them. */
public final class MessageSteps {

    private MessageSteps() {
    }

    /** From the robot tab's message button: the message centre, once its rows are in. */
    public static MessageActivity openMessageCentre(MainActivity main) {
        main.showTab(MainActivity.TAB_ROBOT);
        // The button takes one tap a second: a tap within a second of the last is tapped again.
        MessageActivity centre = null;
        for (int i = 0; i < 3 && centre == null; i++) {
            main.findViewById(R.id.iv_robot_customer).performClick();
            centre = AppHost.waitForTop(MessageActivity.class, 1500);
        }
        ViewGroup rows = centre.findViewById(R.id.ll_container);
        AppHost.waitFor(() -> rows.getChildCount() > 1, 5000);
        return centre;
    }

    /** The message centre's row of the type name. */
    public static View row(MessageActivity centre, String name) {
        ViewGroup rows = centre.findViewById(R.id.ll_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_message_type_item)).getText())) {
                return row.findViewById(R.id.rl_service_message);
            }
        }
        throw new AssertionError("no row " + name + " in " + AppHost.texts(centre));
    }

    /** The unread count a row of the message centre shows, "" when it shows none. */
    public static String unread(MessageActivity centre, String name) {
        TextView badge = row(centre, name).findViewById(R.id.tv_no_read_num);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Taps the row of the list, once the list shows it. */
    public static void tapItem(Activity screen, int listId, int index) {
        RecyclerView list = screen.findViewById(listId);
        AppHost.waitFor(() -> list.getChildCount() > index, 5000);
        list.getChildAt(index).performClick();
        AppHost.run(300);
    }

    /** The user closes the screens on top down to (not including) the one given. */
    public static void backTo(Activity screen) {
        while (AppHost.top() != screen) {
            AppHost.top().finish();
        }
    }

    /** The signed-in user's id, as the app sends it to the server. */
    public static String me() {
        return UserInfoManager.getUHomeId();
    }

    /** Another user (id "u" + phone) asks for a share of the device, as their app does after scanning its code. */
    public static String askForShare(String phone, String deviceId) throws IOException {
        return call("message", "06003", "u" + phone, phone, "{\"deviceId\":\"" + deviceId + "\"}");
    }

    /** One call to the server as the app of the user makes it; returns the answer's JSON. */
    public static String call(String module, String type, String uId, String phone, String body) throws IOException {
        Request request = new Request.Builder().url(System.getProperty("tatahome.apiTestUrl") + module)
                .header("transactionType", type).header("uId", uId).header("tel", phone)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
