/*
 * Shows how far the offers download has got, switching one progress bar between a spinner and a
 * determinate bar. When its view is created it subscribes to the shared OfferState from
 * OfferManager and sets the bar's mode from the current state. State callbacks switch the mode,
 * while progress callbacks store the numbers under the fragment's lock and post a runnable to a
 * Handler that draws them. onDestroyView cancels pending draws, drops the Handler and
 * unsubscribes, so later progress callbacks leave the view alone. The close button asks a hosting
 * activity to dismiss the offers list.
 */
package com.eldalix.app.android.offers.fragments;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.offers.OfferManager;
import com.eldalix.app.android.offers.OfferState;
import com.eldalix.app.android.offers.OffersLoaderListener;
import com.eldalix.app.android.offers.WarehouseOffersFragment;

public class OffersLoadingProgressFragment extends BaseFragment<OffersLoadingProgressFragment.ViewHolder> {

    /**
     * Latest values from onProgressChanged; written in updateProgressView and read by
     * mUpdateRunnable when it runs.
     */
    private long mMaxProgress;
    private long mCurrentProgress;
    /**
     * Created in onViewCreated and nulled in onDestroyView; a null value tells updateProgressView
     * that no more draws should be posted.
     */
    private Handler mProgressUpdateHandler;

    private OfferState.OfferStateListener mOfferStateListener = new OfferState.OfferStateListener() {
        @Override
        public void onStateChanged(int newState) {
            // Only states 50 and 100 change the bar; any other state leaves its mode as it is.
            switch (newState) {
                case 50:
                    // Downloading: get rid of the loading icon
                    updateProgressBarStateOnUiThread(false);
                    break;
                case 100:
                    // The flag is handed straight to setIndeterminate, so state 100 shows the
                    // spinner, while state 50 passes false and shows a determinate bar.
                    final boolean progressUpdated = true;
                    updateProgressBarStateOnUiThread(progressUpdated);
                    break;
            }
        }

        @Override
        public void onProgressChanged(long progressCurrent, long progressMax) {
            updateProgressView(progressCurrent, progressMax);
        }

        private void updateProgressBarStateOnUiThread(final boolean determinate) {
            // Callbacks can arrive while no activity is attached; then the mode change is skipped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getViewHolder().mProgressBar != null) {
                            getViewHolder().mProgressBar.setIndeterminate(determinate);
                        }
                    }
                });
            }
        }
    };

    private View.OnClickListener mDismissOffersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentActivity activity = getActivity();
            // Dismissal happens only when the host activity implements WarehouseOffersListener;
            // otherwise the tap does nothing.
            if (activity != null && activity instanceof WarehouseOffersFragment.WarehouseOffersListener) {
                ((WarehouseOffersFragment.WarehouseOffersListener) getActivity()).dismissOffersList();
            }
        }
    };

    /**
     * Reads whichever pair was stored last, so several posts before it runs all draw the same
     * final numbers; the longs are cast to int because ProgressBar takes ints.
     */
    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (getViewHolder().mProgressBar != null) {
                getViewHolder().mProgressBar.setMax((int) mMaxProgress);
                getViewHolder().mProgressBar.setProgress((int) mCurrentProgress);
            }
        }
    };

    public static OffersLoadingProgressFragment newInstance() {
        return new OffersLoadingProgressFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showActionBar(true);

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OffersLoaderListener) {
            ((OffersLoaderListener) activity).setActionBarBackground(R.drawable.bg_ab_darkblue);
        }

        // Built here on the main thread, so posted runnables run on the main thread's looper and
        // may touch the views.
        mProgressUpdateHandler = new Handler();
        getViewHolder().CloseDownloadingButton.setOnClickListener(mDismissOffersClickListener);
        OfferState offerState = OfferManager.getInstance().getOfferState();
        if (offerState != null) {
            offerState.addListener(mOfferStateListener);

            // Make sure we show the spinner or determinate progress bar depending on our current state
            if (offerState.getCurrentState() == 50) {
                getViewHolder().mProgressBar.setIndeterminate(false);
            } else {
                getViewHolder().mProgressBar.setIndeterminate(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same lock as updateProgressView, so a progress callback cannot post between removing
        // pending callbacks and clearing the Handler.
        synchronized (this) {
            mProgressUpdateHandler.removeCallbacks(mUpdateRunnable);
            mProgressUpdateHandler = null;
        }

        OfferState offerState = OfferManager.getInstance().getOfferState();
        if (offerState != null) {
            offerState.removeListener(mOfferStateListener);
        }
    }

    /**
     * Synchronized on the fragment so storing the pair and checking the Handler cannot interleave
     * with onDestroyView.
     */
    private synchronized void updateProgressView(long progressCurrent, long progressMax) {
        if (mProgressUpdateHandler != null) {
            mCurrentProgress = progressCurrent;
            mMaxProgress = progressMax;
            mProgressUpdateHandler.post(mUpdateRunnable);
        }
    }

    @Override
    protected OffersLoadingProgressFragment.ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Holds the close button and progress bar found in the inflated view_offers_progress layout.
     */
    public static class ViewHolder implements CostcoViewHolder {

        View CloseDownloadingButton;
        private ProgressBar mProgressBar;

        @Override
        public void createHolder(View parentView) {
            CloseDownloadingButton = parentView.findViewById(R.id.view_offers_progress_closeButton);
            mProgressBar = (ProgressBar)parentView.findViewById(R.id.view_offers_progress_loadingBar);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.view_offers_progress;
        }
    }
}
