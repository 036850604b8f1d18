/*
 * Shows an offline screen through OfflineViewWrapper, with an optional retry action chosen by a
 * string passed to newInstance. Only the locator action is recognised. Its retry starts the store
 * finder and finishes the host activity. Any other action, or none, gives the wrapper a null
 * retry. The wrapper is built and shown in onViewCreated and unloaded in onDestroyView.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.databinding.FragmentNoConnectionBinding;
import com.eldalix.app.android.ui.customview.OfflineViewWrapper;
import com.eldalix.app.android.util.ContextExt;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class NoConnectionFragment extends Hilt_NoConnectionFragment {

    public static final String EXTRA_RETRY_ACTION = "retry_action";
    public static final String RETRY_ACTION_LOCATOR = "locator";
    private OfflineViewWrapper offlineWrapper;
    private Activity activity;
    private FragmentNoConnectionBinding binding;

    public static NoConnectionFragment newInstance(String action) {
        NoConnectionFragment fragment = new NoConnectionFragment();
        // A null action leaves the fragment with no arguments, which onViewCreated treats as no
        // retry.
        if (action != null) {
            Bundle args = new Bundle();
            args.putString(EXTRA_RETRY_ACTION, action);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater rather than the one passed in.
        binding = FragmentNoConnectionBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Guards the case where the wrapper was never built.
        if (offlineWrapper != null) {
            offlineWrapper.unload();
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so the retry lambda can finish the activity this fragment was shown in.
        activity = getActivity();

        Runnable retryAction = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            String key = bundle.getString(EXTRA_RETRY_ACTION);
            if (key != null) {
                if (RETRY_ACTION_LOCATOR.equals(key)) {
                    retryAction = () -> {
                        startActivity(ContextExt.getFindAStoreIntent(requireContext()));
                        activity.finish();
                    };
                }
            }
        }

        offlineWrapper = new OfflineViewWrapper(requireActivity(), binding.offlineMainLayout, retryAction);
        offlineWrapper.show(true);
    }
}
