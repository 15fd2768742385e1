/*
 * Drives the fake call feature under Robolectric, from set-up through ringing to hang-up.
 * openSetUp reaches the set-up screen as a user would, from the main screen's Settings tab, and
 * builds that screen from the intent the app started. The set-up tests fill in the form and tap
 * Done, then read the stored preferences, the receiver's enabled state and the alarm that
 * fakeCallAlarm picks out. ring does the alarm's job by calling AlarmReceiver directly and
 * building the call screen it starts, so call tests can seed preferences and the quick-response
 * database first. State carried between steps lives in AppPrefs, the alarm manager shadow and the
 * queue of started activities that SettingsJobsTest.next reads.
 */
package com.zentarel.icontact.contactshandler.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;

import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.config.AppPrefs;
import app.calllog.ui.SettingsFragment;
import app.fakecall.ClockUpdateTask;
import app.fakecall.QuickResponseDbHelper;

/** Fake call set-up, its alarm, and the fake call screen. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every media source reports a 60000 ms duration with no preparation delay, so a ringtone
        // prepares at once and is still playing when a test checks it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock, so delayed posts
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Main screen, Settings tab, "Fake call" row. */
    private FackCallActivitySettingDialer openSetUp() {
        // Set before the main screen is built, so its start-up sees the app as the default dialer
        // with these permissions granted.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage(app.getPackageName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE);
        MainActivityDialer main = Robolectric.buildActivity(MainActivityDialer.class).setup().get();
        main.binding.llSetting.performClick();
        idle();
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        settings.getView().findViewById(R.id.fake_call).performClick();
        // SettingsJobsTest.next polls the looper until the row's intent appears; building from
        // that intent hands its extras to the set-up screen.
        return Robolectric.buildActivity(FackCallActivitySettingDialer.class, SettingsJobsTest.next()).setup().get();
    }

    /** The alarm set for the fake call (the main screen sets a reminder alarm of its own). */
    private ShadowAlarmManager.ScheduledAlarm fakeCallAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Matches on the receiver class in the pending intent's saved intent; null comes back
            // when no such alarm is set, as after a refused Done.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /** What the alarm does: AlarmReceiver starts the fake call screen. */
    private FackCallActivityDialer ring() {
        // Calls the receiver directly with an empty intent instead of waiting for the alarm; the
        // call screen it starts is then built from that started intent.
        new AlarmReceiver().onReceive(app, new Intent());
        return Robolectric.buildActivity(FackCallActivityDialer.class, SettingsJobsTest.next()).setup().get();
    }

    @Test
    public void setUpSchedulesTheAlarmThatOpensTheFakeCall() throws Exception {
        FackCallActivitySettingDialer setUp = openSetUp();
        setUp.binding.nameInput.setText("Alice");
        setUp.binding.numberInput.setText("5550123");
        // Progress 5 means five seconds: the label reads 5s, and the alarm below is due in 5000 ms
        // and repeats every 5000 ms.
        setUp.binding.seekbar1.setProgress(5);
        assertEquals("5s", setUp.binding.tvDuration.getText().toString());

        setUp.binding.tvDone.performClick();

        assertEquals("Alice", AppPrefs.getStringPref("infoName"));
        // Done enables AlarmReceiver as a component; ringing turns it off again, as the next call
        // test checks.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AlarmReceiver.class)));
        ShadowAlarmManager.ScheduledAlarm alarm = fakeCallAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(5000, alarm.getIntervalMs());
        // Some milliseconds pass between scheduling and this read, so the remaining delay is just
        // under 5000; the 4000 lower bound leaves slack for a slow run.
        long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(delay > 4000 && delay <= 5000);
        assertTrue(setUp.isFinishing());

        // Firing the alarm's pending intent delivers the broadcast, and after idling the receiver
        // has started the fake call screen.
        alarm.operation.send();
        idle();
        Intent call = SettingsJobsTest.next();
        assertEquals(FackCallActivityDialer.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void setUpNeedsANameAndATimer() {
        FackCallActivitySettingDialer setUp = openSetUp();

        setUp.binding.tvDone.performClick();
        // Name is checked before the timer: an empty form reports only the name, and once a name
        // is set the missing timer is reported.
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        setUp.binding.nameInput.setText("Alice");
        setUp.binding.tvDone.performClick();
        assertEquals("Set timer", ShadowToast.getTextOfLatestToast());

        // A refused Done sets no alarm and leaves the screen open.
        assertNull(fakeCallAlarm());
        assertFalse(setUp.isFinishing());
    }

    @Test
    public void fakeCallRingsIsAnsweredBySlideCountsAndEnds() throws Exception {
        AppPrefs.putStringPref("infoName", "Alice");
        AppPrefs.putStringPref("infoNumber", "5550123");
        // rrd 3 selects the tone asserted below as r12, the same index the ringtone screen stores
        // for its fourth row.
        AppPrefs.putIntPref("rrd", 3);
        // One stored response gives the message list below exactly one row.
        new QuickResponseDbHelper(app).addQuickResponse("Busy now.");
        FackCallActivityDialer call = ring();

        assertEquals("Alice", call.binding.nameText.getText().toString());
        assertEquals("5550123", call.binding.numberText.getText().toString());
        assertEquals(R.raw.r12, ((ShadowMediaPlayer) Shadow.extract(call.ringtonePlayer)).getSourceResId());
        assertTrue(call.ringtonePlayer.isPlaying());
        // Ringing disables AlarmReceiver again, undoing the enable step of set-up.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AlarmReceiver.class)));
        assertEquals(View.VISIBLE, call.binding.incomingLayout.slideToAct.getVisibility());
        // With no changebutton preference stored, the slide control shows and the answer buttons
        // stay hidden.
        assertEquals(View.GONE, call.binding.incomingLayout.answerButtons.getVisibility());

        call.binding.incomingLayout.messageButton.performClick();
        assertEquals(View.VISIBLE, call.binding.incomingLayout.messageLayout.getVisibility());
        assertEquals(1, call.binding.incomingLayout.recyclerView.getAdapter().getItemCount());
        // Remind replaces the message panel rather than showing both panels.
        call.binding.incomingLayout.remindButton.performClick();
        assertEquals(View.GONE, call.binding.incomingLayout.messageLayout.getVisibility());
        assertEquals(View.VISIBLE, call.binding.incomingLayout.remindLayout.getVisibility());

        call.binding.incomingLayout.slideToAct.completeSlider();
        // Two seconds of looper time let the delayed switch from the incoming to the answered
        // layout run, and the ringtone stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, call.binding.incomingLayout.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, call.binding.outgoingLayout.extraLayout.getVisibility());
        assertFalse(call.ringtonePlayer.isPlaying());
        // The call timer ticks on its own thread in real time, so the test sleeps 1.5 s and then
        // idles to run the text updates it posted; the text then reads between one and nine
        // seconds.
        Thread.sleep(1500);
        idle();
        assertTrue(call.binding.timer.getText().toString().matches("00:0[1-9]"));

        call.binding.outgoingLayout.speakerOption.performClick();
        assertTrue(call.speakerActive);
        call.binding.outgoingLayout.dialPadOption.performClick();
        assertEquals(View.VISIBLE, call.binding.outgoingLayout.dialPadLayout.getVisibility());
        call.binding.outgoingLayout.hideDialPadButton.performClick();
        assertEquals(View.VISIBLE, call.binding.outgoingLayout.optionsLayout.getVisibility());

        call.binding.outgoingLayout.endCallButton.performClick();
        assertEquals(app.getString(R.string.status_call_disconnected), call.binding.numberText.getText().toString());
        assertTrue(call.isFinishing());
        // Cancelling the call timer stops it ticking after the test ends.
        call.callTimer.cancel();
    }

    @Test
    public void callClocksCarryEachFullMinute() {
        FackCallActivityDialer call = ring();
        CallTimerTask timer = new CallTimerTask(call);
        // Each run adds one second; the sixtieth carries into the minutes, giving 01:00 rather
        // than 00:60.
        for (int i = 0; i < 60; i++) timer.run();
        assertEquals("01:00", call.binding.timer.getText().toString());

        // Resets the counters both tasks share, so the second clock starts from zero.
        call.seconds = call.minutes = 0;
        ClockUpdateTask clock = new ClockUpdateTask(new SlideCompleteListener(call));
        // 125 runs are 2 minutes and 5 seconds: carries at runs 60 and 120, then five more
        // seconds.
        for (int i = 0; i < 125; i++) clock.run();
        assertEquals("02:05", call.binding.timer.getText().toString());
    }

    @Test
    public void fakeCallWithButtonStyleShowsDefaultsAndDeclines() throws Exception {
        // changebutton 1 is the button style, the value the style screen stores for it.
        AppPrefs.putIntPref("changebutton", 1);
        FackCallActivityDialer call = ring();

        // This test stored no name or number, so the screen shows its defaults.
        assertEquals("Boss", call.binding.nameText.getText().toString());
        assertEquals("099999999", call.binding.numberText.getText().toString());
        assertEquals(R.raw.r10, ((ShadowMediaPlayer) Shadow.extract(call.ringtonePlayer)).getSourceResId());
        // The media shadow reports the duration set up above, not the file's, so the real WAV
        // length is read separately.
        assertTrue(SettingsJobsTest.seconds(R.raw.r10) > 0.5);
        assertEquals(View.VISIBLE, call.binding.incomingLayout.answerButtons.getVisibility());
        assertEquals(View.GONE, call.binding.incomingLayout.slideToAct.getVisibility());

        // Hanging up from the button style ends the call the same way as ending an answered one:
        // the number line shows the disconnected status and the screen finishes.
        call.binding.incomingLayout.hangUpLayout.performClick();
        assertEquals(app.getString(R.string.status_call_disconnected), call.binding.numberText.getText().toString());
        assertTrue(call.isFinishing());
    }
}
