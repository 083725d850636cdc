package com.galdarix.tatahome;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.tatahome.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: the servers on loopback, then the launcher, whose own code leads on
 * past the splash delay. Prints the screen on top and its texts and writes target/screens/start.png.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.start();
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        AppHost.run(4000);
        Activity top = AppHost.top();
        System.out.println("Screen on top: " + top.getClass().getName());
        System.out.println("Texts: " + AppHost.texts(top));
        System.out.println("Picture: " + AppHost.screenshot(top, "start").getAbsolutePath());
    }
}
