package com.galdarix.tatahome;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates for each test (it takes the Test-named subclass of the
 * manifest's application). A phone creates the app once a process, Robolectric once a test in the
 * same class loader, so the default EventBus of the test before, which the app may install only
 * once, is dropped first. A thread an earlier test left running (the map socket's, say) may ask for
 * the default bus at any time: holding the lock that getDefault() takes to make one keeps it from
 * doing so before this app has installed its own.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        synchronized (EventBus.class) {
            try {
                Field instance = EventBus.class.getDeclaredField("defaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /**
     * Robolectric ends each test's app here. A robot still cleaning reports to the main looper every
     * second; its reports must not reach this app's views while the next test's app is being made.
     */
    @Override
    public void onTerminate() {
        AppHost.forgetAppOfTestBefore();
        super.onTerminate();
    }
}
