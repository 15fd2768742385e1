/*
 * Shows a settings screen with a vertical list of thirteen ringtone rows, each with preview, stop,
 * select and set-default actions. Those actions are handled by listener classes that receive the
 * adapter, the row position and usually the row's holder. The activity holds the state that the
 * adapter and those listeners share: the preview player, the saved row position, the reload flag
 * and a picked ringtone URI. onCreate loads the saved "ringtone" position before the adapter is
 * attached, and onPause and onDestroy release the preview player. The back action may wait for an
 * interstitial, depending on a stored ads preference.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;
import com.google.android.material.appbar.AppBarLayout;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.binding.FavoritesBinding;
import app.fakecall.RingtoneCloseListener;
import app.fakecall.RingtonePreviewListener;
import app.fakecall.RingtoneSetDefaultListener;
import app.fakecall.RingtoneSaveListener;
import app.fakecall.RingtoneSelectListener;
import app.fakecall.RingtoneStopListener;

/**
 * Implements the app bar offset callback so the collapsed title can be shown or hidden as the
 * header scrolls.
 */
public class ChangeRingtoneActivityDialer extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    // Resource arrays for ringtones, backgrounds and names
    public int[] itemBackgrounds = new int[]{
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow,
            R.drawable.bg_yellow
    };
    public FavoritesBinding binding;
    /**
     * Indexed by row position in step with ringtoneNames and itemBackgrounds. Its length sets the
     * row count, so the other two arrays must be at least as long or binding a row throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] ringtoneRawIds = new int[]{
            R.raw.r12, R.raw.r10, R.raw.r11, R.raw.r12, R.raw.r13,
            R.raw.r14, R.raw.r15, R.raw.r16, R.raw.r17, R.raw.r18,
            R.raw.r19, R.raw.r20, R.raw.r21
    };

    /**
     * While this is 0, every row bind reloads savedRingtone from the "ringtone" preference. Any
     * nonzero value makes binds keep the in-memory savedRingtone instead.
     */
    public int preferenceLoaded = 0;
    /**
     * Can be null after onPause has released it, which is why the adapter checks for null before
     * calling isPlaying.
     */
    public MediaPlayer previewPlayer;
    public RingtoneAdapter adapter;

    public String[] ringtoneNames = new String[]{
            "Set Ringtone In Storage",
            "Ringtone 1",
            "Ringtone 2",
            "Ringtone 3",
            "Ringtone 4",
            "Ringtone 5",
            "Ringtone 6",
            "Ringtone 7",
            "Ringtone 8",
            "Ringtone 9",
            "Ringtone 10",
            "Ringtone 11",
            "Ringtone 12"
    };
    /**
     * Row position of the chosen ringtone. The row that matches it shows useIcon, and every other
     * row hides it.
     */
    public int savedRingtone;
    /**
     * Stays null until a result with request code 999 and RESULT_OK arrives.
     */
    public Uri ringtoneUri;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(this);
        preferenceLoaded = 0;
        // With no stored preference the default 0 marks the storage row as chosen.
        savedRingtone = AppPrefs.getIntPrefOrDefault("ringtone", 0);

        // The binding must exist before the ad calls and listener setup below, since they all use
        // its views.
        binding = FavoritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsUtils.showNativeAd(ChangeRingtoneActivityDialer.this, binding.nativeAdFrame, false);
        AdsUtils.showBannerAd(ChangeRingtoneActivityDialer.this, binding.bannerFrame, "native11111111111");

        // Add offset change listener for collapsing toolbar
        binding.appBar.addOnOffsetChangedListener(this);
        binding.backText.setOnClickListener(new RingtoneCloseListener(this));
        // Initialize MediaPlayer with default ringtone for preview
        previewPlayer = MediaPlayer.create(this, R.raw.r10);
        // Goes through onBackPressed, not finish, so the back arrow gets the same interstitial
        // check as the system back key.
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ChangeRingtoneActivityDialer.this.onBackPressed();
            }
        });
        // Setup "Done" button to save selection
        binding.doneText.setOnClickListener(new RingtoneSaveListener(this));
        // Configure RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
         // The adapter holds the same array objects as these fields, so a change to an entry here
         // shows up in the adapter too.
         adapter = new RingtoneAdapter(this, ringtoneRawIds, ringtoneNames, itemBackgrounds);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Reads "start_app_id" from the "ads_data" preferences. When it equals "1111", the default
     * back action waits until the interstitial helper calls onComplete; otherwise it runs at once.
     * A missing key reads as "" and goes straight back.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        SharedPreferences prefs = getSharedPreferences("ads_data", MODE_PRIVATE);
        prefs.edit();
        if (prefs.getString("start_app_id", "").equals("1111")) {
            new AdLaunchHelper().showAd(ChangeRingtoneActivityDialer.this, new InterstitialManager.CompletionListener() {
                @Override // app.ads.interstitial.InterstitialManager.CompletionListener
                public void onComplete() {
                    // The qualified super call runs the superclass behaviour, so it does not
                    // re-enter this override and show another ad.
                    ChangeRingtoneActivityDialer.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked URI is read from the standard RingtoneManager picked-URI extra.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            // For other request codes, or for a cancelled pick, ringtoneUri keeps its previous
            // value.
            this.ringtoneUri = data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onPause() {
        super.onPause();
        // The player is released and set to null only while it is playing; a stopped player is
        // kept until onDestroy. If previewPlayer is already null, isPlaying throws a
        // NullPointerException, which the catch swallows.
        try {
            if (previewPlayer.isPlaying()) {
                previewPlayer.release();
                previewPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onPause already released the player and cleared the
        // field.
        if (previewPlayer != null) {
            previewPlayer.release();
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses, hence
     * Math.abs. For example, -100 gives 100 ≥ 82 and shows the title, while -40 hides it.
     */
    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        appBarLayout.getTotalScrollRange();
        // The title shows once the app bar has scrolled at least 82 pixels. INVISIBLE keeps the
        // title's layout space while hidden.
        if (Math.abs(verticalOffset) >= 82) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one row per ringtone. It passes itself to every row listener, so each listener
     * reaches the arrays and the enclosing activity through this adapter.
     */
    public class RingtoneAdapter extends RecyclerView.Adapter {
        public int[] backgrounds;
        public int[] ringtoneIds;
        public String[] names;
        public Activity activity;
        /**
         * The enclosing activity instance, which onCreate also passes in as the activity argument.
         */
        public ChangeRingtoneActivityDialer dialer = ChangeRingtoneActivityDialer.this;

        public RingtoneAdapter(Activity activity, int[] ringtoneIds, String[] names, int[] backgrounds) {
            this.activity = activity;
            this.ringtoneIds = ringtoneIds;
            this.backgrounds = backgrounds;
            this.names = names;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false applies the RecyclerView's layout params and
            // leaves attaching the row to the RecyclerView.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_ringtone_list, parent, false);
            return new RingtoneViewHolder(itemView);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever returns RingtoneViewHolder, so this cast holds.
            RingtoneViewHolder ringtoneHolder = (RingtoneViewHolder) holder;
            ringtoneHolder.nameText.setText("" + this.names[position]);
            ringtoneHolder.bgCircle.setImageResource(this.backgrounds[position]);

            // Set up play/preview button
            ringtoneHolder.playIcon.setOnClickListener(new RingtonePreviewListener(this, position, ringtoneHolder));

            // Listeners are created anew on each bind with the current position, so a recycled
            // holder never keeps an earlier row's position.
            ringtoneHolder.pauseIcon.setOnClickListener(new RingtoneStopListener(this, position, ringtoneHolder));

            // Row 0 is the storage entry: it gets the add icon and never play or pause.
            if (position == 0) {
                ringtoneHolder.playIcon.setVisibility(View.GONE);
                ringtoneHolder.pauseIcon.setVisibility(View.GONE);
                ringtoneHolder.addIcon.setVisibility(View.VISIBLE);
            } else {
                ringtoneHolder.playIcon.setImageResource(R.drawable.ic_play);
                ringtoneHolder.pauseIcon.setImageResource(R.drawable.ic_pause);
                ringtoneHolder.addIcon.setVisibility(View.GONE);
            }
            ringtoneHolder.itemView.setOnClickListener(new RingtoneSelectListener(this, position, ringtoneHolder));

            // Reloading here means a ringtone position saved elsewhere appears once the rows
            // rebind, for example after notifyDataSetChanged.
            if (ChangeRingtoneActivityDialer.this.preferenceLoaded == 0) {
                ChangeRingtoneActivityDialer.this.savedRingtone = AppPrefs.getIntPrefOrDefault("ringtone", 0);
            }
            // This block decides the final icon visibility and overrides the block above. For
            // example, with savedRingtone 3, row 3 shows useIcon plus pause if the shared player
            // is playing, or play if not. Row 5 hides useIcon and pause and shows play. Row 0
            // always shows only the add icon.
            if (ChangeRingtoneActivityDialer.this.savedRingtone == position) {
                if (position == 0) {
                    ringtoneHolder.pauseIcon.setVisibility(View.GONE);
                    ringtoneHolder.playIcon.setVisibility(View.GONE);
                    ringtoneHolder.addIcon.setVisibility(View.VISIBLE);
                } else if (ChangeRingtoneActivityDialer.this.previewPlayer == null || !ChangeRingtoneActivityDialer.this.previewPlayer.isPlaying()) {
                    ringtoneHolder.pauseIcon.setVisibility(View.GONE);
                    ringtoneHolder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    ringtoneHolder.pauseIcon.setVisibility(View.VISIBLE);
                    ringtoneHolder.playIcon.setVisibility(View.GONE);
                }
                ringtoneHolder.useIcon.setVisibility(View.VISIBLE);
            } else {
                ringtoneHolder.useIcon.setVisibility(View.GONE);
                ringtoneHolder.pauseIcon.setVisibility(View.GONE);
                if (position == 0) {
                    ringtoneHolder.playIcon.setVisibility(View.GONE);
                    ringtoneHolder.addIcon.setVisibility(View.VISIBLE);
                } else {
                    ringtoneHolder.playIcon.setVisibility(View.VISIBLE);
                }
            }
            // Unlike the other row listeners, this one gets no holder, only the adapter and the
            // position.
            ringtoneHolder.useIcon.setOnClickListener(new RingtoneSetDefaultListener(this, position));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            // The row count comes from the raw id array alone.
            return this.ringtoneIds.length;
        }

        /**
         * Looks up each row's views once, when the row layout is inflated, so binds do not repeat
         * findViewById.
         */
        public class RingtoneViewHolder extends RecyclerView.ViewHolder {
            public ImageView useIcon;
            public ImageView playIcon;
            public FrameLayout playLayout;
            public ImageView addIcon;
            public ImageView bgCircle;
            public TextView nameText;
            public ImageView pauseIcon;
            public RingtoneViewHolder(View itemView) {
                super(itemView);
                ImageView downloadIcon = (ImageView) itemView.findViewById(R.id.iv_download);
                bgCircle = (ImageView) itemView.findViewById(R.id.bg_circle);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                useIcon = (ImageView) itemView.findViewById(R.id.tv_use);
                playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
                pauseIcon = (ImageView) itemView.findViewById(R.id.iv_pause);
                playLayout = (FrameLayout) itemView.findViewById(R.id.cl_play);
                addIcon = (ImageView) itemView.findViewById(R.id.iv_add);
            }
        }
    }

}
