/*
 * Exercises the main screen's Settings tab and each screen it opens, under Robolectric. setUp
 * builds the main screen, switches to the Settings tab and empties the started-activity queue.
 * After that, open taps a row, reads the next started intent and builds that screen from it; next,
 * with its looper polling, is shared with FakeCallJobsTest. Checks read back what the screens
 * store in AppPrefs or the helper databases, the intents they start, their dialogs and toasts, and
 * shadow state such as the torch, vibrator and media players. One test binds CallService as the
 * telecom in-call service and adds a ringing call, to see the vibrate and flash switches act.
 */
package com.zentarel.icontact.contactshandler.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.provider.BlockedNumberContract;
import android.provider.Settings;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.FakeProvider;
import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.service.CallService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Collections;

import app.ads.config.AppPrefs;
import app.calllog.ui.SettingsFragment;
import app.fakecall.QuickResponseDbHelper;
import app.fakecall.QuickResponseSwipeCallback;
import app.fakecall.SpeedDialDbHelper;
import app.keypad.FlashlightController;

/** The Settings tab, the screens it opens, and what the switches do to a ringing call. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private Application app;
    private MainActivityDialer main;
    /**
     * The Settings tab fragment, found in the main screen's container once the tab is shown; rows
     * are clicked through its view.
     */
    private SettingsFragment settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers FakeProvider under the contacts and blocked-number authorities, so queries and
        // inserts on them, such as the blocked-number list, work in the test.
        FakeProvider.register("com.android.contacts");
        FakeProvider.register("com.android.blockednumber");
        // Every media source reports 1000 ms with no preparation delay, so previews prepare at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The default dialer role and these permissions are set before the main screen is built,
        // so its start-up sees them.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage(app.getPackageName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        // setup runs the main screen through create, start and resume before the Settings tab is
        // tapped.
        main = Robolectric.buildActivity(MainActivityDialer.class).setup().get();
        main.binding.llSetting.performClick();
        idle();
        settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Drops what the main screen started for itself (the keypad's dialer-role request).
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts, waiting out the ad step in front of it. */
    static Intent next() {
        // Polls up to 40 times, idling 250 ms of looper time between polls, so up to 10 s of
        // delayed posts such as the ad step can run; returns null if nothing starts in that time.
        for (int i = 0; i < 40; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return null;
    }

    /** The next started activity of the given screen, skipping pickers and choosers. */
    private Intent next(Class<?> screen) {
        Intent intent = next();
        // Skips intents with no component, such as choosers, and intents for other screens;
        // returns null once the polling in next runs out.
        while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName()))) {
            intent = next();
        }
        return intent;
    }

    /** Taps a row of the Settings tab and starts the screen the app opens for it. */
    private <T extends Activity> ActivityController<T> open(int row, Class<T> screen) {
        settings.getView().findViewById(row).performClick();
        Intent intent = next();
        // Fails at once if the row opened some other screen, such as a permission page.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent passes its extras to the new screen, and setup runs it
        // through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** How long a ringtone of res/raw (a WAV file) plays: its samples over the byte rate in its header. */
    static double seconds(int rawId) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(rawId)) {
            byte[] wav = in.readAllBytes();
            // A canonical WAV header is 44 bytes and holds the byte rate as a little-endian int at
            // offset 28, so the rest of the file divided by that rate is the playing time; for
            // example, 88244 bytes at 88200 bytes per second gives 1.0 s.
            return (wav.length - 44) / (double) ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView creates holders only during layout, so the list is measured and laid out
        // in a fixed 1080 by 5000 box; without this, findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void settingsTabOpensEachScreenAndTheRatePolicyAndShareLinks() {
        // Pairs each row id with the screen its click must start; next is read after each click,
        // so every intent is checked before the following click.
        Object[][] rows = {{R.id.speed_dial, SpeedDialActivity.class}, {R.id.change_wallpaper, ChangeWallpaperActivityDialer.class},
                {R.id.change_call_button, ChangeCallButtonStyleActivityDialer.class}, {R.id.call_block, CallBlockActivityDialer.class},
                {R.id.change_ringtone, ChangeRingtoneActivityDialer.class}, {R.id.quick_response, QuickRsponseActivityDialer.class},
                {R.id.flash_oncall, FlashOnCallActivityDialer.class}, {R.id.fake_call, FackCallActivitySettingDialer.class}};
        for (Object[] row : rows) {
            settings.getView().findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), next().getComponent().getClassName());
        }

        settings.getView().findViewById(R.id.ll_rate).performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens a VIEW intent for the app's own store page, built from its package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), rate.getDataString());

        settings.getView().findViewById(R.id.ll_policy).performClick();
        Intent policy = next();
        // The policy link goes to a fixed browser package rather than to any handler.
        assertEquals("com.android.chrome", policy.getPackage());
        assertEquals("https://privacy-policy.example/", policy.getDataString());

        settings.getView().findViewById(R.id.ll_about).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing uses ACTION_SEND with text that ends in the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void ringtoneRowAsksForWriteSettingsAccessFirst() {
        // Denying the write-settings app op leaves the app unable to write system settings, so the
        // row starts the system page that grants that access instead of the ringtone screen.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);

        settings.getView().findViewById(R.id.change_ringtone).performClick();

        Intent request = next();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        // The page is scoped to this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), request.getDataString());
    }

    @Test
    public void darkModeIsStoredAppliedAndKeptForTheNextStart() {
        // dark 2 selects the dark theme; switching finishes and restarts the main screen, and the
        // restart intent is built below to check the theme it applies.
        settings.switchOffDarkImage.performClick();

        assertEquals(2, AppPrefs.getIntPref("dark"));
        assertTrue(main.isFinishing());
        Intent restart = next();
        MainActivityDialer again = Robolectric.buildActivity(MainActivityDialer.class, restart).setup().get();
        TypedValue bg = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.bg, bg, true);
        // The theme's bg attribute resolving to bg_dark shows the stored choice was applied at
        // start-up.
        assertEquals(ContextCompat.getColor(app, R.color.bg_dark), bg.data);

        again.binding.llSetting.performClick();
        idle();
        SettingsFragment tab = (SettingsFragment) again.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The restarted tab shows the on switch, and tapping it stores dark 1.
        assertEquals(View.VISIBLE, tab.switchOnDarkImage.getVisibility());
        tab.switchOnDarkImage.performClick();
        assertEquals(1, AppPrefs.getIntPref("dark"));
    }

    @Test
    public void vibrateSwitchStoresItsState() {
        // Vibrate starts off; v23 1 means on and 0 means off, and only the matching image is
        // visible.
        assertEquals(View.VISIBLE, settings.switchOffImage.getVisibility());

        settings.switchOffImage.performClick();
        assertEquals(1, AppPrefs.getIntPref("v23"));
        assertEquals(View.VISIBLE, settings.switchOnImage.getVisibility());

        settings.switchOnImage.performClick();
        assertEquals(0, AppPrefs.getIntPref("v23"));
        assertEquals(View.VISIBLE, settings.switchOffImage.getVisibility());
    }

    @Test
    public void flashOnCallIsStoredAndTheTestLightsTheTorch() {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Adds camera 0 so torch calls have a device to act on and the shadow records its torch
        // mode.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<FlashOnCallActivityDialer> controller = open(R.id.flash_oncall, FlashOnCallActivityDialer.class);
        FlashOnCallActivityDialer flash = controller.get();

        flash.imgOff.performClick();
        assertEquals("on", AppPrefs.getStringPref("flashlight"));
        // The test button lights the torch while the screen is in front; pausing the screen turns
        // it off.
        flash.testOffView.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        controller.pause();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        flash.imgOn.performClick();
        assertEquals("off", AppPrefs.getStringPref("flashlight"));
    }

    @Test
    public void ringingCallVibratesAndBlinksTheTorchAsSet() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Clears the shared controller so the ringing call sets up its own, whose blink timer is
        // cancelled at the end.
        FlashlightController.instance = null;
        // Vibrate and flash on call are both turned on through their own controls before the call
        // arrives.
        settings.switchOffImage.performClick();
        open(R.id.flash_oncall, FlashOnCallActivityDialer.class).get().imgOff.performClick();

        CallService service = Robolectric.buildService(CallService.class).create().get();
        // Binding with the in-call service action returns the binder telecom would use; the proxy
        // adapter answers every call the service makes back with null, so commands such as answer
        // have no effect.
        IInCallService telecom = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        telecom.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> null));
        // Adds a ringing call with id 1 and a tel handle, with empty child and conference lists
        // set on the builder.
        telecom.addCall(new ParcelableCall.ParcelableCallBuilder().setId("1").setState(Call.STATE_RINGING)
                .setHandle(Uri.fromParts("tel", "5550100", null)).setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList()).createParcelableCall());
        idle();

        // Vibration has started once the call is added and the looper idles.
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // The torch blinks on a timer thread, so the test polls up to 100 times, 10 ms of real
        // time apart, for the on phase.
        for (int i = 0; i < 100 && !shadowOf(cameras).getTorchMode("0"); i++) Thread.sleep(10);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Stops the blink timer so it does not keep toggling the torch after the test.
        FlashlightController.instance.blinkTimer.cancel();
    }

    @Test
    public void speedDialSlotIsFilledThroughThePickerAndCalled() {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        // A call-capable phone account, set as the default for tel, lets the outgoing call be
        // placed and recorded by the telecom shadow.
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName(app, MainActivityDialer.class), "sim1");
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim);
        ActivityController<SpeedDialActivity> controller = open(R.id.speed_dial, SpeedDialActivity.class);
        SpeedDialActivity dial = controller.get();

        dial.views.button1.performClick();
        Dialog setDialog = ShadowDialog.getLatestDialog();
        // An empty slot's dialog hides Call, leaving only Set.
        assertEquals(View.GONE, setDialog.findViewById(R.id.call).getVisibility());
        click(setDialog, R.id.set);
        Intent pick = next();
        assertEquals(ContactSelectActivityDialer.class.getName(), pick.getComponent().getClassName());
        // The picker receives the slot, 1, and the speed mode as extras.
        assertEquals("1", pick.getStringExtra("numKey"));
        assertEquals("speed", pick.getStringExtra("intents"));

        // What the picker stores for the slot when a contact is tapped.
        new SpeedDialDbHelper(dial).updateSpeedDial(pick.getStringExtra("numKey"), "Ann", "5550101");
        // Stopping and restarting the screen makes it read the slot again, so the newest dialog
        // shows the stored number and its Call button places the call.
        controller.pause().stop().restart().start().resume();
        Dialog editDialog = ShadowDialog.getLatestDialog();
        assertEquals("Set speed dial number 5550101", ((TextView) editDialog.findViewById(R.id.tv_number)).getText().toString());
        click(editDialog, R.id.call);
        // The last outgoing call went to the number stored for the slot.
        assertEquals(Uri.fromParts("tel", "5550101", ""), shadowOf(telecom).getLastOutgoingCall().address);
    }

    @Test
    public void speedDialRefusesZeroStarAndHash() {
        SpeedDialActivity dial = open(R.id.speed_dial, SpeedDialActivity.class).get();
        // Slots 0, * and # cannot hold a number; each tap only shows a toast naming its key.
        dial.views.button0.performClick();
        assertEquals("0 can not br set on speed dial", ShadowToast.getTextOfLatestToast());
        dial.views.buttonStar.performClick();
        assertEquals("* can not br set on speed dial", ShadowToast.getTextOfLatestToast());
        dial.views.buttonHash.performClick();
        assertEquals("# can not br set on speed dial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockedNumbersAreListedAndOneIsUnblocked() {
        ContentValues blocked = new ContentValues();
        blocked.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, "5550199");
        // Inserted through FakeProvider, so the screen's query finds exactly one blocked number.
        app.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, blocked);
        CallBlockActivityDialer block = open(R.id.call_block, CallBlockActivityDialer.class).get();

        RecyclerView list = block.binding.recyclerView;
        RecyclerView.ViewHolder holder = row(list, 0);
        assertEquals("5550199", ((TextView) holder.itemView.findViewById(R.id.number)).getText().toString());
        // Delete asks for confirmation; the number is unblocked only after tv_deletes is tapped.
        holder.itemView.findViewById(R.id.iv_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_deletes);

        assertFalse(BlockedNumberContract.isBlocked(app, "5550199"));
        // With the list empty, the screen swaps the list for its no-data text.
        assertEquals(View.VISIBLE, block.binding.noDataText.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void quickResponsesAreListedAddedMovedAndDeleted() {
        QuickRsponseActivityDialer screen = open(R.id.quick_response, QuickRsponseActivityDialer.class).get();
        // The screen starts with four default responses.
        assertEquals(4, screen.adapter.getItemCount());

        screen.binding.addImage.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.tv_message)).setText("In a meeting.");
        click(add, R.id.add);
        assertEquals(5, screen.adapter.getItemCount());
        // Adding refreshes the list without stacking a second item decoration.
        assertEquals(1, screen.binding.recyclerView.getItemDecorationCount());
        assertEquals("In a meeting.", screen.adapter.items.get(4).value);

        RecyclerView list = screen.binding.recyclerView;
        // Row 4 is the added response, so it can be deleted; confirming removes it from both the
        // adapter and the database.
        row(list, 4).itemView.findViewById(R.id.iv_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.edit);
        assertEquals(4, screen.adapter.getItemCount());
        assertEquals(4, new QuickResponseDbHelper(app).getQuickResponses().size());

        String second = screen.adapter.items.get(1).value;
        // Moving row 0 onto row 1 swaps the two in the adapter's items.
        new QuickResponseSwipeCallback(screen.adapter).onMove(list, row(list, 0), row(list, 1));
        assertEquals(second, screen.adapter.items.get(0).value);
    }

    @Test
    public void quickResponsesRefuseEmptyTextAndDefaultDeletes() {
        QuickRsponseActivityDialer screen = open(R.id.quick_response, QuickRsponseActivityDialer.class).get();

        screen.binding.addImage.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.tv_message)).setText("   ");
        // Whitespace-only text is refused: the field gets an error and nothing is stored.
        click(add, R.id.add);
        assertEquals("Please enter Message", ((EditText) add.findViewById(R.id.tv_message)).getError().toString());
        assertEquals(4, new QuickResponseDbHelper(app).getQuickResponses().size());

        // Row 3 is a default response, so its delete is refused with a toast and the list keeps
        // four rows.
        row(screen.binding.recyclerView, 3).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals("Can not delete default message.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, screen.adapter.getItemCount());
    }

    @Test
    public void callButtonStyleIsSaved() {
        ChangeCallButtonStyleActivityDialer screen = open(R.id.change_call_button, ChangeCallButtonStyleActivityDialer.class).get();
        // Slide style is checked when no style is stored.
        assertEquals(View.VISIBLE, screen.binding.checkSlideImage.getVisibility());

        screen.binding.styleButtonsImage.performClick();
        assertEquals(View.VISIBLE, screen.binding.checkButtonsImage.getVisibility());
        screen.binding.doneText.performClick();

        // Button style is stored as changebutton 1, and the screen closes with a toast.
        assertEquals(1, AppPrefs.getIntPref("changebutton"));
        assertTrue(screen.isFinishing());
        assertEquals("Set Button Style SuccessFull", ShadowToast.getTextOfLatestToast());

        // Opened again, Save without a tap keeps the stored style.
        screen = open(R.id.change_call_button, ChangeCallButtonStyleActivityDialer.class).get();
        assertEquals(View.VISIBLE, screen.binding.checkButtonsImage.getVisibility());
        screen.binding.doneText.performClick();
        assertEquals(1, AppPrefs.getIntPref("changebutton"));
    }

    @Test
    public void wallpaperIsChosenFromTheGridOrFromOwnPhoto() {
        ActivityController<ChangeWallpaperActivityDialer> controller = open(R.id.change_wallpaper, ChangeWallpaperActivityDialer.class);
        ChangeWallpaperActivityDialer screen = controller.get();

        // Picking grid row 2 stores wallpaper 2 once a second of looper time lets the delayed save
        // run.
        row(screen.binding.recyclerView, 2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, AppPrefs.getIntPref("wallpaper"));

        screen.binding.addImage.performClick();
        // Own photo starts an image chooser for result with request code 11.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(11, chooser.requestCode);
        // A drawable resource URI is the chosen image, so it resolves inside the app's own
        // resources.
        Uri photo = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.drawable.logo);
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The result starts the full view screen with the URI as its uri extra; next(Class) skips
        // any other intent on the way.
        Intent full = next(FullViewPhotoActivityDialer.class);
        assertEquals(photo.toString(), full.getStringExtra("uri"));

        FullViewPhotoActivityDialer view = Robolectric.buildActivity(FullViewPhotoActivityDialer.class, full).setup().get();
        view.binding.setWallpaperText.performClick();
        assertEquals(photo.toString(), AppPrefs.getStringPref("uri"));
        // Setting an own photo stores its URI and wallpaper 13.
        assertEquals(13, AppPrefs.getIntPref("wallpaper"));
        assertTrue(view.isFinishing());

        // Resuming the wallpaper screen afterwards stores set as 10.
        controller.pause().resume();
        assertEquals(10, AppPrefs.getIntPref("set"));
    }

    @Test
    public void wallpaperPickWithoutAnImageOrStorageAccessIsReported() {
        ChangeWallpaperActivityDialer screen = open(R.id.change_wallpaper, ChangeWallpaperActivityDialer.class).get();
        // With storage denied, Add asks for permission instead of opening the chooser.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.binding.addImage.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Answers request code 30 with -1, PERMISSION_DENIED, for both permissions; the screen
        // toasts and makes no second request, so the last request is still the same object.
        screen.onRequestPermissionsResult(30, asked.requestedPermissions, new int[]{-1, -1});
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
        assertEquals("Storage permission denied", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        screen.binding.addImage.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        // An OK result with no data URI is reported by toast, and no full view screen starts.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());

        assertEquals("Cannot Retrieve Selected Image", ShadowToast.getTextOfLatestToast());
        assertNull(next(FullViewPhotoActivityDialer.class));
    }

    @Test
    public void ringtoneIsPreviewedAndSavedForPhoneAndFakeCall() throws Exception {
        ChangeRingtoneActivityDialer screen = open(R.id.change_ringtone, ChangeRingtoneActivityDialer.class).get();
        RecyclerView list = screen.binding.recyclerView;

        // Row 3's play control previews r12; the shadow reports the duration set up above, so the
        // real file length is checked separately.
        row(list, 3).itemView.findViewById(R.id.iv_play).performClick();
        assertTrue(screen.previewPlayer.isPlaying());
        assertEquals(R.raw.r12, ((ShadowMediaPlayer) Shadow.extract(screen.previewPlayer)).getSourceResId());
        assertTrue(seconds(R.raw.r12) > 0.5);
        row(list, 3).itemView.findViewById(R.id.iv_pause).performClick();
        assertFalse(screen.previewPlayer.isPlaying());

        screen.binding.doneText.performClick();
        // Saving row 3 stores the same index as ringtone and as rrd, the fake call's tone.
        assertEquals(3, AppPrefs.getIntPref("ringtone"));
        assertEquals(3, AppPrefs.getIntPref("rrd"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ringtoneRowsPreviewTheirOwnToneAndFreeTheOldPlayer() {
        ChangeRingtoneActivityDialer screen = open(R.id.change_ringtone, ChangeRingtoneActivityDialer.class).get();
        RecyclerView list = screen.binding.recyclerView;

        row(list, 3).itemView.findViewById(R.id.iv_play).performClick();
        MediaPlayer first = screen.previewPlayer;
        row(list, 5).itemView.findViewById(R.id.iv_play).performClick();
        // Playing another row releases the earlier player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // A row tapped after its preview was stopped plays its own tone.
        row(list, 5).itemView.findViewById(R.id.iv_pause).performClick();
        row(list, 2).itemView.performClick();
        assertTrue(screen.previewPlayer.isPlaying());
        // Row 2's own tone is r11.
        assertEquals(R.raw.r11, shadowOf(screen.previewPlayer).getSourceResId());

        // A row tapped while another plays.
        RecyclerView.ViewHolder four = row(list, 4);
        four.itemView.performClick();
        // Row 4 then shows its pause control.
        assertEquals(View.VISIBLE, four.itemView.findViewById(R.id.iv_pause).getVisibility());
    }

    @Test
    public void ringtoneSaveWithNothingChosenOpensThePicker() {
        ChangeRingtoneActivityDialer screen = open(R.id.change_ringtone, ChangeRingtoneActivityDialer.class).get();

        // Save with no row chosen shows a toast, starts the system ringtone picker for result with
        // request code 999, and keeps the screen open.
        screen.binding.doneText.performClick();

        assertEquals("Select Ringtone", ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.intent.action.RINGTONE_PICKER", picker.intent.getAction());
        assertEquals(999, picker.requestCode);
        assertFalse(screen.isFinishing());
    }
}
