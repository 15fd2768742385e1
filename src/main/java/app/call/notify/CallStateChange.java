package app.call.notify;

import android.telecom.Call;

/**
 * Pairs a telecom Call with its Call.STATE_* value, and both fields stay mutable.
 */
public final class CallStateChange {
    public Call call;
    public int state;

    public CallStateChange(Call call, int state) {
        this.call = call;
        this.state = state;
    }

}
