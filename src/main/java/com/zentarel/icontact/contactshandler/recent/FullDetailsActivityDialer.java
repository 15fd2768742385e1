/*
 * Shows every logged call for one number as a scrolling list, taking the number and name from the
 * detail screen's static fields. onCreate inflates the layout, looks up each required view in a
 * fixed order and builds the binding from them. It then fills the title and subtitle, requests
 * native and banner ads, and runs the call-log query on one worker thread. The worker stores the
 * result in the static callHistory and posts back to the UI thread, which attaches a new adapter
 * and layout manager. The system back button may show an interstitial first, depending on a stored
 * preference, and goes back only when that finishes.
 */
package com.zentarel.icontact.contactshandler.recent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.binding.ContactItemBinding;
import app.calllog.CallHistoryAdapter;
import app.calllog.CallLogEntry;
import app.calllog.CallLogRepository;
import app.calllog.FullDetailsBackArrowListener;
import app.calllog.FullDetailsToolbarBackListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the call history for the number held in RecentCallDetailActivityDialer.savedNumber. All
 * of its data comes from that activity's static fields, so those must be set before this screen
 * opens.
 */
public class FullDetailsActivityDialer extends AppCompatActivity {
    /**
     * Assigned once in onCreate, and only after every required view was found, so it is non-null
     * from then on.
     */
    public ContactItemBinding binding;
    /**
     * Created before the worker thread starts because the worker calls getCallsForNumber on it.
     */
    public CallLogRepository callLogDatabase;
    /**
     * Static, so it is shared by all instances. The worker replaces the whole list rather than
     * filling it, and the adapter is built from whatever list is assigned at that moment.
     */
    public static ArrayList<CallLogEntry> callHistory=new ArrayList<>();


    /**
     * Checks the "start_app_id" string in the "ads_data" preferences. When it equals the compared
     * value, the real back action runs only from the interstitial's completion callback. Otherwise
     * it runs at once. A missing key reads as the empty default and takes the plain path.
     */
    @Override
    public void onBackPressed() {

        SharedPreferences sharedPreferences=getSharedPreferences("ads_data",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        String start_ad=sharedPreferences.getString("start_app_id","");
        if (start_ad.equals("1111")){
            new AdLaunchHelper().showAd(this, new InterstitialManager.CompletionListener() {
                @Override
                public void onComplete() {
                    // The qualified super is needed here: inside the anonymous listener, a plain
                    // super would refer to the listener's own superclass, not to the activity.
                    FullDetailsActivityDialer.super.onBackPressed();
                }
            });
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before the layout is inflated, so any theme it sets is in place when the views are
        // created.
        AppPrefs.applyTheme(this);
        // Inflated with no parent. The root is later cast to ConstraintLayout for the binding, so
        // the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_full_details, null, false);

        // Bind the layout's views; every one of them is required
        ContactItemBinding inflatedBinding = null;
        // Before each lookup, missingId is set to the ID about to be looked up, so the first null
        // find leaves it naming the failed view. For example, if rv_history is absent, the nesting
        // stops there, inflatedBinding stays null and the exception reports rv_history.
        int missingId = R.id.back;
        ImageView back = (ImageView) view.findViewById(R.id.back);
        if (back != null) {
            missingId = R.id.cl_main;
            ConstraintLayout mainLayout = (ConstraintLayout) view.findViewById(R.id.cl_main);
            if (mainLayout != null) {
                missingId = R.id.frame_banner;
                FrameLayout bannerFrame = (FrameLayout) view.findViewById(R.id.frame_banner);
                if (bannerFrame != null) {
                    missingId = R.id.native_ad_PE_pkms;
                    FrameLayout nativeAdFrame = (FrameLayout) view.findViewById(R.id.native_ad_PE_pkms);
                    if (nativeAdFrame != null) {
                        missingId = R.id.rv_history;
                        RecyclerView historyList = (RecyclerView) view.findViewById(R.id.rv_history);
                        if (historyList != null) {
                            missingId = R.id.text;
                            TextView titleView = (TextView) view.findViewById(R.id.text);
                            if (titleView != null) {
                                missingId = R.id.toolbar;
                                ConstraintLayout toolbar = (ConstraintLayout) view.findViewById(R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tv_numberss;
                                    TextView numberView = (TextView) view.findViewById(R.id.tv_numberss);
                                    if (numberView != null) {
                                        missingId = R.id.tv_status;
                                        TextView statusView = (TextView) view.findViewById(R.id.tv_status);
                                        if (statusView != null) {
                                            missingId = R.id.v;
                                            View divider = view.findViewById(R.id.v);
                                            if (divider != null) {
                                                missingId = R.id.view4;
                                                View bottomDivider = view.findViewById(R.id.view4);
                                                if (bottomDivider != null) {
                                                    inflatedBinding = new ContactItemBinding((ConstraintLayout) view, back,
                                                            mainLayout, bannerFrame, nativeAdFrame, historyList, titleView,
                                                            toolbar, numberView, statusView, divider, bottomDivider);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            // getResourceName gives the full "package:type/entry" name of the missing ID, which
            // makes the failing view easy to identify.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        this.binding = inflatedBinding;
        // Reached only after a complete binding, so a missing view throws before anything is
        // shown.
        setContentView(view);

        // SHOW NATIVE AD
        AdsUtils.showNativeAd(this, binding.nativeAdFrame, false);

        // SHOW BANNER AD
        AdsUtils.showBannerAd(this, binding.bannerFrame, "native11111111111");

        this.callLogDatabase = new CallLogRepository(this);


                // nameText prefers savedName and uses savedNumber when savedName is null. The
                // statusText always shows savedNumber.
                if (RecentCallDetailActivityDialer.savedName == null) {
                    this.binding.nameText.setText(RecentCallDetailActivityDialer.savedNumber);
                }
                else {
                    this.binding.nameText.setText(RecentCallDetailActivityDialer.savedName);
                }
                this.binding.statusText.setText(RecentCallDetailActivityDialer.savedNumber);

                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // savedNumber is read when the worker runs, not when onCreate started.
                        FullDetailsActivityDialer.callHistory = callLogDatabase.getCallsForNumber(RecentCallDetailActivityDialer.savedNumber);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Built on the UI thread because a RecyclerView may only be
                                // changed there. An empty result shows an empty list.
                                CallHistoryAdapter adapter = new CallHistoryAdapter(FullDetailsActivityDialer.callHistory, FullDetailsActivityDialer.this);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(FullDetailsActivityDialer.this);
                                binding.recyclerView.setLayoutManager(layoutManager);
                                binding.recyclerView.setAdapter(adapter);
                            }
                        });
                    }
                });
                // The worker thread ends once the query has run.
                executor.shutdown();
                // Both listeners are given the activity so they can act on it.
                binding.backImage.setOnClickListener(new FullDetailsBackArrowListener(this));
                binding.toolbarLayout.setOnClickListener(new FullDetailsToolbarBackListener(this));
                binding.titleText.setText("Call History");


    }
}
