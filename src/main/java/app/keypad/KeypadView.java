/*
 * Binds the in-call keypad of an activity. It finds the keypad's digit, star and hash keys, the
 * hide and hold texts, and the surrounding layouts. Every key gets its own click listener built
 * with this object, and the hide text gets a listener that closes the keypad. sendDtmf is the
 * shared step for a pressed key. It plays the tone on the stored call if one is set, then appends
 * the character to the scrolling dial text. The public fields let the listeners and
 * KeypadHideListener toggle visibility and read the call.
 */
package app.keypad;

import android.app.Activity;
import android.telecom.Call;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;

import app.call.listeners.DialpadKey0ClickListener;
import app.call.listeners.DialpadKey2ClickListener;
import app.call.listeners.DialpadKey3ClickListener;
import app.call.listeners.DialpadKey5ClickListener;
import app.call.listeners.DialpadKey6ClickListener;
import app.call.listeners.DialpadKey8ClickListener;
import app.call.listeners.DialpadKeyHashClickListener;
import app.call.listeners.DialpadKeyStarClickListener;
import app.call.listeners.DtmfKey1ClickListener;
import app.call.listeners.DtmfKey4ClickListener;
import app.call.listeners.DtmfKey7ClickListener;
import app.call.listeners.DtmfKey9ClickListener;
import app.call.listeners.HideCallViewClickListener;

public class KeypadView {
    public final Activity activity;
    public LinearLayout dialerLayout;
    public final TextView displayText;
    public LinearLayout topLayout, topBarLayout;
    /**
     * Set to false by KeypadHideListener when the hide animation ends.
     */
    public boolean animating = false;
    public LinearLayout num1Layout;
    public LinearLayout num2Layout;
    public LinearLayout num3Layout;
    public LinearLayout num4Layout;
    public LinearLayout num5Layout;
    public LinearLayout num6Layout;
    public LinearLayout num7Layout;
    public LinearLayout num8Layout;
    public LinearLayout num9Layout;
    public LinearLayout starLayout;
    public LinearLayout num0Layout;
    public LinearLayout hashLayout;
    public TextView hideKeypadButton;
    public TextView holdButton;
    public TextView dialText;
    /**
     * Left null by the constructor. While it is null, sendDtmf only updates the text.
     */
    public Call call;

    public RelativeLayout fullScreenLayout;

    public KeypadView(Activity activity, TextView textView) {
        this.activity = activity;
        // The caller's TextView is kept as displayText and is not looked up by id like the other
        // views.
        displayText = textView;
        topLayout = (LinearLayout) activity.findViewById(R.id.top_ly);
        dialerLayout = (LinearLayout) activity.findViewById(R.id.dialerView1);
        topBarLayout = (LinearLayout) activity.findViewById(R.id.top_ll);
        fullScreenLayout = (RelativeLayout) activity.findViewById(R.id.full_screen_view);
        num1Layout = (LinearLayout) activity.findViewById(R.id.loutNum1);
        num2Layout = (LinearLayout) activity.findViewById(R.id.loutNum2);
        num3Layout = (LinearLayout) activity.findViewById(R.id.loutNum3);
        num4Layout = (LinearLayout) activity.findViewById(R.id.loutNum4);
        num5Layout = (LinearLayout) activity.findViewById(R.id.loutNum5);
        num6Layout = (LinearLayout) activity.findViewById(R.id.loutNum6);
        num7Layout = (LinearLayout) activity.findViewById(R.id.loutNum7);
        num8Layout = (LinearLayout) activity.findViewById(R.id.loutNum8);
        num9Layout = (LinearLayout) activity.findViewById(R.id.loutNum9);
        starLayout = (LinearLayout) activity.findViewById(R.id.loutStar);
        num0Layout = (LinearLayout) activity.findViewById(R.id.loutNum0);
        hashLayout = (LinearLayout) activity.findViewById(R.id.loutHash);
        hideKeypadButton = (TextView) activity.findViewById(R.id.txtHideKeypad);
        holdButton = (TextView) activity.findViewById(R.id.txtHold);
        dialText = (TextView) activity.findViewById(R.id.txtKeypadDial);
        // A scrolling movement method lets a long string of digits scroll inside the fixed-size
        // dial text.
        dialText.setMovementMethod(new ScrollingMovementMethod());
        // One listener per key, each given this object so it can reach the call and the views.
        hideKeypadButton.setOnClickListener(new HideCallViewClickListener(this));
        num1Layout.setOnClickListener(new DtmfKey1ClickListener(this));
        num2Layout.setOnClickListener(new DialpadKey2ClickListener(this));
        num3Layout.setOnClickListener(new DialpadKey3ClickListener(this));
        num4Layout.setOnClickListener(new DtmfKey4ClickListener(this));
        num5Layout.setOnClickListener(new DialpadKey5ClickListener(this));
        num6Layout.setOnClickListener(new DialpadKey6ClickListener(this));
        num7Layout.setOnClickListener(new DtmfKey7ClickListener(this));
        num8Layout.setOnClickListener(new DialpadKey8ClickListener(this));
        num9Layout.setOnClickListener(new DtmfKey9ClickListener(this));
        num0Layout.setOnClickListener(new DialpadKey0ClickListener(this));
        starLayout.setOnClickListener(new DialpadKeyStarClickListener(this));
        hashLayout.setOnClickListener(new DialpadKeyHashClickListener(this));
    }

    /**
     * The tone is started and stopped at once, so each press sends one short tone rather than a
     * held one.
     */
    public final void sendDtmf(char c) {
        if (call != null) {
            call.playDtmfTone(c);
            call.stopDtmfTone();
        }
        // The character is appended even without a call. Example: the text "12" and c '#' give
        // "12#".
        dialText.setText(new StringBuilder().append(dialText.getText().toString()).append(c).toString());
    }
}
