/*
 * Settings screen for choosing between two call-button styles, each with its own check-mark image.
 * onCreate reads the stored int "changebutton" into selectedStyle and shows the matching check
 * mark. Taps on the two style images and on done are handled by separate listener classes that
 * receive this activity. Back navigation is ad-gated the same way as the other setting screens,
 * and the title appears once the app bar collapses by 82 pixels.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.binding.SettingsBinding;
import app.fakecall.CallButtonStyleCloseListener;
import app.fakecall.CallButtonStyleResetListener;
import app.fakecall.CallButtonStyleSaveListener;
import app.fakecall.CallButtonStyleSwitchListener;

public class ChangeCallButtonStyleActivityDialer extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    public SettingsBinding binding;
    /**
     * Starts at 0 until onCreate replaces it with the stored preference.
     */
    public int selectedStyle = 0;

    @Override
    public void onBackPressed() {
        // When start_app_id equals "1111", the back step runs only from the interstitial's
        // completion callback.
        final SharedPreferences prefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        prefs.edit();
        if (prefs.getString("start_app_id", "").equals("1111")) {
            new AdLaunchHelper().showAd(this, new InterstitialManager.CompletionListener() {
                @Override
                public void onComplete() {
                    // Uses the superclass directly so completing the ad does not reenter this
                    // override.
                    ChangeCallButtonStyleActivityDialer.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(this);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appBar.addOnOffsetChangedListener(this);
        AdsUtils.showNativeAd(this, binding.nativeAdFrame, false);
        AdsUtils.showBannerAd(this, binding.bannerFrame, "native11111111111");
        binding.backText.setOnClickListener(new CallButtonStyleCloseListener(this));
        // A value of 1 shows secondImage; any other value shows thirdImage. Save without a tap
        // keeps the stored style.
        selectedStyle = AppPrefs.getIntPref("changebutton");
        // A stored 1 checks the buttons style; 0, 2 or any other value checks the slide style.
        if (selectedStyle == 1) {
            binding.checkButtonsImage.setVisibility(View.VISIBLE);
            binding.checkSlideImage.setVisibility(View.GONE);
        } else {
            binding.checkButtonsImage.setVisibility(View.GONE);
            binding.checkSlideImage.setVisibility(View.VISIBLE);
        }
        binding.styleButtonsImage.setOnClickListener(new CallButtonStyleSwitchListener(this));
        binding.styleSlideImage.setOnClickListener(new CallButtonStyleResetListener(this));
        binding.doneText.setOnClickListener(new CallButtonStyleSaveListener(this));
        // Routes the back image through onBackPressed so the ad check applies, while backText uses
        // CallButtonStyleCloseListener.
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeCallButtonStyleActivityDialer.this.onBackPressed();
            }
        });

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Math.abs(verticalOffset);
        appBarLayout.getTotalScrollRange();
        // An offset of -100 gives 100, which is at least 82, so the title shows; -30 keeps it
        // INVISIBLE.
        if (Math.abs(verticalOffset) >= 82) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
        }
    }

}
