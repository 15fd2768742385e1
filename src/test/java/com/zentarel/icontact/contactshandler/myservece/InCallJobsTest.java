/*
 * Robolectric tests cover the in-call service and the screens, notifications and receivers around
 * it, with the test acting as Telecom. setUp builds CallService, wraps the binder from onBind as
 * IInCallService, and installs a dynamic proxy as its in-call adapter. That proxy appends each
 * adapter method name with its arguments to the telecom list, so assertions compare those strings
 * with what the app asked Telecom to do. Calls are fed in as ParcelableCall objects through
 * addCall and updateCall, and the main looper is idled after each so that posted events reach the
 * screens. waitFor polls for asynchronous results, and press replays a notification button's saved
 * intent into the notification handler service.
 */
package com.zentarel.icontact.contactshandler.myservece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.zentarel.icontact.contactshandler.ClearService;
import com.zentarel.icontact.contactshandler.FakeProvider;
import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.activitys.CallLogNotificationsService;
import com.zentarel.icontact.contactshandler.myservece.activitys.MissedCallNotificationReceiver;
import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;
import com.zentarel.icontact.contactshandler.myservece.activitys.PostCallActivityDialer;
import com.zentarel.icontact.contactshandler.myservece.service.CallService;
import com.zentarel.icontact.contactshandler.myservece.utils.NotificationHandlerServiceDialer;
import com.zentarel.icontact.contactshandler.myservece.utils.ReminderBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.ads.config.AppPrefs;
import app.calllog.RecentsJobsTest;
import app.call.notify.NotificationHelper;

/**
 * Telecom is played by the test through the service's own binder (IInCallService) and
 * an in-call adapter that records what the app asks Telecom to do.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallJobsTest {
    /**
     * The adapter calls in the order they were made, for example answerCall[1, 0]. JUnit creates a
     * new test instance per test method, so each test starts with an empty list.
     */
    private final List<String> telecom = new ArrayList<>();
    private Application app;
    private CallService service;
    /**
     * The service's own binder interface; calling it plays Telecom's side.
     */
    private IInCallService telecomSide;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // NotificationHelper keeps the current call and the speech engine in static fields that
        // outlive a test, so both are cleared first.
        NotificationHelper.currentCall = null;
        NotificationHelper.tts = null;
        service = Robolectric.buildService(CallService.class).create().get();
        // Binding with the InCallService action returns the service's binder, and Stub.asInterface
        // wraps it so the test can call in directly.
        telecomSide = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        // The proxy returns null for every method. It logs the method name followed by
        // Arrays.toString of the arguments, or the name alone when there are no arguments.
        telecomSide.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        // The starting audio state is unmuted and on the earpiece, with the earpiece and speaker
        // available, so the speaker button has a route to switch to.
        telecomSide.onCallAudioStateChanged(new CallAudioState(false, CallAudioState.ROUTE_EARPIECE,
                CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's worker threads finish and runs what they post, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Makes at most 500 rounds of 10 ms, about 5 s in all, idling the main looper each round
        // so that work posted from other threads runs. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds a call with the given id and state. A null number gives a null handle; otherwise the
     * handle is a tel URI. The call has no children, lists the given ids as conferenceable, and
     * uses the current time as its connect time.
     */
    private static ParcelableCall call(String id, int state, String number, String... conferenceable) {
        return new ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setChildCallIds(Collections.emptyList()).setConferenceableCallIds(Arrays.asList(conferenceable))
                .setConnectTimeMillis(System.currentTimeMillis()).createParcelableCall();
    }

    /** Hands the call to the service as Telecom does; returns the first screen it opened (it may open several). */
    private Intent addCall(ParcelableCall parcelableCall) throws Exception {
        // Passes the call through the binder, as Telecom would, and then idles so the service's
        // reaction, including any activity start, happens before the queue is read.
        telecomSide.addCall(parcelableCall);
        idle();
        Intent first = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return first;
    }

    private ParentCallActivityDialer callScreen(Intent intent) {
        return Robolectric.buildActivity(ParentCallActivityDialer.class, intent).setup().get();
    }

    /**
     * Returns null when no notification with that id is posted, which waitFor and the assertNull
     * checks rely on.
     */
    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Starts the app's notification handler with the intent a notification button holds. */
    private void press(PendingIntent button) {
        // getSavedIntent is the intent the PendingIntent was created with, and startCommand
        // delivers it to the handler with start id 1.
        Intent intent = shadowOf(button).getSavedIntent();
        Robolectric.buildService(NotificationHandlerServiceDialer.class, intent).create().startCommand(0, 1);
    }

    private static void contact(String name, String number) {
        // Adds a phone_lookup row so the app's name lookup for that number finds the given name.
        FakeProvider.register(ContactsContract.AUTHORITY).insert(Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "phone_lookup"),
                values(ContactsContract.PhoneLookup.DISPLAY_NAME, name, ContactsContract.PhoneLookup.NUMBER, number));
    }

    /** The user removes the app's task, which ClearService records. */
    private static void leaveApp() {
        // The post-call tests call this before their call, and the post-call screen is then
        // expected once the last call disconnects.
        Robolectric.buildService(ClearService.class).create().get().onTaskRemoved(null);
    }

    /**
     * Takes alternating key and value strings. An odd count throws ArrayIndexOutOfBoundsException
     * when it reads the value after the last key.
     */
    public static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
        return values;
    }

    // The service follows Telecom's calls: a new call opens the call screen, state changes
    // and removals reach the screens through LiveEventBus.
    @Test
    public void callAddedOpensCallScreenAndRemovalUpdatesIt() throws Exception {
        Intent opened = addCall(call("1", Call.STATE_DIALING, "5550100"));
        // A dialing call opens the call screen, and addCall returns the intent that started it.
        assertEquals(ParentCallActivityDialer.class.getName(), opened.getComponent().getClassName());
        ParentCallActivityDialer screen = callScreen(opened);
        TextView timer = screen.findViewById(R.id.chronometer);
        assertEquals(app.getString(R.string.dialing), timer.getText().toString());

        // updateCall with the same id changes that call's state, and the timer text follows it.
        telecomSide.updateCall(call("1", Call.STATE_HOLDING, "5550100"));
        idle();
        assertEquals(app.getString(R.string.hold), timer.getText().toString());

        telecomSide.updateCall(call("1", Call.STATE_DISCONNECTED, "5550100"));
        idle();
        // Disconnecting the only call finishes the screen.
        assertTrue(screen.isFinishing());
    }

    // A ringing call gets the incoming notification; its Accept answers and Decline rejects.
    @Test
    public void incomingNotificationAcceptsAndDeclines() throws Exception {
        AppPrefs.putIntPref("v23", 1);
        addCall(call("1", Call.STATE_RINGING, "5550101"));
        // The notification is posted asynchronously, so the test polls for it.
        waitFor(() -> notification(4242) != null);
        assertEquals(app.getString(R.string.default_incoming_notification_channel_id), notification(4242).getChannelId());

        // With FLAG_NO_CREATE, getService returns the PendingIntent the app already made for this
        // component and action, or null if there is none. The lookup therefore also shows that the
        // app built the accept button.
        PendingIntent accept = PendingIntent.getService(app, 0, new Intent(app, NotificationHandlerServiceDialer.class)
                .setAction("screen.action.ACCEPT_CALL"), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        press(accept);
        // answerCall receives call id 1 and video state 0, which is VideoProfile.STATE_AUDIO_ONLY.
        assertEquals("answerCall[1, 0]", telecom.get(0));
        assertEquals(ParentCallActivityDialer.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The ringing vibration stops once Telecom reports the call answered.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        telecomSide.updateCall(call("1", Call.STATE_ACTIVE, "5550101"));
        idle();
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // A sticky restart of the handler brings no intent and does nothing.
        Robolectric.buildService(NotificationHandlerServiceDialer.class).create().get().onStartCommand(null, 0, 2);

        press(PendingIntent.getService(app, 0, new Intent(app, NotificationHandlerServiceDialer.class)
                .setAction("screen.action.DECLINE_CALL"), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        // rejectCall receives call id 1, false for sending no message, and null for the text.
        assertEquals("rejectCall[1, false, null]", telecom.get(1));
    }

    // With the announcer on, the caller is announced through text-to-speech.
    @Test
    public void announcerSpeaksForIncomingCall() throws Exception {
        AppPrefs.putStringPref("call_announcer", "on");
        AppPrefs.putStringPref("call_announcernumber", "numon");
        AppPrefs.putStringPref("startText", "Call from unknown number");
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        addCall(call("1", Call.STATE_RINGING, "5550112"));
        waitFor(() -> notification(4242) != null);
        // idleFor runs everything the main looper has scheduled within the next 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The engine reports it is ready, as a device's engine does.
        shadowOf(NotificationHelper.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The spoken text is the configured start text preceded by a space.
        assertEquals(" Call from unknown number", shadowOf(NotificationHelper.tts).getLastSpokenText());
    }

    // Input check: an empty announcement is not spoken.
    @Test
    public void announcerSkipsEmptyText() throws Exception {
        AppPrefs.putStringPref("call_announcer", "on");
        AppPrefs.putStringPref("call_announcernumber", "numon");
        addCall(call("1", Call.STATE_RINGING, "5550113"));
        waitFor(() -> notification(4242) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // No startText is set, and no speech engine is created at all.
        assertNull(NotificationHelper.tts);
    }

    // The incoming screen answers by its button row and declines.
    @Test
    public void incomingScreenAnswersAndDeclines() throws Exception {
        AppPrefs.putIntPref("changebutton", 1);
        // With changebutton at 1 the answer buttons are used; without it, the next test finds
        // button_1 gone and answers by the slider.
        ParentCallActivityDialer screen = callScreen(addCall(call("1", Call.STATE_RINGING, "5550102")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_incoming).getVisibility());

        screen.findViewById(R.id.layAns1).performClick();
        assertEquals("answerCall[1, 0]", telecom.get(0));
        // No updateCall followed the answer, so the service still has the call as ringing, and
        // this button sends rejectCall.
        screen.findViewById(R.id.layHangUp1).performClick();
        assertEquals("rejectCall[1, false, null]", telecom.get(1));
    }

    // With the default style the slider answers.
    @Test
    public void incomingScreenSliderAnswers() throws Exception {
        ParentCallActivityDialer screen = callScreen(addCall(call("1", Call.STATE_RINGING, "5550103")));
        assertEquals(View.GONE, screen.findViewById(R.id.button_1).getVisibility());

        ((com.ncorti.slidetoact.SlideToActView) screen.findViewById(R.id.slide_to_answer)).completeSlider();
        // idleFor(1 s) runs anything the slider's completion posted with a delay of up to one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("answerCall[1, 0]", telecom.get(0));
    }

    // A quick response declines the call and has Telecom send the text.
    @Test
    public void quickResponseDeclinesWithText() throws Exception {
        ParentCallActivityDialer screen = callScreen(addCall(call("1", Call.STATE_RINGING, "5550104")));
        screen.findViewById(R.id.loutMessage).performClick();
        RecyclerView replies = screen.findViewById(R.id.rv_clist);
        // Measuring and laying out give the list a size, so it creates child views; otherwise
        // getChildAt(0) returns null.
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 2000);
        assertEquals(4, replies.getAdapter().getItemCount());

        replies.getChildAt(0).performClick();
        // The reply text of row 0 is sent with true as the reject-with-message flag.
        assertEquals("rejectCall[1, true, Can\u2019t talk right now.]", telecom.get(0));
    }

    // "Remind me" declines and sets an alarm; the alarm's notification calls back.
    @Test
    public void remindMeAlarmRaisesNotificationThatCallsBack() throws Exception {
        // The contacts provider is registered but empty, so no name is found and the reminder
        // names the bare number.
        FakeProvider.register(ContactsContract.AUTHORITY);
        ParentCallActivityDialer screen = callScreen(addCall(call("1", Call.STATE_RINGING, "5550105")));
        screen.findViewById(R.id.loutRemindMe).performClick();
        screen.findViewById(R.id.tv_hour).performClick();
        // Picking the reminder option rejects the call without a message.
        assertEquals("rejectCall[1, false, null]", telecom.get(0));

        // A reminder for a second caller keeps its own alarm and number.
        ParentCallActivityDialer second = callScreen(addCall(call("2", Call.STATE_RINGING, "5550115")));
        second.findViewById(R.id.loutRemindMe).performClick();
        second.findViewById(R.id.tv_hour).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Both alarms stay scheduled. Setting an alarm with an equal PendingIntent would replace
        // the earlier one, so the two reminders must use different PendingIntents.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals("5550115", shadowOf(alarms.getScheduledAlarms().get(1).operation).getSavedIntent().getStringExtra("reminderNumber"));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // 9 * 60 * 1000 ms is nine minutes, so the first alarm is due later than that.
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() > 9 * 60 * 1000);
        // The receiver is called directly with the alarm's saved intent, as the alarm would
        // deliver it.
        new ReminderBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification reminder = notification(4245);
        assertEquals("Call Reminder For \u2981 5550105", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // actions[0] calls back. With CALL_PHONE granted it places a call to the reminder number
        // and removes the reminder notification.
        press(reminder.actions[0].actionIntent);
        TelecomManager telecomManager = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        assertEquals("5550105", shadowOf(telecomManager).getLastOutgoingCall().address.getSchemeSpecificPart());
        assertNull(notification(4245));
    }

    // In-call controls of one active call: mute, speaker, hold, DTMF keys, audio route, add call, end.
    @Test
    public void inCallControlsDriveTheCall() throws Exception {
        ParentCallActivityDialer screen = callScreen(addCall(call("1", Call.STATE_ACTIVE, "5550106")));
        screen.findViewById(R.id.loutMute).performClick();
        screen.findViewById(R.id.loutSpeaker).performClick();
        screen.findViewById(R.id.loutHold).performClick();
        screen.findViewById(R.id.loutKeypad).performClick();
        screen.findViewById(R.id.loutNum5).performClick();
        screen.findViewById(R.id.loutDecline).performClick();
        // The expected order is: mute on; setAudioRoute with 8, which is
        // CallAudioState.ROUTE_SPEAKER; hold; key 5 plays and then stops its tone; disconnect.
        // Opening the keypad sends nothing to Telecom.
        assertEquals(Arrays.asList("mute[true]", "setAudioRoute[8, null]", "holdCall[1]", "playDtmfTone[1, 5]",
                "stopDtmfTone[1]", "disconnectCall[1]"), telecom);
        // The pressed key also appears in the keypad's dial text.
        assertEquals("5", ((TextView) screen.findViewById(R.id.txtKeypadDial)).getText().toString());

        // Telecom moves the audio to the speaker: the proximity wake lock of the earpiece is let go.
        assertNotNull(screen.wakeLock);
        telecomSide.onCallAudioStateChanged(new CallAudioState(false, CallAudioState.ROUTE_SPEAKER,
                CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER));
        idle();
        // Once Telecom reports the speaker route, the screen releases the wake lock and sets the
        // field to null.
        assertNull(screen.wakeLock);
        // With Bluetooth at hand the same button takes the call there.
        telecomSide.onCallAudioStateChanged(new CallAudioState(false, CallAudioState.ROUTE_EARPIECE,
                CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER | CallAudioState.ROUTE_BLUETOOTH));
        idle();
        screen.findViewById(R.id.loutSpeaker).performClick();
        // 2 is CallAudioState.ROUTE_BLUETOOTH, so with Bluetooth available the speaker button
        // picks that route instead of the speaker.
        assertEquals("setAudioRoute[2, null]", telecom.get(telecom.size() - 1));

        screen.findViewById(R.id.loutAddCall).performClick();
        Intent dialer = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivityDialer.class.getName(), dialer.getComponent().getClassName());
        // Add call opens the main dialer with checkAddCall set to true.
        assertTrue(dialer.getBooleanExtra("checkAddCall", false));
    }

    // A closed call screen, resumed more than once, no longer follows the calls.
    @Test
    public void destroyedCallScreenStopsFollowingCalls() throws Exception {
        ActivityController<ParentCallActivityDialer> controller = Robolectric.buildActivity(ParentCallActivityDialer.class,
                addCall(call("1", Call.STATE_ACTIVE, "5550114"))).setup();
        // The screen is resumed twice and then destroyed. After the destroy, a disconnect must not
        // reach it, so it does not finish itself.
        controller.pause().resume().pause().stop().destroy();
        telecomSide.updateCall(call("1", Call.STATE_DISCONNECTED, "5550114"));
        idle();
        assertFalse(controller.get().isFinishing());
    }

    // With an active and a held call the screen names the held caller and offers swap and merge.
    @Test
    public void twoCallsSwapAndMerge() throws Exception {
        addCall(call("1", Call.STATE_HOLDING, "5550107"));
        // Call 2 lists call 1 as conferenceable, which is what allows merging the two.
        ParentCallActivityDialer screen = callScreen(addCall(call("2", Call.STATE_ACTIVE, "5550108", "1")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loutSwap).getVisibility());
        assertEquals("5550107", ((TextView) screen.findViewById(R.id.swapContactName)).getText().toString());

        screen.findViewById(R.id.loutSwap).performClick();
        screen.findViewById(R.id.loutMerge).performClick();
        // Swap unholds the held call 1, and merge conferences the active call 2 with call 1.
        assertEquals(Arrays.asList("unholdCall[1]", "conference[2, 1]"), telecom);
    }

    // The ongoing-call notification names the caller and hangs up.
    @Test
    public void ongoingNotificationHangsUp() throws Exception {
        // The lookup row lets the notification show the caller's name instead of the number.
        contact("Ann", "5550109");
        callScreen(addCall(call("1", Call.STATE_ACTIVE, "5550109")));
        waitFor(() -> notification(4243) != null);
        Notification ongoing = notification(4243);
        assertEquals("Ann", ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification must not have FLAG_INSISTENT, so its sound does not repeat.
        assertEquals(0, ongoing.flags & Notification.FLAG_INSISTENT);

        press(ongoing.actions[0].actionIntent);
        // The first action of the ongoing notification is hang-up, logged as disconnectCall for
        // call 1.
        assertEquals("disconnectCall[1]", telecom.get(telecom.size() - 1));

        // The next call's notification opens the screen on its own number.
        telecomSide.updateCall(call("1", Call.STATE_DISCONNECTED, "5550109"));
        callScreen(addCall(call("2", Call.STATE_ACTIVE, "5550115")));
        // The notification keeps the same id for the next call, so the test waits until its title
        // shows the second call's number.
        waitFor(() -> notification(4243) != null && "5550115".equals(notification(4243).extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
        // The content intent must carry the second call's number in incomingNumber, not the first
        // call's.
        assertEquals("5550115", shadowOf(notification(4243).contentIntent).getSavedIntent().getStringExtra("incomingNumber"));
    }

    // After the last call, the post-call screen shows the caller and its actions work.
    @Test
    public void postCallScreenAfterLastCall() throws Exception {
        leaveApp();
        // A call-log row for the number with type 2, which is CallLog.Calls.OUTGOING_TYPE, and a
        // 30-second duration.
        FakeProvider.register(CallLog.AUTHORITY).insert(CallLog.Calls.CONTENT_URI, values(CallLog.Calls.NUMBER, "5550110",
                CallLog.Calls.DATE, "1000", CallLog.Calls.DURATION, "30", CallLog.Calls.TYPE, "2"));
        addCall(call("1", Call.STATE_ACTIVE, "5550110"));
        telecomSide.updateCall(call("1", Call.STATE_DISCONNECTED, "5550110"));
        idle();
        Intent postCall = shadowOf(app).getNextStartedActivity();
        assertEquals(PostCallActivityDialer.class.getName(), postCall.getComponent().getClassName());

        PostCallActivityDialer screen = Robolectric.buildActivity(PostCallActivityDialer.class, postCall).setup().get();
        // No contact matches the number, so the name field shows the number and the add-contact
        // row is visible.
        assertEquals("5550110", ((TextView) screen.findViewById(R.id.txtContName)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loutAdd).getVisibility());
        screen.findViewById(R.id.loutMessage).performClick();
        assertEquals(Uri.parse("sms:5550110"), shadowOf(screen).getNextStartedActivity().getData());
        // Sending a message also finishes the post-call screen.
        assertTrue(screen.isFinishing());

        // Placing a call needs the call permission, not only the phone-state one.
        TelecomManager telecomManager = RecentsJobsTest.oneSim(screen);
        // Only READ_PHONE_STATE is granted, so the call button must not place a call.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        screen.findViewById(R.id.loutCall).performClick();
        assertTrue(shadowOf(telecomManager).getAllOutgoingCalls().isEmpty());
    }

    // Input check: a call without a number opens the screen but skips the post-call screen.
    @Test
    public void callWithoutNumberSkipsPostCall() throws Exception {
        leaveApp();
        // A call with a null number still opens the call screen. After it disconnects, no
        // post-call activity is started.
        assertNotNull(addCall(call("1", Call.STATE_DIALING, null)));
        telecomSide.updateCall(call("1", Call.STATE_DISCONNECTED, null));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Telecom's missed-call broadcast ends in a missed-call notification.
    @Test
    public void missedCallBroadcastPostsNotification() {
        // The service asks for pid 0 / uid 0, which a device answers as root: granted.
        shadowOf(app).grantPermissions(0, 0, Manifest.permission.READ_CALL_LOG);
        // A new missed-call row in the call log for the same number the broadcast names.
        FakeProvider.register(CallLog.AUTHORITY).insert(CallLog.Calls.CONTENT_URI, values(CallLog.Calls.NUMBER, "5550111",
                CallLog.Calls.DATE, "1000", CallLog.Calls.TYPE, String.valueOf(CallLog.Calls.MISSED_TYPE), CallLog.Calls.NEW, "1"));
        new MissedCallNotificationReceiver().onReceive(app, new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION)
                .putExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER, "5550111"));
        // The receiver hands the work to a service. The test takes that started intent and runs
        // onHandleIntent directly on the test thread.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(CallLogNotificationsService.class, started).create().get().onHandleIntent(started);

        // The service posts the missed-call notification with the title Missed call and the number
        // as its text.
        Notification missed = notification(4244);
        assertEquals("Missed call", missed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("5550111", missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapped, it opens the Missed list of the Recents tab.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // Building the main screen from the notification's saved content intent shows the recents
        // fragment in the fragment container.
        MainActivityDialer main = Robolectric.buildActivity(MainActivityDialer.class, shadowOf(missed.contentIntent).getSavedIntent()).setup().get();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmaent) instanceof app.calllog.RecentCallsFragment);
    }

    // Input check: a missed-call broadcast without a number starts nothing.
    @Test
    public void missedCallBroadcastWithoutNumberIsIgnored() {
        new MissedCallNotificationReceiver().onReceive(app, new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION));
        // Without the number extra, the receiver starts no service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
