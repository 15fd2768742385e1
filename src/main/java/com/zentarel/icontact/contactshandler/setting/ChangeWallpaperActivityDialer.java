/*
 * Shows a three-column grid of seven bundled wallpapers and also lets the user pick a photo from
 * the device. Tapping a tile goes to WallpaperApplyListener with that position. When storage
 * permission comes back granted under request code 30, an image chooser opens under request code
 * 11, and its URI is passed as a string to FullViewPhotoActivityDialer. Two int preferences tie
 * the flow together: "wallpaper" holds the chosen position that gets the check icon, and "set"
 * equal to 13 makes onResume refresh the grid and then reset it to 10. Back navigation may wait
 * for an interstitial, depending on a stored ads preference.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentarel.icontact.contactshandler.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.binding.RecentsBinding;
import app.fakecall.WallpaperApplyListener;
import app.fakecall.WallpaperCloseListener;
import app.fakecall.WallpaperPickListener;

public class ChangeWallpaperActivityDialer extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    public RecentsBinding binding;
    /**
     * A tile's index into this array is the value compared with the "wallpaper" preference when
     * the tile is drawn.
     */
    public int[] wallpaperIds = new int[]{
            R.drawable.screen1,
            R.drawable.screen2,
            R.drawable.screen3,
            R.drawable.screen4,
            R.drawable.screen5,
            R.drawable.screen6,
            R.drawable.screen7
    };

    /**
     * Set in onCreate, which runs before onResume, so onResume can call notifyDataSetChanged on
     * it.
     */
    public WallpaperAdapter adapter;

    /**
     * Same gate as the ringtone screen: "start_app_id" equal to "1111" in "ads_data" delays going
     * back until the interstitial completes. A missing key reads as "" and goes back at once.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        SharedPreferences prefs = getSharedPreferences("ads_data", MODE_PRIVATE);
        prefs.edit();
        if (prefs.getString("start_app_id", "").equals("1111")) {
            new AdLaunchHelper().showAd(ChangeWallpaperActivityDialer.this, new InterstitialManager.CompletionListener() {
                @Override // app.ads.interstitial.InterstitialManager.CompletionListener
                public void onComplete() {
                    // The qualified super call skips this override, so no second ad check runs.
                    ChangeWallpaperActivityDialer.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(this);

        // The binding must be set before the ad frames, listeners and grid below use its views.
        binding = RecentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsUtils.showNativeAd(ChangeWallpaperActivityDialer.this, binding.nativeAdFrame, false);
        AdsUtils.showBannerAd(ChangeWallpaperActivityDialer.this, binding.bannerFrame, "native11111111111");

        // Add offset change listener for collapsing toolbar
        binding.appBar.addOnOffsetChangedListener(this);
        // Setup apply button
        binding.applyText.setOnClickListener(new WallpaperCloseListener(this));
        // Setup add/pick photo button
        binding.addImage.setOnClickListener(new WallpaperPickListener(this));
        // Setup back button
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Uses the activity's onBackPressed so the back arrow also passes through the ad
                // check.
                ChangeWallpaperActivityDialer.this.onBackPressed();
            }
        });
        // Configure RecyclerView with grid layout
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
         adapter = new WallpaperAdapter(this, wallpaperIds);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        appBarLayout.getTotalScrollRange();
        // The title appears once the bar has collapsed at least 82 pixels. For example, an offset
        // of -90 shows it and -30 hides it.
        if (Math.abs(verticalOffset) >= 82) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 30 matches the request below, which asks for write and then read storage, so
        // grantResults[0] is write and grantResults[1] is read.
        if (requestCode == 30 && grantResults.length > 0) {
            boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // The chooser opens only when both results are granted.
            if (writePermission && readPermission) {
                Intent intent = new Intent();
                String action;
                // From API 30 the chooser uses ACTION_PICK; older releases use
                // ACTION_OPEN_DOCUMENT. Both are filtered to image MIME types.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent.setType("image/*");
                    action = "android.intent.action.PICK";
                } else {
                    intent.setType("image/*");
                    action = "android.intent.action.OPEN_DOCUMENT";
                }
                intent.setAction(action);
                // Request code 11 must match the check in onActivityResult, or the picked image is
                // ignored.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
                // Returning here skips the denial toast below.
                return;
            }
            // A denial is reported; asking again here would route each answer back into this
            // method. The photo button asks again on its next tap.
            Toast.makeText(this, "Storage permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onResume() {
        super.onResume();
        // Value 13 triggers one refresh and one toast, and resetting to 10 keeps later resumes
        // from repeating them. The refresh rebinds every tile, so the check icon moves to the
        // current "wallpaper" position.
        if (AppPrefs.getIntPref("set") == 13) {
            this.adapter.notifyDataSetChanged();
            Toast.makeText(this, "Complete", Toast.LENGTH_SHORT).show();
            AppPrefs.putIntPref("set", 10);
        }
    }

    // Handle activity result when user picks an image
    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image URI is passed as a string extra "uri". A null URI resets
        // "set" to 10 and reports the failure instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // A cancelled pick or another request code never reaches this line.
            Uri imageUri = data.getData();
            if (imageUri != null) {
                // The URI is sent as its string form under the key "uri", so the receiving
                // activity has to parse it back.
                startActivity(new Intent(this, FullViewPhotoActivityDialer.class).putExtra("uri", imageUri.toString()));
            } else {
                AppPrefs.putIntPref("set", 10);
                Toast.makeText(this, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds one tile per wallpaper resource and reads the "wallpaper" preference on every bind to
     * mark the chosen tile.
     */
    public class WallpaperAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public int[] imageIds;
        public int selectedPosition = -1;

        public WallpaperAdapter(Activity activity, int[] imageIds) {
            this.activity = activity;
            this.imageIds = imageIds;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is used only for layout params, and the RecyclerView attaches the row
            // itself.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_wallpaper_list, parent, false);
            return new WallpaperViewHolder(itemView);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only creates WallpaperViewHolder, so this cast holds.
            WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
            // Glide.with(activity) ties the load to the activity's lifecycle. Loading into the
            // same view again replaces any earlier request for it, which matters when rows are
            // recycled.
            Glide.with(activity)
                    .load(this.imageIds[position])
                    .into(wallpaperHolder.image);
            // Set up item click listener
            wallpaperHolder.itemView.setOnClickListener(new WallpaperApplyListener(this, position));
            // Update download icon based on selection
            if (AppPrefs.getIntPref("wallpaper") == position) {
                // Both branches show the icon and differ only in the drawable. For example, with
                // "wallpaper" set to 2, tile 2 shows the check and tiles 0, 1 and 3 to 6 show the
                // download icon.
                wallpaperHolder.downloadIcon.setVisibility(View.VISIBLE);
                wallpaperHolder.downloadIcon.setImageResource(R.drawable.ic_check);
            } else {
                wallpaperHolder.downloadIcon.setVisibility(View.VISIBLE);
                wallpaperHolder.downloadIcon.setImageResource(R.drawable.download);
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            // The tile count is the length of the array passed in, which is seven here.
            return this.imageIds.length;
        }

        /**
         * Finds the tile's image and status icon once, when the tile is inflated.
         */
        public class WallpaperViewHolder extends RecyclerView.ViewHolder {
            public ImageView downloadIcon;
            public RoundedImageView image;

            public WallpaperViewHolder(View itemView) {
                super(itemView);
                this.image = (RoundedImageView) itemView.findViewById(R.id.iv_image);
                this.downloadIcon = (ImageView) itemView.findViewById(R.id.iv_download);
                ImageView checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
                RadioGroup radioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);
            }
        }
    }

}
