/*
 * Screen that switches a stored "flashlight" on/off preference and lets the user test the camera
 * torch. At start, the saved value decides which of the on and off images shows and whether the
 * main layout is visible; tapping either image swaps them and saves the opposite value. Two test
 * views take turns being visible, one lighting the torch through CameraManager and the other
 * calling turnTorchOff. The torch is also switched off in onPause and after back navigation, and
 * the arrow icon and save button both go through onBackPressed.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentarel.icontact.contactshandler.R;
import com.google.android.material.appbar.AppBarLayout;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.fakecall.FlashBackListener;

public class FlashOnCallActivityDialer extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    public AppBarLayout appBar;
    public TextView statusText;
    public TextView backButton;
    /**
     * Only one of these test views is visible at a time: testOnView while the test lit the torch,
     * and testOffView otherwise.
     */
    public TextView testOnView, testOffView;
    /**
     * Only one of these images is visible at a time, matching the saved preference.
     */
    public ImageView imgOn,imgOff;
    /**
     * Visible only while the preference is "on".
     */
    public  ConstraintLayout mainLayout ;
    public TextView saveButton;
    public ImageView backIcon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(FlashOnCallActivityDialer.this);
        setContentView(R.layout.activity_flash_on_call);
        AdsUtils.showNativeAd(FlashOnCallActivityDialer.this, (FrameLayout) findViewById(R.id.native_ad_PE_pkms), false);
        AdsUtils.showBannerAd(FlashOnCallActivityDialer.this, (FrameLayout) findViewById(R.id.frame_banner), "native11111111111");
        appBar = (AppBarLayout) findViewById(R.id.abl_bar);
        statusText = (TextView) findViewById(R.id.text11);
        appBar.addOnOffsetChangedListener(this);
        backButton = (TextView) findViewById(R.id.tv_back);
        testOnView = (TextView) findViewById(R.id.test_on);
        testOffView = (TextView) findViewById(R.id.test_off);
        imgOn = (ImageView) findViewById(R.id.img_on);
        imgOff = (ImageView) findViewById(R.id.img_off);
        mainLayout = (ConstraintLayout) findViewById(R.id.cl_main);
        saveButton = (TextView) findViewById(R.id.save);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        // The text-back button uses FlashBackListener rather than onBackPressed, so it skips the
        // torch-off and ad steps here.
        backButton.setOnClickListener(new FlashBackListener(FlashOnCallActivityDialer.this));

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Any value other than "on" shows the off state.
        if (AppPrefs.getStringPref("flashlight").equals("on")){
            imgOff.setVisibility(View.GONE);
            imgOn.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
        }else {
            imgOff.setVisibility(View.VISIBLE);
            imgOn.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }

        imgOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views and the preference change together, so the next start shows the same
                // state.
                imgOff.setVisibility(View.GONE);
                imgOn.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.VISIBLE);
                AppPrefs.putStringPref("flashlight","on");
            }
        });

        imgOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgOff.setVisibility(View.VISIBLE);
                imgOn.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                AppPrefs.putStringPref("flashlight","off");
            }
        });


        testOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Runs while the test has lit the torch: the off view returns, and the torch is
                // switched off.
                testOffView.setVisibility(View.VISIBLE);
                testOnView.setVisibility(View.GONE);
                turnTorchOff();
            }
        });

        testOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                testOffView.setVisibility(View.GONE);
                testOnView.setVisibility(View.VISIBLE);
                // setTorchMode exists from API 23. Failures are swallowed, so a missing camera or
                // an empty id list leaves the torch off silently.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    try {
                        CameraManager camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                        // Only the first camera id is used.
                        String cameraId = camManager.getCameraIdList()[0];
                        camManager.setTorchMode(cameraId, true);
                    } catch (Exception e) {
                    }
                }
            }
        });

    }



    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The absolute offset is compared to 82 px: -82 shows the status text and -81 hides it.
        // scrollRange does not affect the result.
        int offsetAbs = Math.abs(verticalOffset);
        int scrollRange = appBarLayout.getTotalScrollRange();
        statusText.setVisibility(offsetAbs >= 82 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        turnTorchOff();
    }

    /**
     * Mirrors the test-on code, with the mode set to false. It does nothing below API 23 and
     * swallows any failure. It is called from the test view, onPause and both back branches.
     */
    public final void turnTorchOff() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try {
                CameraManager camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                String cameraId = camManager.getCameraIdList()[0];
                camManager.setTorchMode(cameraId, false);
            } catch (Exception e) {
            }
        }
    }

    public void onBackPressed() {
        // Uses the same start_app_id route as the other screens. In the ad branch, back navigation
        // and torch-off happen only when the completion callback runs.
        SharedPreferences prefs = getSharedPreferences("ads_data",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String startAppId ="";
        startAppId = prefs.getString("start_app_id","");
        if (startAppId.equals("1111")) {

            AdLaunchHelper adLaunchHelper = new AdLaunchHelper();
            adLaunchHelper.showAd(FlashOnCallActivityDialer.this, new InterstitialManager.CompletionListener() {
                @Override
                public void onComplete() {
                    FlashOnCallActivityDialer.super.onBackPressed();
                    turnTorchOff();
                }
            });

        } else {

            // The torch is switched off after the back navigation as well, covering the case where
            // onPause has not run yet.
            super.onBackPressed();

            turnTorchOff();

        }
    }
}
