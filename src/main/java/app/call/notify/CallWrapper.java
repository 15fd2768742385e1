/*
 * Holds a telecom Call in a public field so that notification content can carry it.
 */
package app.call.notify;

import android.telecom.Call;

public class CallWrapper {
    public Call call;

    public CallWrapper(Call call) {
        this.call = call;
    }
}
