/*
 * Shows the full call log in a list once the app passes the default-dialer check, and otherwise
 * asks the system for that role. populateList builds a RecentCallsAdapter over CallLogRepository's
 * calls, sets the empty-state text and RecentCallsFragment's static clear, done and edit buttons,
 * then attaches the row click handler. onCreateView also publishes a data-changed callback through
 * a static field on RecentCallsAdapter. Delete handlers call that callback to reapply the same
 * visibility rules.
 */
package app.calllog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;

import app.ads.config.AppPrefs;
import app.calllog.ui.RecentCallsFragment;

public class CallLogFragment extends Fragment {
  /**
   * Static, so one adapter is shared by all instances, and each populateList call replaces it.
   */
  public static RecentCallsAdapter callAdapter;

  public RecentCallsAdapter.OnCallClickListener itemListener;

  public RecentCallsAdapter.OnDataChangedListener dataChangedListener;

  public RecyclerView recyclerView;

  public TextView noDataView;

  /**
   * With no calls, the empty text shows and all three buttons are hidden. Otherwise a true
   * "editclick" preference keeps the edit button hidden and a false one shows it; the clear and
   * done buttons are left as they were.
   */
  public void populateList() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    this.recyclerView.setLayoutManager(linearLayoutManager);
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    callAdapter = new RecentCallsAdapter(getActivity());
    this.recyclerView.setAdapter(callAdapter);
    CallLogRepository callLogRepository = CallLogRepository.getInstance(getContext());
    callAdapter.updateCalls(callLogRepository.getAllCalls());
    if (callLogRepository.getAllCalls().size() == 0) {
      this.noDataView.setVisibility(View.VISIBLE);
      RecentCallsFragment.clearButton.setVisibility(View.GONE);
      RecentCallsFragment.doneButton.setVisibility(View.GONE);
      RecentCallsFragment.editButton.setVisibility(View.GONE);
    } else if (AppPrefs.getBooleanPref("editclick")) {
      this.noDataView.setVisibility(View.GONE);
      RecentCallsFragment.editButton.setVisibility(View.GONE);
    } else {
      this.noDataView.setVisibility(View.GONE);
      RecentCallsFragment.editButton.setVisibility(View.VISIBLE);
    } 
    callAdapter.notifyDataSetChanged();
    // Row taps open the detail screen through CallLogItemClickListener.
    this.itemListener = new CallLogItemClickListener(this);
    callAdapter.clickListener =  this.itemListener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppPrefs.applyTheme(getActivity());
    View view = inflater.inflate(R.layout.fragment_all_call_log, container, false);
    this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
    this.noDataView = (TextView)view.findViewById(R.id.nodata);
    // Above Marshmallow, the list is filled only when the default-dialer check passes. From Q on,
    // AppPrefs makes the check and the request. Earlier versions compare the package name with
    // TelecomManager's default dialer and fire the change-default-dialer intent instead.
    // Marshmallow and below fill the list directly.
    TelecomManager telecomManager = (TelecomManager)getActivity().getSystemService("telecom");
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (!AppPrefs.isDefaultDialerOrNone(getActivity())) {
          AppPrefs.requestDefaultDialer(getActivity());
        } else {
          populateList();
        } 
      } else if (!getActivity().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
        Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
        intent = intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", getActivity().getPackageName());
        startActivity(intent);
      } else {
        populateList();
      } 
    } else {
      populateList();
    } 
    // The callback reapplies populateList's visibility rules using a fresh call count from the
    // repository, but it leaves the adapter untouched.
    this.dataChangedListener = new RecentCallsAdapter.OnDataChangedListener() {
        @Override
        public void onDataChanged() {
          if (CallLogRepository.getInstance(getContext()).getAllCalls().size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            RecentCallsFragment.clearButton.setVisibility(View.GONE);
            RecentCallsFragment.doneButton.setVisibility(View.GONE);
            RecentCallsFragment.editButton.setVisibility(View.GONE);
          } else {
            boolean editMode = AppPrefs.getBooleanPref("editclick");
            if (editMode) {
              noDataView.setVisibility(View.GONE);
              RecentCallsFragment.editButton.setVisibility(View.GONE);
            } else {
              noDataView.setVisibility(View.GONE);
              RecentCallsFragment.editButton.setVisibility(View.VISIBLE);
            }
          }
        }
      };
    // Stored statically so delete handlers that don't hold the fragment can reach it; the most
    // recently created view's callback replaces any earlier one.
    RecentCallsAdapter.dataChangedListener = this.dataChangedListener;
    return view;
  }
}
