/*
 * Opens the in-call keypad over the call screen for the active call found in the in-call call
 * list. Taps are ignored while the keypad is animating or when no call is active. Otherwise it
 * points the keypad at the call, swaps which keypad sections are visible, clears the typed digits
 * and slides the dialer in over 200 ms.
 */
package app.call.listeners;

import android.telecom.Call;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.ads.config.AppPrefs;
import app.incall.InCallControls;
import app.keypad.KeypadView;

// Show the in-call keypad for the active call
public final class ShowCallViewClickListener implements View.OnClickListener {
    public final InCallControls controller;

    public ShowCallViewClickListener(InCallControls controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        if (controller.keypadView.animating) return;
        Call call = AppPrefs.findActiveCall(AppPrefs.getInCallCalls(controller.activity.getApplicationContext()));
        if (call != null) {
            KeypadView keypad = controller.keypadView;
            keypad.call = call;
            keypad.dialerLayout.setVisibility(View.VISIBLE);
            keypad.topBarLayout.setVisibility(View.VISIBLE);
            keypad.topLayout.setVisibility(View.GONE);
            keypad.displayText.setVisibility(View.GONE);
            keypad.holdButton.setVisibility(View.GONE);
            keypad.hideKeypadButton.setVisibility(View.VISIBLE);
            keypad.fullScreenLayout.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp).duration(200L).playOn(keypad.dialerLayout);
            keypad.dialText.setText("");
            // animating stays true after this, so the guard above ignores further taps until the
            // flag is reset.
            keypad.animating = true;
        }
    }
}
