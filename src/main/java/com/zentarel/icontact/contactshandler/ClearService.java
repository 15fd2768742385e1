package com.zentarel.icontact.contactshandler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ads.config.AppPrefs;

/**
 * Started by the splash and main screens, which reset "background_app" to 0. When the user
 * removes the app's task, it records "background_app" = 1, which CallService reads to reopen the
 * app once a call ends.
 */
public class ClearService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppPrefs.putIntPref("background_app", 1);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
