package com.galdarix.tatahome;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates for each test (it takes the Test-named subclass of the
 * manifest's application). A phone creates the app once a process, Robolectric once a test in the
 * same class loader, so the default EventBus of the test before, which the app may install only
 * once, is dropped first.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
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
