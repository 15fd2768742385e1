/*
 * Acts as the system's in-call service. For each added call it registers the shared callCallback,
 * starts the ringing vibration and flash, and posts an incoming notification: the notification
 * content is built on a worker thread and shown on the main thread through messageHandler. It also
 * opens ParentCallActivityDialer depending on screen, lock and call state. CallCallback relays
 * state and conference changes over LiveEventBus and stops the flash and vibration on any state
 * change. onCallRemoved unregisters the callback, closes a leftover post-call screen and, once no
 * call remains, may open PostCallActivityDialer. onCreate must have run first, since
 * preferenceDialer and callNotification are created there.
 */
package com.zentarel.icontact.contactshandler.myservece.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.Keep;

import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;
import com.zentarel.icontact.contactshandler.myservece.activitys.PostCallActivityDialer;
import com.zentarel.icontact.contactshandler.open.Myapplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ads.config.AppPrefs;
import app.keypad.FlashlightController;
import app.keypad.PhoneUtils;
import app.keypad.Preferences;
import app.notification.CallNotification;
import app.call.notify.CallWrapper;
import app.call.notify.CallStateChange;
import app.call.notify.NotificationContent;

import java.util.List;

@Keep
public class CallService extends InCallService {
    /**
     * The most recently added call, overwritten by each onCallAdded and not cleared when that call
     * is removed.
     */
    public Call call;
    /**
     * Set to this in onCreate and also handed to Myapplication so other code can reach the running
     * service.
     */
    public CallService callService;
    public CallNotification callNotification;
    /**
     * Lets startLED start blinking only once and lets stopLED act only after startLED actually
     * started it.
     */
    private boolean isLedOn = false;
    /**
     * Created in onCreate; onCallRemoved reads the PostCallScreen flag from it.
     */
    private Preferences preferenceDialer;
    /**
     * Bound to the main looper, so showNotification runs on the main thread even though
     * buildNotificationContent posts from a worker thread; a failure is printed and the message
     * dropped.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            try {
                callNotification.showNotification((NotificationContent) message.obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * One instance serves every call, so onCallRemoved can unregister it from each call.
     */
    public final CallCallback callCallback = new CallCallback(this);

    /**
     * The constructor ignores its argument; as an inner class it reaches the service through the
     * enclosing instance.
     */
    public final class CallCallback extends Call.Callback {
        public CallCallback(CallService callService) {
        }

        /**
         * Any state change, not only answer or hang-up, stops the ringing flash and the ringing
         * vibration. stopLED does nothing while the flash is off.
         */
        @Override
        public void onStateChanged(Call call, int state) {
            LiveEventBus.get("update_call_state").post(new CallStateChange(call, state));
            stopLED();
            if (AppPrefs.getIntPref("v23") == 1) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
            }
        }

        @Override
        public void onConferenceableCallsChanged(Call call, List<Call> conferenceableCalls) {
        }

        /**
         * Fires on the conference parent when its child list changes, so listeners receive the
         * conference call itself.
         */
        @Override
        public void onChildrenChanged(Call call, List<Call> children) {
            if (call != null) {
                LiveEventBus.get("update_call_to_conference").post(call);
            }
        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            super.onDetailsChanged(call, details);
        }

        @Override
        public void onHandoverFailed(Call call, int failureReason) {
            super.onHandoverFailed(call, failureReason);
        }

        /**
         * Posts the parent, so listeners get the conference call whether the change is seen from
         * the parent or a child side; a call leaving a conference gets a null parent and posts
         * nothing.
         */
        @Override
        public void onParentChanged(Call call, Call parent) {
            if (parent != null) {
                LiveEventBus.get("update_call_to_conference").post(parent);
            }
        }

        @Override
        public void onCallDestroyed(Call call) {
        }

        @Override
        public void onConnectionEvent(Call call, String event, Bundle extras) {
        }

        @Override
        public void onCannedTextResponsesLoaded(Call call, List<String> cannedTextResponses) {
            super.onCannedTextResponsesLoaded(call, cannedTextResponses);
        }

        @Override
        public void onPostDialWait(Call call, String remainingPostDialSequence) {
            super.onPostDialWait(call, remainingPostDialSequence);
        }

        @Override
        public void onVideoCallChanged(Call call, InCallService.VideoCall videoCall) {
            super.onVideoCallChanged(call, videoCall);
        }

        @Override
        public void onHandoverComplete(Call  call) {

            super.onHandoverComplete(call);
        }

        @Override
        public void onRttModeChanged(Call call, int  mode) {
            super.onRttModeChanged(call, mode);
        }

        @Override
        public void onRttStatusChanged(Call call, boolean   enabled, Call.RttCall  rttCall) {
            super.onRttStatusChanged(call, enabled, rttCall);
        }

        @Override
        public void onRttRequest(Call call, int  id) {
            super.onRttRequest(call, id);
        }

        @Override
        public void onRttInitiationFailure(Call call, int  reason) {
            super.onRttInitiationFailure(call, reason);
        }
    }

    /**
     * Body is the handle's scheme-specific part, e.g. "tel:5551234" gives "5551234", and the title
     * is the contact name found for it. A call without details or handle throws here;
     * createIncomingNotification catches it.
     */
    public void buildNotificationContent(CallWrapper callWrapper) throws Exception {
        NotificationContent notificationContent = new NotificationContent();
        notificationContent.callWrapper = callWrapper;
        notificationContent.title = PhoneUtils.findContactNameFromContext(this, notificationContent.body = callWrapper.call.getDetails().getHandle().getSchemeSpecificPart());
        Message message = new Message();
        message.obj = notificationContent;
        messageHandler.sendMessage(message);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        // Unregister first so the removed call delivers no more callbacks to this service.
        call.unregisterCallback(callCallback);
        LiveEventBus.get("update_call_list").post(call);
        // Closes any post-call screen still open from an earlier call.
        cleanUpAskPop();

        String number = null;
        try {
            // For a conference the number comes from its first child; no children or a missing
            // handle throws, leaving number null, which skips the post-call work below.
            number = call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) ? call.getChildren().get(0).getDetails().getHandle().getSchemeSpecificPart() : call.getDetails().getHandle().getSchemeSpecificPart();
        } catch (Exception e) {
        }

        // Post-call work runs only after the last call is gone, with a known number and with
        // PostCallScreen enabled (default true).
        if (getCalls().size() == 0 && number != null && preferenceDialer.prefs.getBoolean("PostCallScreen", true)) {

            // The post-call screen opens only when the int preference background_app is 1.
            if (AppPrefs.getIntPref("background_app") == 1) {
                Intent intent = new Intent(getApplicationContext(), PostCallActivityDialer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra("number", number);
                getApplicationContext().startActivity(intent);
            }

            // Cancels any ringing vibration still running when the last call ends.
            if (AppPrefs.getIntPref("v23") == 1) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();
            }
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCallAdded(Call addedCall) {
        super.onCallAdded(addedCall);
        boolean inProgress = true;
        call = addedCall;

        // inProgress: the call is outgoing or already in progress rather than newly ringing
        if (call.getState() == Call.STATE_ACTIVE || call.getState() == Call.STATE_DIALING || call.getState() == Call.STATE_CONNECTING || call.getState() == Call.STATE_HOLDING ||
                call.getState() == Call.STATE_DISCONNECTED) {
        } else {
            inProgress = false;
        }

        // Registered before any screen is launched, so state changes from here on reach the
        // callback.
        call.registerCallback(callCallback);
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String number =  null;
        // number stays null when there is no handle, and is then passed as a null incomingNumber
        // extra.
        if (call.getDetails() != null && call.getDetails().getHandle() != null) {
            number = call.getDetails().getHandle().getSchemeSpecificPart();
        }
        // Screen off: a ringing call also gets the notification, and the call screen is launched
        // in every state.
        if (!powerManager.isInteractive()) {
            if (call.getState() == Call.STATE_RINGING) {
                createIncomingNotification(new CallWrapper(call));
            }
            Intent  screenIntent = new Intent(getApplicationContext(), ParentCallActivityDialer.class);
            screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            screenIntent.putExtra("show_relaunch", false);

            screenIntent.putExtra("incomingNumber",  number);
            screenIntent.putExtra("isNew", true);
            startActivity(screenIntent);
        } else {
            if (call.getState() == Call.STATE_RINGING) {
                if (AppPrefs.getIntPref("v23") == 1) {
                    VibrationEffect vibrationEffect;
                    Vibrator vibrator = null;
                    // Above Q the VibrationEffect API is used; older versions take the plain
                    // millisecond duration.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // A 50000 ms one-shot, i.e. 50 seconds; it is cancelled when a call's
                        // state changes or once no calls remain.
                        vibrationEffect = VibrationEffect.createOneShot(50000, VibrationEffect.DEFAULT_AMPLITUDE);
                        vibrator.vibrate(vibrationEffect);
                    } else {
                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(50000);

                    }

                }
                createIncomingNotification(new CallWrapper(call));
            }


            // Above N the call screen is launched here unconditionally; the keyguard checks below
            // may launch it again with CLEAR_TOP.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                Intent screenIntent = new Intent(getApplicationContext(), ParentCallActivityDialer.class);
                screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                screenIntent.putExtra("show_relaunch", false);


                screenIntent.putExtra("incomingNumber",  number);
                screenIntent.putExtra("isNew", true);
                startActivity(screenIntent);
            }

            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                // When unlocked, the screen is relaunched only for an outgoing or in-progress
                // call, when more than one call exists, or on the one manufacturer matched here; a
                // single ringing call relies on the launch above and the notification.
                if (inProgress || getCalls().size() > 1 || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                    Intent screenIntent = new Intent(getApplicationContext(), ParentCallActivityDialer.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    screenIntent.putExtra("show_relaunch", false);


                    screenIntent.putExtra("incomingNumber",  number);
                    screenIntent.putExtra("isNew", true);
                    startActivity(screenIntent);
                    if (getCalls().size() > 1) {
                        // The list update is posted with a 100 ms delay, after the screen launch
                        // just above.
                        LiveEventBus.get("update_call_list").postDelay(call, 100);
                    }
                }


            } else {
                // When locked, the screen is relaunched without the show_relaunch extra.
                Intent screenIntent = new Intent(getApplicationContext(), ParentCallActivityDialer.class);
                screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                screenIntent.putExtra("incomingNumber",  number);
                screenIntent.putExtra("isNew", true);
                startActivity(screenIntent);

            }
        }
        // addedCall is the same object as call. Only a ringing call starts the flash.
        if (addedCall.getState() == Call.STATE_RINGING) {
            startLED();
        }


    }

    @Override
    public void onCallAudioStateChanged(CallAudioState callAudioState) {
        if (callAudioState != null) {
            // Listeners receive only non-null audio states; the superclass still gets every one.
            LiveEventBus.get("CallAudioState").post(callAudioState);
        }
        super.onCallAudioStateChanged(callAudioState);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before callNotification exists, so code that reaches the service through
        // Myapplication must not rely on callNotification during this call.
        callService = this;
        preferenceDialer = new Preferences(this);

        ((Myapplication) getApplicationContext()).callService = callService;
        callNotification = new CallNotification(getApplicationContext());
    }

    public void startLED() {

        if (!isLedOn) {
            // Blinking starts only when the string preference flashlight equals "on"; otherwise
            // isLedOn stays false and stopLED does nothing.
            if (AppPrefs.getStringPref("flashlight").equals("on")) {
                int blinkInterval = 800;
                // Blinks with an 800 ms interval, passing -1 as the second argument.
                FlashlightController.getInstance(this).startBlinking(blinkInterval, -1);

                isLedOn = true;
            }
        }
    }


    /**
     * Cancels the blink timer and turns the torch off. Does nothing unless startLED turned blinking
     * on.
     */
    public void stopLED() {
        if (isLedOn) {
            FlashlightController flashlightController = FlashlightController.getInstance(this);
            if (flashlightController.blinkTimer != null) {
                flashlightController.blinkTimer.cancel();
            }
            if (flashlightController.torchOn) {
                flashlightController.setTorch(false);
            }
            flashlightController.setTorch(false);
            FlashlightController.getInstance(this).startBlinking(800, 1);

            isLedOn = false;
        }
    }

    /**
     * Runs finishPostCallActivity on a new thread; the catch covers only starting that thread.
     */
    public static void cleanUpAskPop() {
        try {
            new Thread(CallService::finishPostCallActivity).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing the static field after finish makes a repeat call do nothing.
     */
    public static void finishPostCallActivity() {
        Activity activityPost = PostCallActivityDialer.activity;
        if (activityPost != null) {
            activityPost.finish();
            PostCallActivityDialer.activity = null;
        }
    }

    /**
     * Runs the build, including the contact-name lookup, off the calling thread; any failure is
     * printed and no notification is shown.
     */
    public void createIncomingNotification(CallWrapper callWrapper) {
        new Thread(() -> {
            try {
                buildNotificationContent(callWrapper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

}
