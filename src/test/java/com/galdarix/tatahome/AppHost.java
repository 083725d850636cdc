package com.galdarix.tatahome;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.stubserver.AppServer;
import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.service.UDeviceControllerService;
import com.galdarix.stubserver.MapServer;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.control.base.Robot;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run under Robolectric, as a phone would do it: the servers on loopback with the
 * settings pointed at them, the permissions granted, and each activity the app starts created in turn
 * (an intent with SINGLE_TOP or CLEAR_TOP reaches a live activity of its class through onNewIntent).
 */
public final class AppHost {
    public static AppServer server;
    public static MapServer map;
    private static final List<ActivityController<? extends Activity>> STACK = new ArrayList<>();
    private static final Map<String, Long> RUN_STARTS = new ConcurrentHashMap<>();

    private AppHost() {
    }

    /** Starts the servers once, points the app at them and grants the app's runtime permissions. */
    public static void start() throws Exception {
        forgetAppOfTestBefore();
        if (server == null) {
            server = new AppServer();
            int port = server.start();
            map = new MapServer(Robot::getPath);
            int mapPort = map.start();
            Robot.addPathListener((deviceId, x, y) -> {
                map.push(deviceId, new int[]{x, y});
                followRun(deviceId);
            });
            AppServer.useLocal(port, mapPort);
        }
        STACK.clear();
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> cls : Arrays.asList(UAccountService.class, UDeviceControllerService.class)) {
            Service service = Robolectric.buildService(cls).create().get();
            Intent intent = new Intent(app, cls);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    intent.getComponent(), service.onBind(intent));
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
    }

    /**
     * Each test is a new app process, but the SDK outlives the app of the test before: it keeps no
     * listener of that app, whose services are gone.
     */
    static void forgetAppOfTestBefore() {
        for (uSDKDevice device : uSDKDeviceManager.getSingleInstance().getDeviceList()) {
            device.setDeviceListener(null);
        }
    }

    /**
     * A robot's run is booked with the server when it ends (standby, charging or fault), with a
     * minute of cleaning for each second of the robot's clock.
     */
    private static void followRun(String deviceId) {
        if (RUN_STARTS.putIfAbsent(deviceId, System.currentTimeMillis()) != null) {
            return;
        }
        Robot robot = Robot.get(deviceId);
        robot.addListener(new Robot.Listener() {
            @Override
            public void onAttributeChange(Map<String, String> changed) {
                String state = changed.get("workState");
                if ("2".equals(state) || "4".equals(state) || "5".equals(state)) {
                    robot.removeListener(this);
                    List<int[]> path = Robot.getPath(deviceId);
                    server.recordClean(deviceId, RUN_STARTS.remove(deviceId), path.size(), path);
                }
            }

            @Override
            public void onAlarm(String alarm) {
            }
        });
    }

    /** Creates, starts and resumes the activity of the intent, as the launcher does. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        STACK.add(controller);
        return controller.get();
    }

    /** The activity on top: the last one created that is not finishing. */
    public static Activity top() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity activity = STACK.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Runs the main looper and the app's navigation for about the given time. */
    public static void run(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the main looper and the app's navigation until the condition holds; false on time-out. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            startNext();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits until an activity of the class is on top; it is returned, or null on time-out. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T waitForTop(Class<T> cls, long timeoutMillis) {
        waitFor(() -> cls.isInstance(top()), timeoutMillis);
        return cls.isInstance(top()) ? (T) top() : null;
    }

    private static void startNext() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            String name = next.getComponent().getClassName();
            ActivityController<? extends Activity> live = null;
            for (ActivityController<? extends Activity> c : STACK) {
                if (c.get().getClass().getName().equals(name) && !c.get().isFinishing() && !c.get().isDestroyed()) {
                    live = c;
                }
            }
            int reuse = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            if (live != null && (next.getFlags() & reuse) != 0) {
                for (int i = STACK.size() - 1; STACK.get(i) != live; i--) {
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                        STACK.get(i).get().finish();
                    }
                }
                live.newIntent(next);
                live.resume();
                continue;
            }
            try {
                launch(Class.forName(name).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Registers the phone with the sign-in service (as a user who registered before) and logs in on
     * the login screen as a user would; returns the main screen it leads to.
     */
    public static MainActivity signIn(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        uAccount.getSingleInstance().applyActivationCode(app, phone, new Ignore<>());
        uAccount.getSingleInstance().registerAndlogin(app, password, "123456", new Ignore<>());
        uAccount.getSingleInstance().logout(app, new Ignore<>());
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return waitForTop(MainActivity.class, 10000);
    }

    /** A listener for calls whose answer the host doesn't need. */
    public static class Ignore<T> implements IAccountListener<T> {
        @Override
        public void onResponseSuccess(T data) {
        }

        @Override
        public void onResponseFailed(RespCommonModel resp) {
        }

        @Override
        public void onHttpError(RespCommonModel resp) {
        }
    }

    /** The texts the activity shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes a PNG of the activity's window to target/screens/NAME.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
