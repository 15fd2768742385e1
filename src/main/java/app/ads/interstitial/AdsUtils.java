/*
 * Picks banner and native ads from AdMob and the Facebook Audience Network and shows them in a
 * FrameLayout supplied by the caller. Ad unit ids and switches are read from the "ads_data"
 * SharedPreferences. showBannerAd and showNativeAd are the entry points: each checks connectivity,
 * flips a static Boolean so that consecutive calls alternate between networks, and starts an
 * asynchronous load whose listener replaces the container's content on success. A failed load
 * tries the other network only when its fallback flag is set, and it passes the flag as false so
 * the banner chain stops after two loads. AdMob native ads are held in the static cachedAdmobAd
 * and fallbackAdmobAd fields so a later call can show them without a new request, and
 * populateAdmobView binds any such ad into the admob_native_tt layout.
 */
package app.ads.interstitial;

import static android.content.Context.CONNECTIVITY_SERVICE;
import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.Splash_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;


import java.util.ArrayList;
import java.util.List;

public class AdsUtils {

    // when true, the next banner call loads the AdMob banner first
    public static Boolean useFacebookFirst = true;
    // when true, the next native call shows AdMob first
    public static Boolean facebookAdEnabled = true;
    /**
     * Alternates the two AdMob native request styles when no held ad exists: false leads to
     * loadAdmobNative and flips it to true, and true leads to loadAdmobNativeWithFallback and
     * flips it back.
     */
    public static Boolean admobRequested = false;

    /* Banner: alternates between the AdMob banner and the Facebook native banner */
    public static void showBannerAd(final Activity activity, final FrameLayout layout, final String bannerTag) {
        // When offline nothing is loaded or cleared, so the container keeps whatever it already
        // shows.
        if (!isNetworkAvailable(activity))
            return;

        // "fb_ad_click" of "2" or "3" overrides the order
        SharedPreferences ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = ads_data.edit();
        // A missing key yields "", which matches neither override, so the plain alternation
        // applies.
        String click_as_fb_ad = ads_data.getString("fb_ad_click", "");
        // Both checks run before the toggle below, so with "2" every call loads the Facebook
        // banner and with "3" every call loads the AdMob banner.
        if (click_as_fb_ad.equals("2")) {
            useFacebookFirst = false;
        }

        ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
        editor = ads_data.edit();
        click_as_fb_ad = ads_data.getString("fb_ad_click", "");
        if (click_as_fb_ad.equals("3")) {
            useFacebookFirst = true;
        }

        // Starting from true: call 1 loads AdMob and sets false, call 2 loads Facebook and sets
        // true, call 3 loads AdMob again; both pass fallbackOnFail true so a failure tries the
        // other network once.
        if (useFacebookFirst) {
            useFacebookFirst = false;
            loadAdmobBanner(activity, layout, bannerTag, true);
        } else {
            useFacebookFirst = true;
            loadFacebookNativeBanner(activity, layout, bannerTag, true);
        }

    }

    /**
     * Requests one Facebook native ad and inflates it into facebook_native_pkms_tt; on error with
     * showOnFail set it walks the same AdMob ladder as showNativeAd.
     */
    public static void loadFacebookNative(final Activity activity, final FrameLayout layout, final Boolean showOnFail, final Boolean hideMedia) {
        SharedPreferences.Editor editor;
        String adUnitId = "";
        SharedPreferences ads_data = null;
        if (activity != null) {
            ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
            editor = ads_data.edit();
        }
        // Unit id from "fb_native_id", empty when the key is absent.
        adUnitId = ads_data.getString("fb_native_id", "");

        if (activity != null) {
            ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
            editor = ads_data.edit();
        }
        String click_as_fb_ad = ads_data.getString("am_ad_click", "");
        // An "am_ad_click" value of "2" prepends the fixed "IMG_16_9_APP_INSTALL#" string to the
        // id; loadFacebookNativeBanner applies the same rule.
        if (click_as_fb_ad.equals("2")) {
            adUnitId = "IMG_16_9_APP_INSTALL#" + adUnitId;
        }

        // The last argument asks the manager for a single ad, which nextNativeAd takes below.
        final NativeAdsManager adsManager = new NativeAdsManager(activity, adUnitId, 1);
        adsManager.loadAds();

        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Set before the null check, so it becomes true even if nextNativeAd returns no
                // ad.
                nativeAdLoaded = true;
                NativeAd nativeAd = adsManager.nextNativeAd();
                NativeAdLayout nativeAdLayout;
                LayoutInflater inflater = LayoutInflater.from(activity);
                nativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.facebook_native_pkms_tt, null);

                NativeAdLayout adView = nativeAdLayout.findViewById(R.id.native_ad_PE_pkms);
                MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
                TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
                TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
                TextView nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
                MediaView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);


                // Only the large media view is hidden; the icon view is still populated and
                // registered.
                if (hideMedia) {
                    nativeAdMedia.setVisibility(View.GONE);
                } else {
                    nativeAdMedia.setVisibility(View.VISIBLE);
                }
                // With no ad, the empty inflated layout still replaces the container below.
                if (nativeAd != null) {
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    sponsoredLabel.setText("Sponsored");
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    if (nativeAd.hasCallToAction()) {
                        nativeAdCallToAction.setVisibility(View.VISIBLE);
                    } else {
                        nativeAdCallToAction.setVisibility(View.INVISIBLE);
                    }
                    // Create a AdOptionsView
                    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adView);

                    // Add the AdChoices icon
                    FrameLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
                    // Index 0 puts the AdChoices view first in its container.
                    adChoicesContainer.addView(adOptionsView, 0);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);

                    // Icon, media and call-to-action are clickable; title, body and social context
                    // are shown but not registered as clickable.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

                }
                // Clearing first keeps exactly one ad layout in the container.
                layout.removeAllViews();
                layout.addView(nativeAdLayout);
            }

            @Override
            public void onAdError(AdError adError) {
                // Order: show an AdMob ad already held in cachedAdmobAd, else the one in
                // fallbackAdmobAd, else start a new AdMob request; showOnFail false is passed on
                // so the fallback request does not call Facebook again.
                if (showOnFail) {
                    if (cachedAdmobAd != null) {
                        showAdmobAd(activity, layout, cachedAdmobAd, hideMedia);
                        // Cleared so the held ad is shown only once from here.
                        cachedAdmobAd = null;
                    } else if (fallbackAdmobAd != null) {
                        showAdmobAd(activity, layout, fallbackAdmobAd, hideMedia);
                        fallbackAdmobAd = null;
                    } else if (admobRequested) {
                        admobRequested = false;
                        loadAdmobNativeWithFallback(activity, layout, false, hideMedia);
                    } else {
                        admobRequested = true;
                        loadAdmobNative(activity, layout, hideMedia);
                    }
                }
            }
        });
    }

    /* AdMob banner; falls back to the Facebook native banner when "fallbackOnFail" is set */
    public static void loadAdmobBanner(Activity activity, final FrameLayout layout, String bannerTag, final Boolean fallbackOnFail) {
        // A new AdView is built on each call and replaces the old content, so earlier banner views
        // are dropped from the container.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        SharedPreferences.Editor editor;
        String adUnitId = "";
        SharedPreferences ads_data = null;
        if (activity != null) {
            ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
            editor = ads_data.edit();
        }
        // Unit id from "am_banner_id"; an absent key gives an empty id, handled below.
        adUnitId = ads_data.getString("am_banner_id", "");
        adView.setAdUnitId(adUnitId);

        // Cleared first, as the Facebook banner does, so one banner stays in the container.
        layout.removeAllViews();
        layout.addView(adView);
        // One request object is shared by all banner loads and is rebuilt only after onAdImpression sets it
        // back to null.
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        // The size is set just above, so in practice an empty unit id triggers this; the container
        // is then left holding only a hidden view, and no Facebook fallback starts even when
        // fallbackOnFail is true.
        if (adView.getAdSize() == null || adView.getAdUnitId().isEmpty()) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Log.d("AdsUtils_pkms", "onAdClosed Google Banner");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // `fallbackOnFail` is false on the fallback path, so a failure there ends without trying
                // Facebook again.
                if (fallbackOnFail) {
                    // Passing false makes the Facebook banner skip its own fallback, so AdMob is
                    // not retried.
                    loadFacebookNativeBanner(activity, layout, bannerTag, false);
                }
                // Code to be executed when an ad request fails.
                Log.d("AdsUtils_pkms", "onAdFailedToLoad Google Banner " + error.toString());

            }

            @Override
            public void onAdImpression() {
                // Forces the next banner load to build a fresh request.
                adRequest = null;
                Log.d("AdsUtils_pkms", "onAdImpression Google Banner");
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("AdsUtils_pkms", "onAdLoaded Google Banner");

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d("AdsUtils_pkms", "onAdOpened Google Banner");
            }

        });
        // Uses the shared request, which may be one already used by an earlier banner that has not
        // yet logged an impression.
        adView.loadAd(adRequest);

    }

    /* Native Advanced */
    public static void loadAdmobNative(Activity activity, final FrameLayout layout, final Boolean hideMedia) {
        // Reads "am_native_advance"; a successful load is held in cachedAdmobAd and shown at once
        // by NativeAdLoadedListener.
        String adId = "";
        SharedPreferences.Editor editor;
        SharedPreferences ads_data = null;

        if (activity != null) {
            ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
            editor = ads_data.edit();
        }
        adId = ads_data.getString("am_native_advance", "");

        AdLoader.Builder builder = new AdLoader.Builder(activity, adId);

        // Stores the ad in AdsUtils.cachedAdmobAd and replaces the container content with it.
        NativeAdLoadedListener listener = new NativeAdLoadedListener(activity, hideMedia, layout);
        builder.forNativeAd(listener);

        // On onAdFailedToLoad, this listener loads the Facebook native ad with showOnFail false, so no further
        // fallback follows.
        NativeAdFallbackListener adListener = new NativeAdFallbackListener(activity, layout, hideMedia);
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        // Native loads build a new request each time, unlike the shared banner request.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same unit id as loadAdmobNative, but the loaded ad is held in fallbackAdmobAd, and Facebook
     * is tried on failure only when showOnFail is true (true from showNativeAd, false from
     * loadFacebookNative's error path).
     */
    public static void loadAdmobNativeWithFallback(final Activity activity, final FrameLayout layout, final Boolean showOnFail, final Boolean hideMedia) {
        String adId = "";
        SharedPreferences.Editor editor;
        SharedPreferences ads_data = null;

        if (activity != null) {
            ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
            editor = ads_data.edit();
        }
        adId = ads_data.getString("am_native_advance", "");

        AdLoader.Builder builder = new AdLoader.Builder(activity, adId);

        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener listener = new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd ad) {
                // Held so a later ladder step can show it again without a new request, until an
                // impression clears it.
                fallbackAdmobAd = ad;
                LayoutInflater inflater = LayoutInflater.from(activity);
                NativeAdView adView = (NativeAdView) inflater
                        .inflate(R.layout.admob_native_tt, null);
                populateAdmobView(ad, adView, hideMedia);
                layout.removeAllViews();
                layout.addView(adView);
            }
        };
        builder.forNativeAd(listener);

        AdListener adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (showOnFail) {
                    loadFacebookNative(activity, layout, false, hideMedia);
                }
            }

            @Override
            public void onAdImpression() {
                nativeAdLoaded = true;
                // After the ad is seen it is dropped, so showNativeAd does not show the same ad
                // again.
                fallbackAdmobAd = null;
            }
        };

        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Native ad, shown when the call counter reaches the "fb_app_id" value; alternates AdMob and Facebook
    public static void showNativeAd(final Activity activity, final FrameLayout layout, final Boolean hideMedia) {
        // Offline calls return before the pass counter is touched, so they do not count toward the
        // next native ad.
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // Reset on each attempt; a Facebook load or an AdMob impression sets it back to true.
        nativeAdLoaded = false;

        SharedPreferences.Editor editor;
        SharedPreferences ads_data = null;

        if (activity != null) {
            ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
            editor = ads_data.edit();
        }
        // Same override as the banner: "2" forces the Facebook branch and "3" forces the AdMob
        // branch on every call, because both checks run before the toggle.
        String click_as_fb_ad = ads_data.getString("fb_ad_click", "");
        if (click_as_fb_ad.equals("2")) {
            facebookAdEnabled = false;
        }

        if (activity != null) {
            ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
            editor = ads_data.edit();
        }
        click_as_fb_ad = ads_data.getString("fb_ad_click", "");
        if (click_as_fb_ad.equals("3")) {
            facebookAdEnabled = true;
        }

        // Stays 0 when "fb_app_id" is missing or not an integer, because the parse exception is
        // swallowed.
        int nativeAdEvery = 0;
        try {
            if (activity != null) {
                ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
                editor = ads_data.edit();
            }
            click_as_fb_ad = ads_data.getString("fb_app_id", "");
            nativeAdEvery = Integer.parseInt(click_as_fb_ad);

        } catch (Exception e) {

        }

        // With a value of 2 and the counter at 0: call 1 makes it 1, call 2 makes it 2, and call 3
        // matches, resets to 0 and shows an ad, so every third call shows one; a value of 0 shows
        // an ad on every call.
        if (nativeAdEvery == Splash_Activity.nativeAdPassCount) {
            Splash_Activity.nativeAdPassCount = 0;


            // Same ladder as loadFacebookNative's error path, except the new fallback request gets
            // showOnFail true, so its failure goes on to Facebook.
            if (facebookAdEnabled) {
                facebookAdEnabled = false;
                if (cachedAdmobAd != null) {
                    showAdmobAd(activity, layout, cachedAdmobAd, hideMedia);
                    cachedAdmobAd = null;
                } else if (fallbackAdmobAd != null) {
                    showAdmobAd(activity, layout, fallbackAdmobAd, hideMedia);
                    fallbackAdmobAd = null;
                } else if (admobRequested) {
                    admobRequested = false;
                    loadAdmobNativeWithFallback(activity, layout, true, hideMedia);
                } else {
                    admobRequested = true;
                    loadAdmobNative(activity, layout, hideMedia);
                }
            } else {
                facebookAdEnabled = true;
                // The flag was just set to true, so this Facebook load always falls back to AdMob
                // on error.
                loadFacebookNative(activity, layout, facebookAdEnabled, hideMedia);
            }
        } else
            Splash_Activity.nativeAdPassCount++;

    }

    /**
     * Loads a Facebook native banner into native_banner_tt; any exception thrown while setting up
     * the load is only logged, with no fallback.
     */
    public static void loadFacebookNativeBanner(final Activity activity, final FrameLayout layout, final String bannerTag, final Boolean fallbackOnFail) {
        try {
            SharedPreferences.Editor editor;
            SharedPreferences ads_data = null;

            String adUnitId = "";
            if (activity != null) {
                ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
                editor = ads_data.edit();
            }
            // Unit id from "fb_native_banner_id".
            adUnitId = ads_data.getString("fb_native_banner_id", "");

            if (activity != null) {
                ads_data = activity.getSharedPreferences("ads_data", MODE_PRIVATE);
                editor = ads_data.edit();
            }
            String click_as_fb_ad = ads_data.getString("am_ad_click", "");
            if (click_as_fb_ad.equals("2")) {
                adUnitId = "IMG_16_9_APP_INSTALL#" + adUnitId;
            }

            // Cleared before the request, so the container stays empty while loading and after a
            // failure when fallbackOnFail is false.
            layout.removeAllViews();

            final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, adUnitId);
            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Passing false makes the AdMob banner skip its own fallback, so the chain
                    // ends there.
                    if (fallbackOnFail) {
                        loadAdmobBanner(activity, layout, bannerTag, false);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {


                    // Ignores callbacks for any ad object other than the one created for this
                    // call.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    // Drops earlier view registrations before the new layout is registered below.
                    nativeBannerAd.unregisterView();

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    // The container is passed only to resolve layout params; attachToRoot is false
                    // and the view is added on the next line.
                    LinearLayout nativeAdLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_tt, layout, false);
                    layout.addView(nativeAdLayout);

                    // Add the AdOptionsView
                    RelativeLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, (NativeAdLayout) nativeAdLayout.findViewById(R.id.nativeAdLayoutsFb));
                    // Cleared so repeated loads into the same layout do not stack options views.
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);

                    // Create native UI using the ad metadata.
                    TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
                    MediaView nativeAdIconView = nativeAdLayout.findViewById(R.id.native_icon_view);
                    TextView nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                    // The translated label is set but the label is then hidden.
                    sponsoredLabel.setVisibility(View.GONE);

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and call-to-action are clickable; the icon view is passed as
                    // the icon and not as a clickable view.
                    nativeBannerAd.registerViewForInteraction(nativeAdLayout, nativeAdIconView, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build());

        } catch (Exception e) {
            Log.d("AdsUtils_pkms", "Facebook Native Banner: " + e.getMessage());
        }
    }

    /**
     * Maps the asset views of admob_native_tt by id, fills each one from the ad, and hides
     * optional assets that are null. INVISIBLE keeps their space in the layout, while GONE removes
     * it.
     */
    public static void populateAdmobView(com.google.android.gms.ads.nativead.NativeAd userNativeAd, NativeAdView adView, Boolean hideMedia) {
        // Set the media view.
        adView.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView
                .findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        RelativeLayout iv_relative = (RelativeLayout) adView.findViewById(R.id.iv_relative);

        // With hideMedia the media block is removed; the icon branch below shows the app icon in
        // its place.
        if (hideMedia) {
            iv_relative.setVisibility(View.GONE);
        } else {
            iv_relative.setVisibility(View.VISIBLE);
        }

        ((TextView) adView.getHeadlineView())
                .setText(userNativeAd.getHeadline());

        if (userNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(userNativeAd.getBody());
        }

        if (userNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView())
                    .setText(userNativeAd.getCallToAction());
        }

        // The icon is visible only when hideMedia is true and the ad has an icon; without
        // hideMedia the icon is always GONE, because the media block is shown instead.
        if (hideMedia) {
            if (userNativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView())
                        .setImageDrawable(userNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            } else {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            if (userNativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView())
                        .setImageDrawable(userNativeAd.getIcon().getDrawable());

            }
            adView.getIconView().setVisibility(View.GONE);
        }

        if (userNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView())
                    .setText(userNativeAd.getPrice());
        }

        if (userNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView())
                    .setText(userNativeAd.getStore());
        }

        if (userNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(userNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (userNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView())
                    .setText(userNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is assigned, so the SDK can attach click and impression
        // tracking to them.
        adView.setNativeAd(userNativeAd);
    }

    /**
     * Returns false when there is no active network, when the network is not connected, or when
     * any exception occurs, such as a null activity.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.d("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * Inflates a fresh admob_native_tt view for an ad that was already loaded; callers clear the
     * field they passed so the ad is not shown again from the same field.
     */
    public static void showAdmobAd(Activity activity, FrameLayout frameLayout, com.google.android.gms.ads.nativead.NativeAd cachedAd, Boolean hideMedia) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        NativeAdView adView = (NativeAdView) inflater
                .inflate(R.layout.admob_native_tt, null);
        populateAdmobView(cachedAd, adView, hideMedia);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * The first banner load creates it and onAdImpression resets it.
     */
    public static AdRequest adRequest = null;
    /**
     * Set by NativeAdLoadedListener and cleared by NativeAdFallbackListener.onAdImpression or
     * after showAdmobAd shows it.
     */
    public static com.google.android.gms.ads.nativead.NativeAd cachedAdmobAd = null;

    /**
     * Set by loadAdmobNativeWithFallback's loaded callback and cleared on that request's
     * impression or after showAdmobAd shows it.
     */
    public static com.google.android.gms.ads.nativead.NativeAd fallbackAdmobAd = null;
    /**
     * Set to false at the start of showNativeAd and to true when a Facebook native ad loads or an
     * AdMob native ad records an impression.
     */
    public static Boolean nativeAdLoaded = false;

}
