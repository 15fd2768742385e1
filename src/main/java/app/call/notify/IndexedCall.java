package app.call.notify;

import android.telecom.Call;

/**
 * Pairs a telecom Call with an int index, and both fields stay mutable.
 */
public final class IndexedCall {
    public Call call;
    public int index;

    public IndexedCall(Call call, int index) {
        this.call = call;
        this.index = index;
    }

}
