/*
 * Gives the offer error screen two actions. Retry asks OfferManager to force a reload of the
 * offers, and close dismisses the offers list through a host that implements
 * WarehouseOffersListener. onViewCreated shows the action bar, switches it to the dark blue
 * background when the host implements OffersLoaderListener, and attaches both listeners. The
 * fragment keeps no state of its own beyond its view holder and does not handle the outcome of the
 * reload itself.
 */
package com.eldalix.app.android.offers.fragments;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.offers.OfferManager;
import com.eldalix.app.android.offers.OffersLoaderListener;
import com.eldalix.app.android.offers.WarehouseOffersFragment;

/**
 * Shown when the offers could not be downloaded; lets the user retry or close.
 */
public class OfferDownloadErrorFragment extends BaseFragment<OfferDownloadErrorFragment.ViewHolder> {

    public static OfferDownloadErrorFragment newInstance() {
        return new OfferDownloadErrorFragment();
    }

    public OfferDownloadErrorFragment() {
        // Required empty public constructor
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showActionBar(true);

        FragmentActivity hostActivity = getActivity();
        // Only a host implementing OffersLoaderListener is recolored; any other host keeps its
        // current background.
        if (hostActivity != null && hostActivity instanceof OffersLoaderListener) {
            ((OffersLoaderListener)hostActivity).setActionBarBackground(R.drawable.bg_ab_darkblue);
        }

        getViewHolder().CloseErrorButton.setOnClickListener(mDismissOffersClickListener);
        getViewHolder().RetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only triggers the reload; this fragment neither waits for nor reacts to its
                // result.
                OfferManager.getInstance().forceReloadOffers();
            }
        });
    }

    public static class ViewHolder implements CostcoViewHolder {

        View CloseErrorButton;
        View RetryButton;

        @Override
        public int getLayoutResId() {
            return R.layout.view_offers_error;
        }

        @Override
        public void createHolder(View root) {
            CloseErrorButton = root.findViewById(R.id.view_offers_error_closeButton);
            RetryButton = root.findViewById(R.id.view_offers_error_retryButton);
        }
    }

    private View.OnClickListener mDismissOffersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentActivity theActivity = getActivity();
            // A tap does nothing when the host does not implement WarehouseOffersListener.
            if (theActivity != null && theActivity instanceof WarehouseOffersFragment.WarehouseOffersListener) {
                ((WarehouseOffersFragment.WarehouseOffersListener) getActivity()).dismissOffersList();
            }
        }
    };
}
