/*
 * Settings screen where a seek bar picks a duration in whole seconds, kept in duration as
 * milliseconds and shown in a label. The Done, cancel and text-back buttons each hand off to a
 * listener class built with this activity. The arrow icon and system back both pass through
 * onBackPressed, which may show an interstitial first. The collapsing app bar reveals a title once
 * it is mostly collapsed, and touches outside a focused text field hide the keyboard.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.dialer.common.base.binding.FackCallSettingBinding;
import app.fakecall.SetAlarmClickListener;
import app.fakecall.SettingBackListener;
import app.fakecall.SettingCloseListener;

public class FackCallActivitySettingDialer extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    public FackCallSettingBinding binding;
    /**
     * Last progress reported by the seek bar, in seconds.
     */
    public int selectedProgress = 0;
    /**
     * Duration in milliseconds. It stays at 100 until the seek bar first reports a change.
     */
    public long duration = 100L;

    @Override
    public void onBackPressed() {
        // The stored start_app_id, or "" when the key is missing, decides the route. When it
        // equals the compared constant, back navigation runs only from the ad helper's completion
        // callback; otherwise it runs at once.
        SharedPreferences prefs = getSharedPreferences("ads_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String startAppId = "";
        startAppId = prefs.getString("start_app_id", "");
        if (startAppId.equals("1111")) {

            AdLaunchHelper adLaunchHelper = new AdLaunchHelper();
            adLaunchHelper.showAd(FackCallActivitySettingDialer.this, new InterstitialManager.CompletionListener() {
                @Override
                public void onComplete() {
                    // The qualified super call reaches the activity's own back handling from
                    // inside the anonymous callback.
                    FackCallActivitySettingDialer.super.onBackPressed();
                }
            });

        } else {

            super.onBackPressed();



        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(FackCallActivitySettingDialer.this);
        binding = FackCallSettingBinding.inflate(getLayoutInflater());
        // The bound root becomes the content view, so every binding field used below refers to
        // views on screen.
        setContentView(binding.getRoot());

        AdsUtils.showNativeAd(FackCallActivitySettingDialer.this, binding.nativeAdPEPkms, false);
        AdsUtils.showBannerAd(FackCallActivitySettingDialer.this, binding.frameBanner, "native11111111111");


        // Registering the listener makes the bar call onOffsetChanged as it collapses or expands.
        binding.ablBar.addOnOffsetChangedListener(this);
        binding.tvBack.setOnClickListener(new SettingCloseListener(FackCallActivitySettingDialer.this));

        // The arrow icon goes through onBackPressed, so it shares the ad routing; the text-back
        // and cancel buttons use their own listener classes instead.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.cancel.setOnClickListener(new SettingBackListener(FackCallActivitySettingDialer.this));

        binding.seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                selectedProgress = progress;
                // Each seek bar step is one second, as the label shows. For example, progress 5
                // gives duration 5000 ms and the label "5s". The int product is widened to long.
                duration = 1000 * selectedProgress;
                binding.tvDuration.setText(String.valueOf(selectedProgress) + "s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Done hands off to SetAlarmClickListener, which is built with this activity.
        binding.tvDone.setOnClickListener(new SetAlarmClickListener(FackCallActivitySettingDialer.this));
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int offsetAbs = Math.abs(verticalOffset);
        int scrollRange = appBarLayout.getTotalScrollRange();
        // The offset is zero or negative as the bar collapses, hence the absolute value. The title
        // appears once the bar is collapsed by 82 px or more; for example, verticalOffset = -90 shows it.
        binding.text11.setVisibility(offsetAbs >= 82 ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focusedBefore = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (focusedBefore instanceof EditText) {
            View focused = getCurrentFocus();
            int screenCoords[] = new int[2];
            focused.getLocationOnScreen(screenCoords);
            float x = ev.getRawX() + focused.getLeft() - screenCoords[0];
            float y = ev.getRawY() + focused.getTop() - screenCoords[1];

            if (ev.getAction() == MotionEvent.ACTION_UP && (x < focused.getLeft() || x >= focused.getRight() || y < focused.getTop() || y > focused.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }
}
