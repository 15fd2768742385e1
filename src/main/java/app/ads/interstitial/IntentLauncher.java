/*
 * A completion listener that holds an Activity and an Intent and starts that Intent from that
 * Activity when the interstitial flow reports completion.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Intent;

public class IntentLauncher implements InterstitialManager.CompletionListener {
    public final Activity activity;
    public final Intent intent;

    public IntentLauncher(AdLaunchHelper adLaunchHelper, Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    
    @Override
    public void onComplete() {
        this.activity.startActivity(this.intent);
    }
}
