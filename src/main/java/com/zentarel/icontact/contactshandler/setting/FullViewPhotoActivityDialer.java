/*
 * Shows one photo full screen from the URI string passed in the launching intent, with a native ad
 * and a banner ad placed in their frames. onCreate inflates the layout and looks up each required
 * view. It wraps them in a DialogBinding, then hands this activity to listener objects on the back
 * icon, the close text and the set-wallpaper text. Back navigation goes through onBackPressed,
 * which may show an interstitial ad first and then runs the default back handling once the ad
 * reports completion.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentarel.icontact.contactshandler.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.binding.DialogBinding;
import app.fakecall.PhotoBackListener;
import app.fakecall.PhotoCloseListener;
import app.fakecall.SetWallpaperListener;

public class FullViewPhotoActivityDialer extends AppCompatActivity {
    /**
     * Holds the looked-up views. It stays null if onCreate throws for a missing view, and it is
     * assigned before setContentView and before the ad and listener setup that reads its frames
     * and views.
     */
    public DialogBinding binding;
    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
        sharedPreferences.edit();

        // When the stored start_app_id in the private ads_data preferences equals the fixed
        // string, back is deferred until the interstitial's completion callback. Any other value,
        // including the empty default when the key is absent, goes back at once.
        if (sharedPreferences.getString("start_app_id", "").equals("1111")){new AdLaunchHelper().showAd(this, new InterstitialManager.CompletionListener() {
            @Override
            public void onComplete() {
                // Qualifying super with the activity class reaches AppCompatActivity's back
                // handling from inside the anonymous listener; a plain onBackPressed() call would
                // re-enter this override and gate on the ad again.
                FullViewPhotoActivityDialer.super.onBackPressed();
            }
        });}

        else{
            super.onBackPressed();
        }
    }


        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            AppPrefs.applyTheme(this);
            // Bind the layout's views; a missing view aborts with its resource name
            View view = getLayoutInflater().inflate(R.layout.activity_full_view_photo, null, false);
            // missingId is updated before each lookup, so when a lookup returns null it already
            // names that view. For example, if iv_back is absent, the chain stops with missingId
            // equal to R.id.iv_back and skips every later lookup.
            int missingId = R.id.cl_main;
            ConstraintLayout mainLayout = (ConstraintLayout) view.findViewById(R.id.cl_main);
            if (mainLayout != null) {
                missingId = R.id.frame_banner;
                FrameLayout bannerFrame = (FrameLayout) view.findViewById(R.id.frame_banner);
                if (bannerFrame != null) {
                    missingId = R.id.iv_back;
                    ImageView backImage = (ImageView) view.findViewById(R.id.iv_back);
                    if (backImage != null) {
                        missingId = R.id.native_ad_PE_pkms;
                        FrameLayout nativeAdFrame = (FrameLayout) view.findViewById(R.id.native_ad_PE_pkms);
                        if (nativeAdFrame != null) {
                            missingId = R.id.rv_photo;
                            ImageView photoImage = (ImageView) view.findViewById(R.id.rv_photo);
                            if (photoImage != null) {
                                missingId = R.id.toolbar;
                                ConstraintLayout toolbar = (ConstraintLayout) view.findViewById(R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tv_back;
                                    TextView backText = (TextView) view.findViewById(R.id.tv_back);
                                    if (backText != null) {
                                        missingId = R.id.tv_set_wallpaper;
                                        TextView setWallpaperText = (TextView) view.findViewById(R.id.tv_set_wallpaper);
                                        if (setWallpaperText != null) {
                                            missingId = R.id.v;
                                            View divider = view.findViewById(R.id.v);
                                            if (divider != null) {
                                                // The inflated root is cast to ConstraintLayout, so
                                                // the layout's top element must be one.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new DialogBinding(root, mainLayout, bannerFrame, backImage,
                                                        nativeAdFrame, photoImage, toolbar, backText, setWallpaperText, divider);
                                                setContentView(root);
/////////////////AD////////////////////
                                                AdsUtils.showNativeAd(this,binding.nativeAdFrame, true);
                                                AdsUtils.showBannerAd(this, binding.bannerFrame, "native11111111111");

                                                // The back icon and the back text get different
                                                // listener classes, each constructed with this
                                                // activity.
                                                binding.backImage.setOnClickListener(new PhotoBackListener(this));
                                                binding.backText.setOnClickListener(new PhotoCloseListener(this));
                                                // The launching intent must carry a string extra
                                                // named "uri"; the image view loads the photo
                                                // straight from the parsed URI.
                                                binding.photoImage.setImageURI(Uri.parse(getIntent().getStringExtra("uri")));
                                                binding.setWallpaperText.setOnClickListener(new SetWallpaperListener(this));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; getResourceName turns the numeric ID
            // into its full package:type/entry name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }
