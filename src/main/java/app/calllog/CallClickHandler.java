/*
 * Opens the call detail screen for a tapped recent call. It copies the entry's fields into intent
 * extras and starts the screen through AppPrefs.launchWithAd with the fragment's activity.
 */
package app.calllog;

import android.content.Intent;

import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

import app.ads.config.AppPrefs;

public class CallClickHandler implements RecentCallsAdapter.OnCallClickListener {

    public final RecentCallsFragment fragment;

    public CallClickHandler(RecentCallsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCallSelected(CallLogEntry call) {

        Intent intent = new Intent(fragment.getContext(), RecentCallDetailActivityDialer.class);
        // Extra keys must match what the detail screen reads: BlockToggleListener reads "number",
        // and the call time travels under "dates", not "date".
        intent.putExtra("number", call.number);
        intent.putExtra("name", call.name);
        intent.putExtra("id", call.id);
        intent.putExtra("dates", call.date);
        intent.putExtra("type", call.type);
        intent.putExtra("duration", call.duration);
        AppPrefs.launchWithAd(intent, fragment.getActivity());

    }
}
