/*
 * Hosts a five-tab dialer screen (favorites, recents, contacts, keypad, settings) and puts the
 * chosen tab's fragment into fragment_container. On launch it applies the theme, starts
 * ClearService if it is not running, schedules a repeating broadcast to AlarmReceiver, shows a
 * banner, and picks the first tab from the launch intent or the stored "data_set" preference.
 * Every tab change goes through showFragment, which commits the fragment only after a check that
 * depends on the API level passes. Otherwise it starts a permission or default-dialer request and
 * leaves the fragment in currentFragment, so onRequestPermissionsResult or onActivityResult can
 * commit it later. The tabs share the preferences "data_set", "loaddata" and "editclick", which
 * are read elsewhere through AppPrefs.
 */
package com.zentarel.icontact.contactshandler;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.notification.AlarmReceiver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.config.AppPrefs;
import app.ads.config.DismissDialerClickListener;
import app.ads.config.FinishDialerClickListener;
import app.ads.interstitial.AdsUtils;
import dialer.app.contacts.core.databinding.ActivityMainBinding;
import app.calllog.ui.ContactsFragment;
import app.calllog.ui.DialpadFragment;
import app.calllog.ui.FavoritesFragment;
import app.calllog.ui.RecentCallsFragment;
import app.calllog.ui.SettingsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;

/**
 * Tab state lives in currentFragment and in AppPrefs, not in the fragment back stack, because
 * every switch replaces the container without adding to the back stack.
 */
public class MainActivityDialer extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onCreate before any listener is set; the tab setup and all five click listeners
     * read the tab icons and labels from it.
     */
    public ActivityMainBinding binding;
    /**
     * The tab fragment most recently asked for, kept even when showFragment refuses to show it, so
     * the permission and activity-result callbacks can commit the same instance later.
     */
    public Fragment currentFragment = null;

    /**
     * Returns true only when a replace transaction was committed. The gate is checked before the
     * null test, so a null fragment can still trigger a prompt. Example: on API 30, when AppPrefs
     * reports that the check fails, it calls requestDefaultDialer and returns false without
     * touching the container.
     */
    public final boolean showFragment(Fragment fragment) {
        // Looked up on every call but used only by the branch for API 24 to 28.
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        // API 23 and below: all five permissions must be granted before anything is shown.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // The && chain stops at the first permission that is missing, so the later checks are
            // skipped once one fails.
            boolean havePermission =
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED;
            if (!havePermission) {
                // The order matters: onRequestPermissionsResult reads grantResults by index 0 to 4
                // in exactly this order.
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.CALL_PHONE

                };
                // The request is asynchronous; the answer arrives in onRequestPermissionsResult
                // with the same code 11, and false is returned now because nothing was shown.
                ActivityCompat.requestPermissions(MainActivityDialer.this, permissions, 11);
                return false;
            } else {
                if (fragment == null) {
                    return false;
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Replace removes whatever fragment is in the container. No back-stack entry is
                // added, so the back key reaches onBackPressed instead of the previous tab.
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                // commit schedules the transaction on the main thread instead of running it at
                // once.
                fragmentTransaction.commit();
                return true;
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // When the AppPrefs check fails, AppPrefs is asked to request the dialer role. Display
            // then waits for onActivityResult, which commits currentFragment on request code 320
            // if the same check passes by then.
            if (!AppPrefs.isDefaultDialerOrNone(MainActivityDialer.this)) {
                AppPrefs.requestDefaultDialer(MainActivityDialer.this);
                return false;
            } else {
                if (fragment == null) {
                    return false;
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.commit();
                return true;
            }

        } else {
            // API 24 to 28: compares this package with TelecomManager's default dialer package.
            // The system change screen is opened with startActivity, so no result comes back here;
            // the fragment appears on a later showFragment call once this app is the default.
            if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                startActivity(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()));
                return false;
            } else {
                if (fragment == null) {
                    return false;
                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.commit();
                return true;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 320 && AppPrefs.isDefaultDialerOrNone(MainActivityDialer.this)) {
            if (currentFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, currentFragment);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(MainActivityDialer.this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Starts ClearService only when AppPrefs finds it is not running, and resets
        // "background_app" to 0 only in that case.
        if (!AppPrefs.isServiceRunning(ClearService.class, MainActivityDialer.this)) {
            startService(new Intent(getBaseContext(), ClearService.class));
            AppPrefs.putIntPref("background_app", 0);

        }
        AlarmManager alarmManager;
        PendingIntent pendingIntent;
        Intent myIntent;
        // Each launch builds an equal Intent with request code 0, so getBroadcast returns the same
        // PendingIntent. setRepeating then replaces the earlier alarm instead of adding one; the
        // interval is 3 × 3,600,000 = 10,800,000 ms.
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        myIntent = new Intent(MainActivityDialer.this, AlarmReceiver.class);
        // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is passed there;
        // older releases get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(MainActivityDialer.this, 0, myIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(MainActivityDialer.this, 0, myIntent, 0);
        }
        // Repeats every three hours, starting now
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(),
                AlarmManager.INTERVAL_HOUR * 3, pendingIntent);
        // Loads a banner into the frame_banner container, using the id string passed as the third
        // argument.
        AdsUtils.showBannerAd(this, (FrameLayout) findViewById(R.id.frame_banner), "native11111111111");
        // The in-call screen's contacts and add-call buttons, the reminder and the missed-call
        // notification ask for a tab; it is stored so the restore below opens it.
        boolean missedCall = "screen.action.MISSED_CALL".equals(getIntent().getAction());
        // The extras are checked in this order and the first match wins. For example, an intent
        // with both checkContacts and checkAddCall selects "contact", and the missed-call action
        // counts only when neither extra is true.
        if (getIntent().getBooleanExtra("checkContacts", false)) {
            AppPrefs.putStringPref("data_set", "contact");
        } else if (getIntent().getBooleanExtra("checkAddCall", false)) {
            AppPrefs.putStringPref("data_set", "keypad");
        } else if (missedCall) {
            AppPrefs.putStringPref("data_set", "recent");
        }
        // Any stored value other than the five tab names falls through to the last branch, which
        // shows the keypad and rewrites "data_set" to "keypad".
        if (AppPrefs.getStringPref("data_set").equals("fav")) {
            setIconColors(binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivKeypad, binding.ivSetting);
            setTextColors(binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvKeypad, binding.tvSetting);

            // Each branch runs the same sequence: highlight the tab, create and show its fragment,
            // clear "editclick", set "loaddata", then store the tab in "data_set".
            currentFragment = new FavoritesFragment();
            showFragment(currentFragment);
            AppPrefs.putBooleanPref("editclick", false);
            AppPrefs.putStringPref("loaddata", "all");
            AppPrefs.putStringPref("data_set", "fav");

        } else if (AppPrefs.getStringPref("data_set").equals("recent")) {
            setIconColors(binding.ivRecent, binding.ivFav, binding.ivContact, binding.ivKeypad, binding.ivSetting);
            setTextColors(binding.tvRecent, binding.tvFav, binding.tvContact, binding.tvKeypad, binding.tvSetting);
            currentFragment = new RecentCallsFragment();
            showFragment(currentFragment);
            AppPrefs.putBooleanPref("editclick", false);
            // The missed-call notification and the reminder open the Missed list.
            AppPrefs.putStringPref("loaddata", missedCall ? "missed" : "all");
            AppPrefs.putStringPref("data_set", "recent");
        } else if (AppPrefs.getStringPref("data_set").equals("contact")) {
            setIconColors(binding.ivContact, binding.ivFav, binding.ivRecent, binding.ivKeypad, binding.ivSetting);
            setTextColors(binding.tvContact, binding.tvFav, binding.tvRecent, binding.tvKeypad, binding.tvSetting);
            currentFragment = new ContactsFragment();
            showFragment(currentFragment);
            AppPrefs.putBooleanPref("editclick", false);
            AppPrefs.putStringPref("loaddata", "all");
            AppPrefs.putStringPref("data_set", "contact");
        } else if (AppPrefs.getStringPref("data_set").equals("keypad")) {
            setIconColors(binding.ivKeypad, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivSetting);
            setTextColors(binding.tvKeypad, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvSetting);
            currentFragment = new DialpadFragment();
            showFragment(currentFragment);
            AppPrefs.putBooleanPref("editclick", false);
            AppPrefs.putStringPref("loaddata", "all");
            AppPrefs.putStringPref("data_set", "keypad");
        } else if (AppPrefs.getStringPref("data_set").equals("setting")) {
            setIconColors(binding.ivSetting, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivKeypad);
            setTextColors(binding.tvSetting, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvKeypad);
            currentFragment = new SettingsFragment();
            showFragment(currentFragment);
            AppPrefs.putBooleanPref("editclick", false);
            AppPrefs.putStringPref("loaddata", "all");
            AppPrefs.putStringPref("data_set", "setting");
        } else {
            setIconColors(binding.ivKeypad, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivSetting);
            setTextColors(binding.tvKeypad, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvSetting);
            currentFragment = new DialpadFragment();
            showFragment(currentFragment);
            AppPrefs.putBooleanPref("editclick", false);
            AppPrefs.putStringPref("loaddata", "all");
            AppPrefs.putStringPref("data_set", "keypad");
        }

        // The listeners repeat the onCreate branches. Each click builds a new fragment instance,
        // even when that tab is already showing, so the tab is rebuilt.
        binding.llFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIconColors(binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivKeypad, binding.ivSetting);
                setTextColors(binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvKeypad, binding.tvSetting);
                currentFragment = new FavoritesFragment();
                showFragment(currentFragment);
                AppPrefs.putBooleanPref("editclick", false);
                AppPrefs.putStringPref("loaddata", "all");
                AppPrefs.putStringPref("data_set", "fav");
            }
        });

        binding.llRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIconColors(binding.ivRecent, binding.ivFav, binding.ivContact, binding.ivKeypad, binding.ivSetting);
                setTextColors(binding.tvRecent, binding.tvFav, binding.tvContact, binding.tvKeypad, binding.tvSetting);
                currentFragment = new RecentCallsFragment();
                showFragment(currentFragment);
                AppPrefs.putBooleanPref("editclick", false);
                // A tab click always resets "loaddata" to "all", so the missed-only list is
                // reached only from the launch intent.
                AppPrefs.putStringPref("loaddata", "all");
                AppPrefs.putStringPref("data_set", "recent");
            }
        });
        binding.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIconColors(binding.ivContact, binding.ivFav, binding.ivRecent, binding.ivKeypad, binding.ivSetting);
                setTextColors(binding.tvContact, binding.tvFav, binding.tvRecent, binding.tvKeypad, binding.tvSetting);
                currentFragment = new ContactsFragment();
                showFragment(currentFragment);
                AppPrefs.putBooleanPref("editclick", false);
                AppPrefs.putStringPref("loaddata", "all");
                AppPrefs.putStringPref("data_set", "contact");

            }
        });
        binding.llKeypad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIconColors(binding.ivKeypad, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivSetting);
                setTextColors(binding.tvKeypad, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvSetting);
                currentFragment = new DialpadFragment();
                showFragment(currentFragment);
                AppPrefs.putBooleanPref("editclick", false);
                AppPrefs.putStringPref("loaddata", "all");
                AppPrefs.putStringPref("data_set", "keypad");
            }
        });
        binding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIconColors(binding.ivSetting, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivKeypad);
                setTextColors(binding.tvSetting, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvKeypad);
                currentFragment = new SettingsFragment();
                showFragment(currentFragment);
                AppPrefs.putBooleanPref("editclick", false);
                AppPrefs.putStringPref("loaddata", "all");
                AppPrefs.putStringPref("data_set", "setting");
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 11 comes only from showFragment's request. An empty grantResults does nothing. If
        // any of the five is denied and can still be prompted for, all five are requested again
        // at once; the container stays unchanged until every one is granted.
        if (requestCode == 11) {
            if (grantResults.length > 0) {
                boolean writeExternal = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readExternal = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean readContacts = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean readCallLog = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                boolean callPhone = grantResults[4] == PackageManager.PERMISSION_GRANTED;

                // Commits currentFragment, the tab last chosen, rather than the fragment that
                // first triggered the request.
                if (writeExternal && readExternal && readContacts && readCallLog && callPhone) {
                    if (currentFragment != null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, currentFragment);
                        fragmentTransaction.commit();
                    }
                } else if (PermissionActivityDialer.canAskAgain(MainActivityDialer.this, permissions, grantResults)) {
                    String[] permissionsAgain = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.CALL_PHONE

                    };
                    ActivityCompat.requestPermissions(MainActivityDialer.this, permissionsAgain, 11);
                }
            }
        }
    }

    // Hides the keyboard when a touch ends outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is captured before dispatching, because handling the touch may move focus; the
        // test below uses the field that was focused when the touch arrived.
        View focused = getCurrentFocus();
        boolean result = super.dispatchTouchEvent(ev);
        if (focused instanceof EditText) {
            View field = focused;
            int screenCoords[] = new int[2];
            field.getLocationOnScreen(screenCoords);
            // Converts raw screen coordinates into the field's parent coordinates so they can be
            // compared with getLeft, getRight, getTop and getBottom. Example: field at screen x
            // 100 with left 20, tap at raw x 50 gives 50 + 20 − 100 = −30, which is left of 20 and
            // so outside.
            float x = ev.getRawX() + field.getLeft() - screenCoords[0];
            float y = ev.getRawY() + field.getTop() - screenCoords[1];
            // Only the release of a touch counts, so a drag that starts outside but ends inside
            // the field keeps the keyboard open.
            if (ev.getAction() == MotionEvent.ACTION_UP && (x < field.getLeft() || x >= field.getRight() || y < field.getTop() || y > field.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
            }
        }
        // Returns super's result unchanged, so hiding the keyboard never consumes the touch.
        return result;
    }

    /**
     * The first argument gets the highlight color and the other four get the inactive color;
     * callers pass the selected tab first and the remaining four in any order.
     */
    public void setIconColors(ImageView selectedIcon, ImageView otherIcon1,
                              ImageView otherIcon2, ImageView otherIcon3,
                              ImageView otherIcon4) {
        selectedIcon.setColorFilter(Color.parseColor("#3262FF"));
        otherIcon1.setColorFilter(Color.parseColor("#81828A"));
        otherIcon2.setColorFilter(Color.parseColor("#81828A"));
        otherIcon3.setColorFilter(Color.parseColor("#81828A"));
        otherIcon4.setColorFilter(Color.parseColor("#81828A"));
    }

    /**
     * Only the selected label's text color is set; the four others are only hidden, so their color
     * is left as it was.
     */
    public void setTextColors(TextView selectedLabel, TextView otherLabel1,
                              TextView otherLabel2, TextView otherLabel3,
                              TextView otherLabel4) {
        // Uses the same highlight color that setIconColors gives the selected icon.
        selectedLabel.setTextColor(Color.parseColor("#3262FF"));
        // Only the selected tab's label is shown; the other four are hidden.
        selectedLabel.setVisibility(View.VISIBLE);
        otherLabel1.setVisibility(View.GONE);
        otherLabel2.setVisibility(View.GONE);
        otherLabel3.setVisibility(View.GONE);
        otherLabel4.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        AppPrefs.putBooleanPref("editclick", false);
        AppPrefs.putStringPref("loaddata", "all");
        // A new dialog is built on each back press, with its layout and a native ad loaded into
        // the native_ad_PE_pkms view.
        final BottomSheetDialog dialog = new BottomSheetDialog(MainActivityDialer.this);
        dialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView yes = dialog.findViewById(R.id.yes);
        AdsUtils.showNativeAd(MainActivityDialer.this, dialog.findViewById(R.id.native_ad_PE_pkms), Boolean.FALSE);
        // Cancel gets a listener holding the dialog, and Yes gets one holding both the activity
        // and the dialog.
        cancel.setOnClickListener(new DismissDialerClickListener(dialog));
        yes.setOnClickListener(new FinishDialerClickListener(MainActivityDialer.this, dialog));
        dialog.show();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
}
