/*
 * Hosts the recent-calls screen with two tabs, "all" and "missed", each showing a child fragment
 * in the container R.id.fragmaent, plus edit, done and clear buttons for edit mode. The chosen tab
 * is stored in the "loaddata" preference and edit mode in "editclick". onCreateView restores both,
 * and updateTabs rebuilds the child fragment from "loaddata". onResume reloads only on API 23 and
 * lower, or when the app is the default dialer; otherwise it asks the user to make it the default.
 * The three buttons are static so DeleteCallsRunnable can reset them after a clear.
 */
package app.calllog.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdsUtils;
import app.calllog.CallLogFragment;

import com.zentarel.icontact.contactshandler.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class RecentCallsFragment extends Fragment {


    /**
     * The child fragment most recently created by a tab click or by updateTabs.
     */
    public Fragment currentFragment = null;

    /**
     * Replaces whatever the container holds with the given fragment and returns true. A null
     * fragment changes nothing and returns false. Each call swaps in a fresh instance, so repeated
     * calls rebuild the child from scratch.
     */
    public final boolean showFragment(Fragment fragment) {

        if (fragment != null) {
            // Uses the activity's fragment manager, not this fragment's child manager.
            FragmentManager manager = getActivity().getSupportFragmentManager();

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragmaent, fragment);
            transaction.commit();


            return true;
        } else return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recent, container, false);
        FrameLayout frameLayout = rootView.findViewById(R.id.native_ad_PE_pkms);
        AdsUtils.showNativeAd(getActivity(),frameLayout,true);


        allTab = rootView.findViewById(R.id.all);

        missedTab = rootView.findViewById(R.id.missed);
        // These static buttons are reassigned on every onCreateView, so the most recently created
        // view is the one the other classes update.
        clearButton = rootView.findViewById(R.id.tv_clear);
        doneButton = rootView.findViewById(R.id.tv_done);
        editButton = rootView.findViewById(R.id.tv_edit);


        // The call log is shown at once only when it may already be read.
        boolean hasCallLogPermission = false;
        // Request code 123 must match the one checked in onRequestPermissionsResult, which reloads
        // the tabs once the permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CALL_LOG}, 123);
            hasCallLogPermission = false;


        } else
            hasCallLogPermission = true;


        // Without the permission no child is shown yet; onRequestPermissionsResult loads it once
        // access is granted.
        if (hasCallLogPermission) {

            // Always starts with the all-calls child, whatever tab is saved; later calls to
            // updateTabs pick the child from "loaddata".
            showFragment(new CallLogFragment());
        }

        // Restores edit mode saved by the edit button, so a recreated view keeps the same buttons.
        if (AppPrefs.getBooleanPref("editclick")){

            doneButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        }
        else {

            doneButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        }

        // Enters edit mode, stores the flag, then has updateTabs recreate the current tab's child
        // after the flag is written.
        editButton.setOnClickListener(v -> {
            editButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);

            doneButton.setVisibility(View.VISIBLE);

            AppPrefs.putBooleanPref("editclick",true);
            updateTabs();
        });


        // Any saved value other than "all" highlights the missed tab.
        if (AppPrefs.getStringPref("loaddata").equals("all")) {
            allTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
            missedTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
        }
        else
        {
            allTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
            missedTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
        }


        // Clear opens the confirmation sheet; the deletion and the button reset happen only after
        // it is confirmed.
        clearButton.setOnClickListener(new ClearClickListener(this));


        // Done leaves edit mode, clears both flags, and recreates the child.
        doneButton.setOnClickListener(v -> {
            doneButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            AppPrefs.putBooleanPref("clearclick",false);
            AppPrefs.putBooleanPref("editclick",false);

            updateTabs();
        });

        // A tab click stores the choice, swaps the highlight, shows a new child directly and
        // always leaves edit mode.
        allTab.setOnClickListener(v -> {

            AppPrefs.putStringPref("loaddata","all");
            allTab.setBackgroundResource(R.drawable.gradient_bg);
            missedTab.setBackgroundResource(R.drawable.bg_none);

            currentFragment = new CallLogFragment();
            showFragment(currentFragment);

            doneButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            AppPrefs.putBooleanPref("clearclick",false);
            AppPrefs.putBooleanPref("editclick",false);

        });

        missedTab.setOnClickListener(v -> {
            AppPrefs.putStringPref("loaddata","missed");

            missedTab.setBackgroundResource(R.drawable.gradient_bg);
            allTab.setBackgroundResource(R.drawable.bg_none);
            // Fully qualified because this is a different class with the same simple name as the
            // enclosing fragment.
            currentFragment = new app.calllog.RecentCallsFragment();
            showFragment(currentFragment);

            doneButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            AppPrefs.putBooleanPref("clearclick",false);
            AppPrefs.putBooleanPref("editclick",false);

        });


        return rootView;
    }

    public TextView missedTab;

    public TextView allTab;

    public static TextView clearButton;
    public static TextView doneButton;
    public static TextView editButton;

    @Override
    public void onResume() {
        super.onResume();
        boolean isDefaultDialer = false;

        // Only read in the API 24 to 28 branch.
        TelecomManager telecomManager = (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);


        // Three cases: API 23 and lower always reloads; API 29 and up asks AppPrefs; API 24 to 28
        // compares the default dialer package with this app's package.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            updateTabs();

            if (!AppPrefs.getStringPref("loaddata").equals("all")) {
                allTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
                missedTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
            }
            else
            {
                allTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
                missedTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            if (AppPrefs.isDefaultDialerOrNone(getActivity())) {
                isDefaultDialer = true;
            }

            if (isDefaultDialer) {

                updateTabs();

                if (!AppPrefs.getStringPref("loaddata").equals("all")) {
                    allTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
                    missedTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
                }
                else
                {
                    allTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
                    missedTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
                }

            } else {
                // The tabs are not reloaded here; onResume runs again when the user returns and
                // retries the check.
                AppPrefs.requestDefaultDialer(getActivity());
            }

        }else{

            if (getActivity().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {

                updateTabs();

                if (!AppPrefs.getStringPref("loaddata").equals("all")) {
                    allTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
                    missedTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
                }
                else
                {
                    allTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
                    missedTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
                }


            } else {

                // Sends the system request to make this package the default dialer; the tabs are
                // reloaded on a later onResume that passes the check.
                startActivity(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                getActivity().getPackageName()));

            }
        }

    }


    /**
     * Recreates the child fragment for the saved tab and sets the matching highlight. The put
     * writes back the value just read. A "loaddata" value other than "all" or "missed" leaves the
     * child and highlight untouched.
     */
    public final void updateTabs() {

        if (AppPrefs.getStringPref("loaddata").equals("all")) {
            AppPrefs.putStringPref("loaddata","all");
            allTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
            missedTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
            currentFragment = new CallLogFragment();
            showFragment(currentFragment);
        } else if (AppPrefs.getStringPref("loaddata").equals("missed")) {
            AppPrefs.putStringPref("loaddata","missed");
            missedTab.setBackground(getResources().getDrawable(R.drawable.gradient_bg));
            allTab.setBackground(getResources().getDrawable(R.drawable.bg_none));
            currentFragment = new app.calllog.RecentCallsFragment();
            showFragment(currentFragment);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 123 is the one used in onCreateView; a denied or empty result leaves the
        // screen without a child.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateTabs();
            }
        }
    }

}
