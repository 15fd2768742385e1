/*
 * Routes process lifecycle events to AppOpenManager without reflection, forwarding only ON_START,
 * to onStart.
 */
package com.zentarel.icontact.contactshandler.open;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // onAny marks the ON_ANY dispatch, and AppOpenManager has no ON_ANY handler.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, approveCall lets it block a second onStart for the same
            // dispatch; with none, the call always goes through.
            if (!hasLogger || methodCallsLogger.approveCall("onStart", 1)) {
                this.appOpenManager.onStart();
            }
        }
    }
}
