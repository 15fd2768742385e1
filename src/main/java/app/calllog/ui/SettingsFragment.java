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

public class SettingsFragment extends f.m.c.m {

    public ImageView switchOnImage,
            switchOnDarkImage,
            switchOffDarkImage;



    public View dividerView;
    public ImageView switchOffImage;
    public LinearLayout speedDialLayout, wallpaperLayout, callButtonLayout, callBlockLayout, ringtoneLayout, quickResponseLayout, flashOnCallLayout, fakeCallLayout, rateLayout, policyLayout, aboutLayout;


    /**
     * Does nothing below API 23 or when write-settings access is already granted. Otherwise it
     * opens the system page for this package with request code 102.
     */
    public void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(q())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + g().getPackageName()));
                K0(intent, 102, null);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        FrameLayout frameLayout = rootView.findViewById(R.id.native_ad_PE_pkms);
        AdsUtils.showNativeAd(g(), frameLayout,false);

        switchOnImage = rootView.findViewById(R.id.iv_switchon);
        switchOnDarkImage = rootView.findViewById(R.id.iv_switchon_dark);
        switchOffDarkImage = rootView.findViewById(R.id.iv_switchoff_dark);
        dividerView = rootView.findViewById(R.id.v2);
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


        g();


        // A missing "dark" value defaults to 1, which shows the off switch.
        if (AppPrefs.getInt("dark", 1) == 1) {
            switchOffDarkImage.setVisibility(View.VISIBLE);
            switchOnDarkImage.setVisibility(View.GONE);
        } else {
            switchOffDarkImage.setVisibility(View.GONE);
            switchOnDarkImage.setVisibility(View.VISIBLE);
        }



        // Call blocking and its divider are hidden up to API 23.
        if (Build.VERSION.SDK_INT <= 23) {
            callBlockLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        speedDialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.openScreen(new Intent(g(), SpeedDialActivity.class), g());
            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.openScreen(new Intent(g(), ChangeWallpaperActivityDialer.class), g());
            }
        });

        callButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.openScreen(new Intent(g(), ChangeCallButtonStyleActivityDialer.class), g());
            }
        });

        callBlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.openScreen(new Intent(g(), CallBlockActivityDialer.class), g());
            }
        });

        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ringtone screen opens only once write-settings access is held. Otherwise the
                // user is sent to the system page and must tap again after granting it.
                if (!Settings.System.canWrite(g())) {

                    requestWriteSettings();
                } else {
                    AppPrefs.openScreen(new Intent(g(), ChangeRingtoneActivityDialer.class), g());
                }


            }
        });

        quickResponseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.openScreen(new Intent(g(), QuickRsponseActivityDialer.class), g());
            }
        });

        flashOnCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.openScreen(new Intent(g(), FlashOnCallActivityDialer.class), g());
            }
        });

        fakeCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPrefs.openScreen(new Intent(g(), FackCallActivitySettingDialer.class), g());
            }
        });


        // A plain web URL with ACTION_VIEW, so either an installed store app or a browser can
        // handle it.
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent marketFeedback = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + g().getPackageName()));
                J0(marketFeedback);
            }
        });

        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the privacy policy in a Chrome custom tab with a dark toolbar
                Intent intentocechrome = new Intent(Intent.ACTION_VIEW);
                f.c.a.a l = new f.c.a.a();
                l.a = Integer.valueOf(-16579355);
                // The session extra must be present, even with a null binder, for the intent to be
                // treated as a custom tab.
                if (!intentocechrome.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionBundle = new Bundle();
                    f.h.c.j_2.b(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                    intentocechrome.putExtras(sessionBundle);
                }
                intentocechrome.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Integer toolbarColor = l.a;
                Bundle colorBundle = new Bundle();
                // The toolbar colour is added only when one is set.
                if (toolbarColor != null) {
                    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                intentocechrome.putExtras(colorBundle);
                intentocechrome.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                String url = "https://privacy-policy.example/";
                f.c.a.e_2 customTabsIntent = new f.c.a.e_2(intentocechrome, null);
                // Pinning the package means the link opens only in that browser.
                customTabsIntent.a_4.setPackage("com.android.chrome");
                customTabsIntent.a(g(), Uri.parse(url));
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends a plain-text share with the store link rather than opening an about
                // screen.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + g().getPackageName());
                shareIntent.setType("text/plain");
                J0(shareIntent);
            }
        });


        int On = AppPrefs.getStoredInt("v23");

        // Only a stored value of 1 shows the on switch; any other value shows the off switch.
        if (On == 1) {
            switchOffImage.setVisibility(View.GONE);
            switchOnImage.setVisibility(View.VISIBLE);
        } else {
            switchOffImage.setVisibility(View.VISIBLE);
            switchOnImage.setVisibility(View.GONE);
        }

        // Only the visible image of each pair can be tapped, so which listener fires follows the
        // stored state.
        switchOffImage.setOnClickListener(new HideV23ClickListener(this));

        switchOnImage.setOnClickListener(new ShowV23ClickListener(this));


        switchOffDarkImage.setOnClickListener(new LightModeClickListener(this));

        switchOnDarkImage.setOnClickListener(new DarkModeOnClickListener(this));


        return rootView;
    }
}
