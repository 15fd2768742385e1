/*
 * Shows the missed-call list on the recent-calls screen, but only once the app is the default
 * dialer. onCreateView finds the views, then checks or requests the dialer role, and calls
 * setupCallList only when no request was needed. setupCallList loads the call log through the
 * shared repository and fills a new adapter from the static missedCalls list. It sets the
 * empty-state text and the static clear, done and edit buttons by list size and the "editclick"
 * preference. It then registers the click handler and a static data-changed callback that
 * reapplies the same visibility rules.
 */
package app.calllog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;

import app.ads.config.AppPrefs;


public class RecentCallsFragment extends Fragment {
    public RecyclerView callRecyclerView;
    public RecentCallsAdapter callsAdapter;
    public RecentCallsAdapter.OnCallClickListener callClickListener;
    public TextView noDataView;
    public RecentCallsAdapter.OnDataChangedListener dataChangedListener;

    /**
     * Needs callRecyclerView and noDataView already found in onCreateView, and the static app.calllog.ui.RecentCallsFragment buttons
     * already set.
     */
    public void setupCallList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        callRecyclerView.setLayoutManager(layoutManager);
        callRecyclerView.setItemAnimator(new DefaultItemAnimator());
        callsAdapter = new RecentCallsAdapter(getActivity());
        callRecyclerView.setAdapter(callsAdapter);

        CallLogRepository repository = CallLogRepository.getInstance(getContext());
        // This must run before missedCalls is read: the static list is null until some loader has
        // run.
        repository.loadCallLog();
        // Rows are copied, so later reloads do not change what is shown until updateCalls runs
        // again.
        callsAdapter.updateCalls(CallLogRepository.missedCalls);
        if (CallLogRepository.missedCalls.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            app.calllog.ui.RecentCallsFragment.clearButton.setVisibility(View.GONE);
            app.calllog.ui.RecentCallsFragment.doneButton.setVisibility(View.GONE);
            app.calllog.ui.RecentCallsFragment.editButton.setVisibility(View.GONE);
        } else {

            // In edit mode, the edit button stays hidden while the clear and done buttons keep
            // whatever visibility they already have.
            if (!AppPrefs.getBooleanPref("editclick")) {
                noDataView.setVisibility(View.GONE);
                app.calllog.ui.RecentCallsFragment.editButton.setVisibility(View.VISIBLE);


            } else {
                noDataView.setVisibility(View.GONE);
                app.calllog.ui.RecentCallsFragment.editButton.setVisibility(View.GONE);

            }

        }
        callsAdapter.notifyDataSetChanged();
        callClickListener = new CallClickHandler(this);
        callsAdapter.clickListener = callClickListener;

        dataChangedListener = new RecentCallsAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                // Nothing is reloaded here; the check reads missedCalls as last loaded, so the
                // trigger must follow a reload for the result to be current.
                CallLogRepository.getInstance(getContext());
                if (CallLogRepository.missedCalls.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    app.calllog.ui.RecentCallsFragment.clearButton.setVisibility(View.GONE);
                    app.calllog.ui.RecentCallsFragment.doneButton.setVisibility(View.GONE);
                    app.calllog.ui.RecentCallsFragment.editButton.setVisibility(View.GONE);

                } else if (!AppPrefs.getBooleanPref("editclick")) {
                    noDataView.setVisibility(View.GONE);
                    app.calllog.ui.RecentCallsFragment.editButton.setVisibility(View.VISIBLE);

                } else {
                    noDataView.setVisibility(View.GONE);
                    app.calllog.ui.RecentCallsFragment.editButton.setVisibility(View.GONE);

                }



            }
        };
        // Static, so this callback replaces any earlier one and stays registered until another
        // setup replaces it.
        RecentCallsAdapter.dataChangedListener = dataChangedListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        AppPrefs.applyTheme(getActivity());
        View view = inflater.inflate(R.layout.fragment_all_call_log, container, false);
        noDataView = view.findViewById(R.id.nodata);
        callRecyclerView = view.findViewById(R.id.recyclerView);
        // The manager is used only when the API level is above M and below Q.
        TelecomManager manager = (TelecomManager) getActivity()
                .getSystemService(Context.TELECOM_SERVICE);

        // The list is only set up once the app is the default dialer
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If the check fails, a request is started and the view is returned with no layout
                // manager or adapter; setupCallList runs only on a later onCreateView.
                if (!AppPrefs.isDefaultDialerOrNone(getActivity())) {
                    AppPrefs.requestDefaultDialer(getActivity());
                    return view;
                }
            } else if (!getActivity()
                    .getPackageName()
                    .equals(manager.getDefaultDialerPackage())) {
                // The list is not set up until onCreateView runs again after the change.
                Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getActivity().getPackageName());
                // Starts the system prompt to make this package the default dialer.
                startActivity(intent);
                return view;
            }


        }
        // At M and below there is no role check, so the list is set up directly.
        setupCallList();

        return view;
    }

}
