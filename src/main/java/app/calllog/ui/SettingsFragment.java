/*
 * Builds the settings screen. It finds the rows and switch images, sets each switch pair's
 * visibility from stored preferences, and wires each row either to a settings activity opened
 * through AppPrefs.launchWithAd or to an outside intent (store page, privacy-policy tab, text
 * share). The call-block row is hidden on API 23 and lower. The ringtone row is gated on
 * write-settings access. The vibration and dark-mode switches are each a pair of images with only
 * one visible, and their click listeners are separate classes given this fragment.
 */
package app.calllog.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdsUtils;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.setting.CallBlockActivityDialer;
import com.zentarel.icontact.contactshandler.setting.ChangeCallButtonStyleActivityDialer;
import com.zentarel.icontact.contactshandler.setting.ChangeRingtoneActivityDialer;
import com.zentarel.icontact.contactshandler.setting.ChangeWallpaperActivityDialer;
import com.zentarel.icontact.contactshandler.setting.FackCallActivitySettingDialer;
import com.zentarel.icontact.contactshandler.setting.FlashOnCallActivityDialer;
import com.zentarel.icontact.contactshandler.setting.QuickRsponseActivityDialer;
import com.zentarel.icontact.contactshandler.setting.SpeedDialActivity;

public class SettingsFragment extends Fragment {

    /**
     * Each switch is an on image and an off image, and the visible one shows the current state.
     */
    public ImageView switchOnImage,
            switchOnDarkImage,
            switchOffDarkImage;



    public View callBlockDivider;
    public ImageView switchOffImage;
    public LinearLayout speedDialLayout, wallpaperLayout, callButtonLayout, callBlockLayout, ringtoneLayout, quickResponseLayout, flashOnCallLayout, fakeCallLayout, rateLayout, policyLayout, aboutLayout;


    /**
     * On API 23 and up, when the app cannot yet write system settings, this opens the system page
     * for this package with request code 102. Below API 23, or when access is already held, it
     * does nothing.
     */
    public void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, 102, null);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        FrameLayout frameLayout = rootView.findViewById(R.id.native_ad_PE_pkms);
        // Loads a native ad into the frame at the top of the layout; the final argument differs
        // from the recents screen's call.
        AdsUtils.showNativeAd(getActivity(), frameLayout,false);

        switchOnImage = rootView.findViewById(R.id.iv_switchon);
        switchOnDarkImage = rootView.findViewById(R.id.iv_switchon_dark);
        switchOffDarkImage = rootView.findViewById(R.id.iv_switchoff_dark);
        callBlockDivider = rootView.findViewById(R.id.v2);
        switchOffImage = rootView.findViewById(R.id.iv_switchoff);

        speedDialLayout = rootView.findViewById(R.id.speed_dial);
        wallpaperLayout = rootView.findViewById(R.id.change_wallpaper);
        callButtonLayout = rootView.findViewById(R.id.change_call_button);
        callBlockLayout = rootView.findViewById(R.id.call_block);
        ringtoneLayout = rootView.findViewById(R.id.change_ringtone);
        quickResponseLayout = rootView.findViewById(R.id.quick_response);
        flashOnCallLayout = rootView.findViewById(R.id.flash_oncall);
        fakeCallLayout = rootView.findViewById(R.id.fake_call);
        LinearLayout darkModeLayout = rootView.findViewById(R.id.darkmode);

        rateLayout = rootView.findViewById(R.id.ll_rate);
        policyLayout = rootView.findViewById(R.id.ll_policy);
        aboutLayout = rootView.findViewById(R.id.ll_about);




        // A missing "dark" value counts as 1, so by default the off image shows; any other stored
        // value shows the on image.
        if (AppPrefs.getIntPrefOrDefault("dark", 1) == 1) {
            switchOffDarkImage.setVisibility(View.VISIBLE);
            switchOnDarkImage.setVisibility(View.GONE);
        } else {
            switchOffDarkImage.setVisibility(View.GONE);
            switchOnDarkImage.setVisibility(View.VISIBLE);
        }



        // Below API 24 the call-block row and its divider are both hidden, so no click can reach
        // CallBlockActivityDialer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            callBlockLayout.setVisibility(View.GONE);
            callBlockDivider.setVisibility(View.GONE);
        }

        speedDialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each feature row opens its activity through AppPrefs.launchWithAd, passing the
                // target intent and the host activity.
                AppPrefs.launchWithAd(new Intent(getActivity(), SpeedDialActivity.class), getActivity());
            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.launchWithAd(new Intent(getActivity(), ChangeWallpaperActivityDialer.class), getActivity());
            }
        });

        callButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.launchWithAd(new Intent(getActivity(), ChangeCallButtonStyleActivityDialer.class), getActivity());
            }
        });

        callBlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.launchWithAd(new Intent(getActivity(), CallBlockActivityDialer.class), getActivity());
            }
        });

        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ringtone screen opens only once write-settings access is held. Otherwise the
                // user is sent to the system page and must tap again after granting it. Below API 23
                // the access is granted at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getActivity())) {

                    // Runs the same check again before opening the system page; the ringtone
                    // screen is not opened in this branch.
                    requestWriteSettings();
                } else {
                    AppPrefs.launchWithAd(new Intent(getActivity(), ChangeRingtoneActivityDialer.class), getActivity());
                }


            }
        });

        quickResponseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.launchWithAd(new Intent(getActivity(), QuickRsponseActivityDialer.class), getActivity());
            }
        });

        flashOnCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.launchWithAd(new Intent(getActivity(), FlashOnCallActivityDialer.class), getActivity());
            }
        });

        fakeCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.launchWithAd(new Intent(getActivity(), FackCallActivitySettingDialer.class), getActivity());
            }
        });


        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the store details page for this app's package with ACTION_VIEW, so any app
                // that handles the link can show it.
                Intent marketFeedback = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
                startActivity(marketFeedback);
            }
        });

        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the privacy policy in a Chrome custom tab with a dark toolbar
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setToolbarColor(-16579355).build();
                String url = "https://privacy-policy.example/";
                // Pins the intent to the Chrome package, so the tab opens only in that browser.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This row sends a plain-text share with the store link for this package to an app
                // that accepts ACTION_SEND, rather than showing an about page.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });


        // A stored value of 1 shows the on image; any other value shows the off image.
        int vibrateOnRing = AppPrefs.getIntPref("v23");

        if (vibrateOnRing == 1) {
            switchOffImage.setVisibility(View.GONE);
            switchOnImage.setVisibility(View.VISIBLE);
        } else {
            switchOffImage.setVisibility(View.VISIBLE);
            switchOnImage.setVisibility(View.GONE);
        }

        // Tapping the visible off image enables ring vibration, and tapping the on image disables
        // it. Both listeners receive this fragment.
        switchOffImage.setOnClickListener(new EnableRingVibrationClickListener(this));

        switchOnImage.setOnClickListener(new DisableRingVibrationClickListener(this));


        // The dark-mode pair works the same way: the off image enables and the on image disables.
        switchOffDarkImage.setOnClickListener(new EnableDarkModeClickListener(this));

        switchOnDarkImage.setOnClickListener(new DisableDarkModeClickListener(this));


        return rootView;
    }
}
