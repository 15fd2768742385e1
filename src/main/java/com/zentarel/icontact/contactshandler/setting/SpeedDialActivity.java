/*
 * Runs a nine-slot speed dial screen backed by SpeedDialDbHelper, where keypad digits 1 to 9 map
 * to indexes 0 to 8 of speedDials. On first launch it seeds nine empty rows. Each digit tap
 * reloads the list from the store and opens one of two dialogs: an edit-and-call dialog when the
 * slot holds a number, or a set dialog when it is empty. The tap also records the slot in
 * selectedSlot and selectedIndex, which onRestart reads to reopen the edit dialog for the last
 * slot tapped. The list is refreshed again in onResume and onActivityResult so dialogs read
 * current data, while the 0, * and # buttons only show a toast.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.icontact.contactshandler.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager.CompletionListener;
import app.binding.ContactShowBinding;
import app.fakecall.DismissDialogListener;
import app.fakecall.SelectContactFromDialogListener;
import app.fakecall.SelectContactListener;
import app.fakecall.SpeedDialCallListener;
import app.fakecall.SpeedDialCloseListener;
import app.fakecall.SpeedDialDbHelper;
import app.fakecall.SpeedDialEntry;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialActivity extends AppCompatActivity {
    public ContactShowBinding views;
    /**
     * Created in onCreate before any reload; onResume calls reloadDials without a null check and
     * relies on onCreate having run first.
     */
    public SpeedDialDbHelper speedDialStore;
    /**
     * A second list from its own getSpeedDials query, replaced on every reload.
     */
    public List<SpeedDialEntry> cachedDials = new ArrayList<>();
    /**
     * Indexed by slot digit minus one, so every lookup here assumes at least nine entries; with
     * fewer, get throws IndexOutOfBoundsException.
     */
    public List<SpeedDialEntry> speedDials = new ArrayList<>();
    /**
     * Always the slot digit minus one, for example button 4 stores "4" and 3; the defaults point
     * at slot 1, so onRestart has a valid pair before any tap.
     */
    public int selectedIndex = 0;
    public String selectedSlot = "1";

    @Override
    public void onBackPressed() {
        // A missing key falls back to "", which fails the comparison below, so back navigation
        // proceeds at once.
        SharedPreferences prefs = getSharedPreferences("ads_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String startAppId = prefs.getString("start_app_id", "");
        // When the stored id matches this fixed value, leaving waits for the ad helper's
        // completion callback instead of happening immediately.
        if (startAppId.equals("1111")) {
            new AdLaunchHelper().showAd(SpeedDialActivity.this, new CompletionListener() {
                @Override
                public void onComplete() {
                    // SpeedDialActivity.super reaches AppCompatActivity's handler from inside the
                    // anonymous class; calling onBackPressed here would re-enter this override and
                    // request another ad.
                    SpeedDialActivity.super.onBackPressed();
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

        views = ContactShowBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());

        AdsUtils.showNativeAd(SpeedDialActivity.this, views.nativeAdFrame, false);
        AdsUtils.showBannerAd(SpeedDialActivity.this, views.bannerFrame, "native11111111111");

        // Must exist before the seeding block and the reload below, both of which use it.
        speedDialStore = new SpeedDialDbHelper(this);
        views.backText.setOnClickListener(new SpeedDialCloseListener(this));

        // First launch: create the nine empty speed dial slots
        if (!AppPrefs.getBooleanPref("inst")) {
            speedDialStore.addSpeedDial("", "");
            speedDialStore.addSpeedDial("", "");
            speedDialStore.addSpeedDial("", "");
            speedDialStore.addSpeedDial("", "");
            speedDialStore.addSpeedDial("", "");
            speedDialStore.addSpeedDial("", "");
            speedDialStore.addSpeedDial("", "");
            speedDialStore.addSpeedDial("", "");
            speedDialStore.addSpeedDial("", "");
            // The flag is written only after all nine inserts, and once it is true the seeding
            // block is skipped on later launches.
            AppPrefs.putBooleanPref("inst", true);
        }

        // Force-reload
        if (speedDialStore != null) reloadDials();

        views.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the back image through the same ad-gated path as the system back key.
                SpeedDialActivity.this.onBackPressed();
            }
        });
        /*--------zero*/
        views.button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SpeedDialActivity.this, "0 can not br set on speed dial", Toast.LENGTH_SHORT).show();
            }
        });

        /*----1*/
        views.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading first lets a number saved since the last tap show up. For example, if
                // slot 1 holds "" the set dialog opens, and if it holds a number the edit dialog
                // shows it; the selection is stored afterwards for onRestart.
                if (speedDialStore != null) {
                    reloadDials();
                }
                // An empty string is what marks a slot as unset.
                if (!speedDials.get(0).number.equals("")) {
                    showEditDialog("1", speedDials.get(0).number);
                } else {
                    showSetDialog("1");
                }
                selectedSlot = "1";
                selectedIndex = 0;
            }
        });
        /*----2*/
        views.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as digit 1, against index 1.
                if (speedDialStore != null) {
                    reloadDials();
                }
                if (!speedDials.get(1).number.equals("")) {
                    showEditDialog("2", speedDials.get(1).number);
                } else {
                    showSetDialog("2");
                }
                selectedSlot = "2";
                selectedIndex = 1;
            }
        });
        /*----3*/
        views.button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as digit 1, against index 2.
                if (speedDialStore != null) {
                    reloadDials();
                }
                if (!speedDials.get(2).number.equals("")) {
                    showEditDialog("3", speedDials.get(2).number);
                } else {
                    showSetDialog("3");
                }
                selectedSlot = "3";
                selectedIndex = 2;
            }
        });
        /*----4*/
        views.button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as digit 1, against index 3.
                if (speedDialStore != null) {
                    reloadDials();
                }
                if (!speedDials.get(3).number.equals("")) {
                    showEditDialog("4", speedDials.get(3).number);
                } else {
                    showSetDialog("4");
                }
                selectedSlot = "4";
                selectedIndex = 3;
            }
        });
        /*----5*/
        views.button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as digit 1, against index 4.
                if (speedDialStore != null) {
                    reloadDials();
                }
                if (!speedDials.get(4).number.equals("")) {
                    showEditDialog("5", speedDials.get(4).number);
                } else {
                    showSetDialog("5");
                }
                selectedSlot = "5";
                selectedIndex = 4;
            }
        });
        /*----6*/
        views.button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as digit 1, against index 5.
                if (speedDialStore != null) {
                    reloadDials();
                }
                if (!speedDials.get(5).number.equals("")) {
                    showEditDialog("6", speedDials.get(5).number);
                } else {
                    showSetDialog("6");
                }
                selectedSlot = "6";
                selectedIndex = 5;
            }
        });
        /*----7*/
        views.button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as digit 1, against index 6.
                if (speedDialStore != null) {
                    reloadDials();
                }
                if (!speedDials.get(6).number.equals("")) {
                    showEditDialog("7", speedDials.get(6).number);
                } else {
                    showSetDialog("7");
                }
                selectedSlot = "7";
                selectedIndex = 6;
            }
        });
        /*----8*/
        views.button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as digit 1, against index 7.
                if (speedDialStore != null) {
                    reloadDials();
                }
                if (!speedDials.get(7).number.equals("")) {
                    showEditDialog("8", speedDials.get(7).number);
                } else {
                    showSetDialog("8");
                }
                selectedSlot = "8";
                selectedIndex = 7;
            }
        });
        /*----9*/
        views.button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as digit 1, against index 8.
                if (speedDialStore != null) {
                    reloadDials();
                }
                if (!speedDials.get(8).number.equals("")) {
                    showEditDialog("9", speedDials.get(8).number);
                } else {
                    showSetDialog("9");
                }
                selectedSlot = "9";
                selectedIndex = 8;
            }
        });

        /*----*******/
        views.buttonStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SpeedDialActivity.this, "* can not br set on speed dial", Toast.LENGTH_SHORT).show();
            }
        });

        views.buttonHash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SpeedDialActivity.this, "# can not br set on speed dial", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onRestart() {
        super.onRestart();

        if (speedDialStore != null) reloadDials();

        // Rereads the last tapped slot after the activity returns from being stopped; if it now
        // holds a number, the edit dialog reopens with it. With the defaults and no tap yet, this
        // checks slot "1" at index 0.
        if (!speedDials.get(selectedIndex).number.equals("")) {
            showEditDialog(selectedSlot, speedDials.get(selectedIndex).number);
        }
    }

    /**
     * Issues two separate store queries, so cachedDials and speedDials are distinct lists; the old
     * cachedDials list is emptied before its reference is replaced.
     */
    public final void reloadDials() {
        cachedDials.clear();
        cachedDials = speedDialStore.getSpeedDials();
        speedDials = speedDialStore.getSpeedDials();
    }


    /**
     * The stored number for the slot is both shown and passed to the call listener.
     */
    public final void showEditDialog(String selectedSlot, String number) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_speed_dial);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(R.attr.black_70));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Later window settings override earlier ones, so the transparent background and the
        // platform dialog animation are what take effect.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.setCancelable(true);
        TextView edit = (TextView) dialog.findViewById(R.id.edit);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView set = (TextView) dialog.findViewById(R.id.set);
        TextView call = (TextView) dialog.findViewById(R.id.call);
        TextView numberText = (TextView) dialog.findViewById(R.id.tv_number);
        // Shows call and edit and hides cancel and set, the reverse of the visibility that
        // showSetDialog applies to the same layout.
        call.setVisibility(View.VISIBLE);
        edit.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
        set.setVisibility(View.GONE);
        // The number is fixed when the dialog is built; a store change while the dialog is open
        // does not update this text.
        numberText.setText("Set speed dial number " + number);
        // Passes the slot digit string rather than the list index, so the listener identifies the
        // slot by its keypad label.
        edit.setOnClickListener(new SelectContactListener(this, selectedSlot, dialog));
        // Receives the number captured at creation time, not a fresh read from the store.
        call.setOnClickListener(new SpeedDialCallListener(this, number, dialog));
        dialog.show();
    }

    /**
     * Opens for an empty slot; tv_number is not set here, so it keeps whatever text the layout
     * gives it.
     */
    public void showSetDialog(String selectedSlot) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_speed_dial);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(R.attr.black_70));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.setCancelable(true);
        TextView edit = (TextView) dialog.findViewById(R.id.edit);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView set = (TextView) dialog.findViewById(R.id.set);
        TextView call = (TextView) dialog.findViewById(R.id.call);
        call.setVisibility(View.GONE);
        edit.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        set.setVisibility(View.VISIBLE);
        // Cancel just closes the dialog through DismissDialogListener, with no change to the
        // store.
        cancel.setOnClickListener(new DismissDialogListener(this, dialog));
        // Set hands the slot digit and this dialog to SelectContactFromDialogListener, which takes
        // over choosing the contact.
        set.setOnClickListener(new SelectContactFromDialogListener(this, selectedSlot, dialog));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from a started activity may follow a store change, so the list is reloaded
        // before any later tap reads it.
        if (speedDialStore != null) reloadDials();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and after the onRestart to onStart sequence, so on a restart the
        // list is reloaded twice.
        reloadDials();
    }
}
