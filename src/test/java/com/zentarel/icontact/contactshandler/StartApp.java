package com.zentarel.icontact.contactshandler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import adconfig.AdConfigServer;

/**
 * Starts the app on its host (Robolectric): the ad-config stand-in, the real Myapplication, the
 * manifest's providers, the launcher intent from the manifest; follows the app's own navigation
 * until it settles and prints the screen that is showing. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = AdConfigServer.start();
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            startProviders(app);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            for (int quiet = 0; intent != null || quiet < 30; ) {
                if (intent != null) {
                    screen = Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                    quiet = 0;
                }
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(screen).getNextStartedActivity();
                while (intent != null && (intent.getComponent() == null
                        || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                    intent = shadowOf(screen).getNextStartedActivity();
                }
                quiet++;
            }
            System.out.println("Showing: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Creates the manifest's content providers, as a phone does when the process starts; Robolectric
     * creates one only when it is first used.
     */
    public static void startProviders(android.content.Context app) throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
