/*
 * Lists saved quick-reply messages in a RecyclerView, lets the user add new ones through a dialog,
 * and shows or hides a header text as the app bar collapses. onCreate binds the views and creates
 * the QuickResponseDbHelper store. If a preference flag is unset it seeds four default messages,
 * then calls createSavedResponses() and loadData(). loadData() reloads the rows through
 * refreshResponses() and builds a fresh adapter and ItemTouchHelper around the responses list, so
 * the activity and the current adapter share that one list. Back navigation may show an
 * interstitial ad before the default back handling runs.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.binding.HeaderBinding;
import app.fakecall.DialerCallbacks;
import app.fakecall.DragStartTouchListener;
import app.fakecall.NamedValue;
import app.fakecall.QuickResponseCloseListener;
import app.fakecall.QuickResponseDbHelper;
import app.fakecall.QuickResponseItemClickListener;
import app.fakecall.QuickResponseSwipeCallback;

import java.util.ArrayList;
import java.util.List;

public class QuickRsponseActivityDialer extends AppCompatActivity implements DialerCallbacks, AppBarLayout.OnOffsetChangedListener {
    /**
     * Receives copies of the stored entries whose value is non-null. createSavedResponses()
     * assigns it a new empty list and refreshResponses() only appends to it, so it must be
     * assigned before the first refresh.
     */
    public List<NamedValue> savedResponses;
    public HeaderBinding binding;
    public QuickResponseAdapter adapter;
    public QuickResponseDbHelper responseStore;

    /**
     * Starts as an empty list so the first refreshResponses() call passes its null check. After
     * that it is replaced by the list getQuickResponses() returns and handed to each new adapter.
     */
    public List<NamedValue> responses = new ArrayList<>();

    /**
     * Kept between loadData() calls so the previous helper can be detached before a new one is
     * attached.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * Shows each NamedValue's value as one row with a delete button and a drag handle. When built
     * by loadData(), items is the same list object as the activity's responses.
     */
    public class QuickResponseAdapter extends RecyclerView.Adapter<QuickResponseAdapter.QuickResponseViewHolder> implements QuickResponseSwipeCallback.SwipeOwner {
        public Activity context;
        public final DialerCallbacks listener;
        public QuickRsponseActivityDialer activity = QuickRsponseActivityDialer.this;
        public List<NamedValue> items;

        public class QuickResponseViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public ImageView deleteButton;
            public ImageView dragHandle;

            public QuickResponseViewHolder(View v) {
                super(v);
                nameView = (TextView) v.findViewById(R.id.name);
                deleteButton = (ImageView) v.findViewById(R.id.iv_delete);
                dragHandle = (ImageView) v.findViewById(R.id.imageView2);
            }
        }

        public QuickResponseAdapter(Activity activity, List<NamedValue> items, DialerCallbacks listener) {
            context = activity;
            this.listener = listener;
            this.items = items;
        }

        @Override
        public QuickResponseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
            // params while leaving the RecyclerView to add it.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.item_quick_response_list, parent, false);
            return new QuickResponseViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(QuickResponseViewHolder holder, final int position) {
            // The row shows the value, not the key; string concatenation renders a null value as
            // the text "null".
            holder.nameView.setText("" + items.get(position).value);
            // The delete listener receives this adapter and the position as it was at bind time,
            // not the holder.
            holder.deleteButton.setOnClickListener(new QuickResponseItemClickListener(this, position));
            // The drag-handle listener receives the holder itself, which ItemTouchHelper needs to
            // start a drag on that row.
            holder.dragHandle.setOnTouchListener(new DragStartTouchListener(this, holder));
        }



        @Override
        public int getItemCount() {
            return items.size();
        }


    }

    /**
     * Does nothing while responses is null. Otherwise it clears the current list, which the
     * existing adapter also holds, then swaps in a new list from the store and appends copies of
     * its non-null-value entries to savedResponses.
     */
    public final void refreshResponses() {
        if (responses != null) {
            responses.clear();

            responses = responseStore.getQuickResponses();
            for (int i = 0; i < responses.size(); i++) {
                // Entries with a null value stay in responses but are not copied; for example,
                // five stored entries with one null value add four copies to savedResponses.
                if (responses.get(i).value != null) {
                    NamedValue copy = new NamedValue(responses.get(i).key, responses.get(i).value);
                    savedResponses.add(copy);
                }
            }
        }

    }

    /**
     * Rebuilds the adapter and a new ItemTouchHelper on every call, detaching the previous one.
     * Runs at startup and again after each added response.
     */
    public final void loadData() {
        if (responseStore != null) {
            refreshResponses();

        }
        adapter = new QuickResponseAdapter(this, responses, this);

        QuickResponseSwipeCallback itemTouchHelperCallback = new QuickResponseSwipeCallback(adapter);
        if (itemTouchHelper != null) {
            // Passing null detaches the old helper from the RecyclerView so its callback, built on
            // the previous adapter, stops receiving touch events.
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        RecyclerView recyclerView = binding.recyclerView;
        itemTouchHelper.attachToRecyclerView(recyclerView);

        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
        sharedPreferences.edit();


        // Uses the same preference gate as other screens: only the matching start_app_id value
        // defers back until the interstitial completes.
        if (sharedPreferences.getString("start_app_id", "").equals("1111")){ new AdLaunchHelper().showAd(this, new InterstitialManager.CompletionListener() {
            @Override
            public void onComplete() {
                // The qualified super call reaches AppCompatActivity's back handling; an
                // unqualified call would re-enter this override.
                QuickRsponseActivityDialer.super.onBackPressed();
            }
        });
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
            AppPrefs.applyTheme(this);
        // Bind the layout's views; a missing view aborts with its resource name
        View view = getLayoutInflater().inflate(R.layout.activity_quick_rsponse, null, false);
        // As in the other screens, missingId is set before each lookup so the exception names the
        // first view that is absent.
        int missingId = R.id.abl_bar;
        AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.abl_bar);
        if (appBar != null) {
            missingId = R.id.frame_banner;
            FrameLayout bannerFrame = (FrameLayout) view.findViewById(R.id.frame_banner);
            if (bannerFrame != null) {
                missingId = R.id.iv_back;
                ImageView backImage = (ImageView) view.findViewById(R.id.iv_back);
                if (backImage != null) {
                    missingId = R.id.native_ad_PE_pkms;
                    FrameLayout nativeAdFrame = (FrameLayout) view.findViewById(R.id.native_ad_PE_pkms);
                    if (nativeAdFrame != null) {
                        missingId = R.id.rv_list;
                        RecyclerView responseList = (RecyclerView) view.findViewById(R.id.rv_list);
                        if (responseList != null) {
                            missingId = R.id.text11;
                            TextView headerText = (TextView) view.findViewById(R.id.text11);
                            if (headerText != null) {
                                missingId = R.id.title;
                                TextView titleView = (TextView) view.findViewById(R.id.title);
                                if (titleView != null) {
                                    missingId = R.id.toolbar;
                                    ConstraintLayout toolbar = (ConstraintLayout) view.findViewById(R.id.toolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.tv_add;
                                        ImageView addImage = (ImageView) view.findViewById(R.id.tv_add);
                                        if (addImage != null) {
                                            missingId = R.id.tv_back;
                                            TextView backText = (TextView) view.findViewById(R.id.tv_back);
                                            if (backText != null) {
                                                missingId = R.id.v;
                                                View divider = view.findViewById(R.id.v);
                                                if (divider != null) {
                                                    // The layout's top element must be a
                                                    // ConstraintLayout for this cast to succeed.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    binding = new HeaderBinding(root, appBar, bannerFrame, backImage, nativeAdFrame,
                                                            responseList, headerText, titleView, toolbar, addImage, backText, divider);
                                                    setContentView(root);
/////////////////AD////////////////////
            AdsUtils.showNativeAd(this,binding.nativeAdFrame, false);
            AdsUtils.showBannerAd(this, binding.bannerFrame, "native11111111111");
            // The store must exist before createSavedResponses() and loadData(), which both skip
            // loading while it is null.
            responseStore = new QuickResponseDbHelper(this);
            // Registers this activity so onOffsetChanged runs on each app bar offset change.
            binding.appBar.addOnOffsetChangedListener(this);
            binding.backText.setOnClickListener(new QuickResponseCloseListener(this));

            // The back icon goes through onBackPressed and its ad gate, while the back text uses
            // its own close listener.
            binding.backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        // The inserss flag is set right after the four inserts, so later launches skip seeding and
        // keep whatever the user has added or removed.
        if (!AppPrefs.getBooleanPref("inserss")) {
            responseStore.addQuickResponse("Can’t talk right now.");
            responseStore.addQuickResponse("I’ll Call you later.");
            responseStore.addQuickResponse("I’ll Call my way.");
            responseStore.addQuickResponse("Can’t talk now. Call me later.");
            AppPrefs.putBooleanPref("inserss", true);
        }
        // createSavedResponses() must come before loadData(), because refreshResponses() appends
        // to savedResponses and needs it assigned.
        createSavedResponses();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        loadData();
            binding.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(QuickRsponseActivityDialer.this);
                    dialog.setContentView(R.layout.dialog_quick_response_add);
                    // Of the two background and animation assignments, the later ones win: a
                    // transparent background and the platform dialog animation.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(R.attr.black_70));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                    dialog.setCancelable(true);
                    final TextView addButton = dialog.findViewById(R.id.add);
                    final TextView cancelButton = dialog.findViewById(R.id.cancel);
                    final TextView messageEdt = dialog.findViewById(R.id.tv_message);

                    addButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Blank input is checked after trimming, but the untrimmed text is
                            // stored. For example, "   " shows the error, while "  hi " is saved
                            // with its spaces.
                            if (!messageEdt.getText().toString().trim().equalsIgnoreCase("")) {
                                responseStore.addQuickResponse(messageEdt.getText().toString());

                                dialog.cancel();
                                // Reloads the store and rebuilds the adapter and touch helper so
                                // the new message appears in the list.
                                loadData();


                            } else {
                                messageEdt.setError("Please enter Message");
                            }
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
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
            }
        }
        // Reached when any lookup in the chain returned null; the message carries that view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            appBarLayout.getTotalScrollRange();
            if (Math.abs(verticalOffset) < 82)
            {binding.headerText.setVisibility(View.INVISIBLE);}

            else
            {binding.headerText.setVisibility(View.VISIBLE);}
        }

        /**
         * Gives savedResponses a new empty list, then fills it from the store only when the store
         * has already been created.
         */
        private void createSavedResponses() {
            savedResponses = new ArrayList<>();

            if (responseStore != null) {
                refreshResponses();

            }
        }



    }
