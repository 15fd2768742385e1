/*
 * Handles a tap on one SIM choice in a dialog. It reads the activity, number, preferences and
 * follow-up listener from the SimCallRequest. It then places the call through TelecomManager with
 * the phone account at simSlot, saves that slot as defaultSim and dismisses the dialog on both
 * return paths.
 */
package app.call.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import app.keypad.KeypadCallback;
import app.keypad.Preferences;

// Place a call through the telecom manager on the chosen SIM slot and remember it as default
public final class PlaceCallClickListener implements View.OnClickListener {
    public final KeypadCallback request;
    public final int simSlot;
    public final MaterialDialog dialog;

    public PlaceCallClickListener(KeypadCallback request, int simSlot, MaterialDialog dialog) {
        this.request = request;
        this.simSlot = simSlot;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The request must be a SimCallRequest; any other KeypadCallback throws
        // ClassCastException.
        SimCallRequest simCallRequest = (SimCallRequest) request;
        Activity activity = simCallRequest.activity;
        String number = simCallRequest.number;
        Preferences prefs = simCallRequest.preferences;
        View.OnClickListener afterCallListener = simCallRequest.afterCallListener;

        TelecomManager telecom = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
        // Reading the call-capable accounts needs READ_PHONE_STATE, so without it the dialog just
        // closes and no call is placed.
        if (ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            dialog.dismiss();
            return;
        }

        List<PhoneAccountHandle> handles = telecom.getCallCapablePhoneAccounts();
        Uri uri = Uri.fromParts("tel", number, "");
        Bundle extras = new Bundle();
        // simSlot indexes the list of call-capable accounts, e.g. 1 picks the second account; an
        // index past the end throws before anything is saved.
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handles.get(simSlot));

        // The slot is committed synchronously and before the CALL_PHONE check, so it becomes the
        // default even when no call is placed.
        prefs.editor.putInt("defaultSim", simSlot);
        prefs.editor.commit();

        if (ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // afterCallListener runs only after placeCall, with a null view.
            telecom.placeCall(uri, extras);
            afterCallListener.onClick(null);
        }
        dialog.dismiss();
    }
}
