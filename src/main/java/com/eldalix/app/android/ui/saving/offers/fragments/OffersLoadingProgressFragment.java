/*
 * Shows a progress bar while offers load and keeps it in step with the offer manager's state. A
 * listener registered in onViewCreated switches the bar between determinate and indeterminate, and
 * passes progress counts to updateProgressView. That method stores the counts and posts a runnable
 * to a main-thread handler, which writes them into the bar. The handler and the stored counts are
 * shared across threads, so updateProgressView and onDestroyView lock on the fragment.
 * onDestroyView relies on onViewCreated having already created the handler.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.databinding.FragmentOffersLoadingProgressBinding;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.offers.OfferState;
import com.eldalix.app.android.ui.saving.offers.OffersLoaderListener;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseChildFragment.class)
public class OffersLoadingProgressFragment extends Hilt_OffersLoadingProgressFragment {
    private Handler mProgressUpdateHandler;
    private long mCurrentProgress;
    private long mMaxProgress;
    private final OfferState.OfferStateListener mOfferStateListener = new OfferState.OfferStateListener() {

        // The change is posted with runOnUiThread so it runs on the main thread whatever thread
        // the callback came from. The null checks skip it when the fragment is detached or its
        // view is already destroyed.
        private void updateProgressBarStateOnUiThread(final boolean started) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (binding != null) {
                        binding.viewOffersProgressLoadingBar.setIndeterminate(started);
                    }
                });
            }
        }

        @Override
        public void onStateChanged(int currState) {
            // Only states 50 and 100 change the bar: 50 makes it determinate and 100 makes it
            // indeterminate. Any other state leaves the bar as it is.
            switch (currState) {
                case 50:
                    updateProgressBarStateOnUiThread(false);
                    break;
                case 100:
                    updateProgressBarStateOnUiThread(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgressChanged(long currProgress, long maxProgress) {
            updateProgressView(currProgress, maxProgress);
        }

    };

    private View.OnClickListener mDismissOffersClickListener = (view) -> {
        if (getActivity() instanceof WarehouseOffersFragment.WarehouseOffersListener) {
            ((WarehouseOffersFragment.WarehouseOffersListener) getActivity()).dismissOffersList();
        }
    };

    /**
     * setMax comes before setProgress because the bar clamps progress to its current max. With an
     * old max of 100 and a new pair (150, 200), setting progress first would leave the bar at 100.
     */
    private final Runnable mUpdateRunnable = () -> {
        this.binding.viewOffersProgressLoadingBar.setMax((int) mMaxProgress);
        this.binding.viewOffersProgressLoadingBar.setProgress((int) mCurrentProgress);
    };

    FragmentOffersLoadingProgressBinding binding;

    @Inject
    OfferManager offerManager;

    public OffersLoadingProgressFragment() {
        // Required empty constructor
    }

    public static OffersLoadingProgressFragment newInstance() {
        return new OffersLoadingProgressFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOffersLoadingProgressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        synchronized (this) {
            // Removing pending runnables and nulling the handler under the same lock as
            // updateProgressView means no update can be posted after this point to touch the
            // destroyed binding.
            mProgressUpdateHandler.removeCallbacks(mUpdateRunnable);
            mProgressUpdateHandler = null;
        }
        offerManager.getOfferState().removeListener(mOfferStateListener);
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showActionBar(true);
        if (getActivity() instanceof OffersLoaderListener) {
            ((OffersLoaderListener) getActivity()).setActionBarBackground(R.drawable.bg_ab_darkblue);
        }
        mProgressUpdateHandler = new Handler(Looper.getMainLooper());
        binding.viewOffersProgressCloseButton.setOnClickListener(mDismissOffersClickListener);
        OfferState state = offerManager.getOfferState();
        state.addListener(mOfferStateListener);
        // Sets the bar's starting look from the current state instead of waiting for a change. It
        // is determinate only when the state is 50, matching how the listener treats that state.
        binding.viewOffersProgressLoadingBar.setIndeterminate(state.getCurrentState() != 50);
    }

    /**
     * Once the view is gone the handler is null and the counts are dropped. Otherwise they are
     * stored for mUpdateRunnable, and each run reads whichever pair was stored last.
     */
    final synchronized void updateProgressView(final long currProgress, final long maxProgress) {
        if (mProgressUpdateHandler != null) {
            mCurrentProgress = currProgress;
            mMaxProgress = maxProgress;
            mProgressUpdateHandler.post(mUpdateRunnable);
        }
    }
}
