/*
 * Shows the offline view inside the layout's main RelativeLayout, with an optional retry action
 * chosen by a string code in the arguments. newInstance stores the code only when it is not null.
 * onViewCreated maps "locator" to opening the store finder map and "feedback" to opening the
 * feedback activity, and each finishes the host activity afterwards. Any other or missing code
 * gives OfflineViewWrapper a null retry action. The wrapper is created in onViewCreated and
 * unloaded in onDestroyView, so those two calls stay paired.
 */
package com.eldalix.app.android.offers.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.customerservice.OpinionLabActivity;
import com.eldalix.app.android.findastore.FindAStoreActivity;
import com.eldalix.app.android.offline.OfflineViewWrapper;

/**
 * Main fragment that contains no connection view.
 */
public class NoConnectionFragment extends BaseFragment<NoConnectionFragment.ViewHolder> {

    public static final String EXTRA_RETRY_ACTION = "retry_action";
    public static final String RETRY_ACTION_LOCATOR = "locator";
    public static final String RETRY_ACTION_FEEDBACK = "feedback";

    private OfflineViewWrapper offlineWrapper;
    /**
     * The activity is cached in onViewCreated so the retry lambdas can start the next screen and
     * finish this one when they run later.
     */
    private Activity activity;

    public static NoConnectionFragment newInstance(String retryAction) {
        NoConnectionFragment fragment = new NoConnectionFragment();
        // With a null code no arguments bundle is set at all, so getArguments returns null later;
        // that case is checked below.
        if (retryAction != null) {
            Bundle arguments = new Bundle();
            arguments.putString(EXTRA_RETRY_ACTION, retryAction);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();

        Runnable retryAction = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String retryActionCode = arguments.getString(EXTRA_RETRY_ACTION);
            if (retryActionCode != null) {
                // There is no default branch, so an unknown code leaves retryAction null, just as
                // a missing one does.
                switch (retryActionCode) {
                    case RETRY_ACTION_LOCATOR:
                        retryAction = () -> {
                            Intent intent = FindAStoreActivity.getMapActivityIntent(activity);
                            startActivity(intent);
                            // Finishing after startActivity replaces the offline screen with the
                            // target screen instead of leaving it on the back stack.
                            activity.finish();
                        };
                        break;
                    case RETRY_ACTION_FEEDBACK:
                        retryAction = () -> {
                            Intent intent = new Intent(activity, OpinionLabActivity.class);
                            startActivity(intent);
                            activity.finish();
                        };
                        break;
                }
            }
        }
        offlineWrapper = new OfflineViewWrapper(getContext(), getViewHolder().mainLayout, retryAction);
        offlineWrapper.show(true);
    }

    @Override
    public void onDestroyView() {
        // offlineWrapper is assigned in onViewCreated, which runs before onDestroyView for any
        // fragment that created its view.
        offlineWrapper.unload();
        super.onDestroyView();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    public static class ViewHolder implements CostcoViewHolder {

        RelativeLayout mainLayout;

        @Override
        public void createHolder(View root) {
            mainLayout = root.findViewById(R.id.offline_main_layout);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.view_offers_no_connection;
        }

    }
}
