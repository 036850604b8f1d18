/*
 * Presents two choices: open the store finder to pick a warehouse, or dismiss the offers list.
 * onViewCreated hides the action bar and asks the host to use the dark blue action bar background
 * when the host implements OffersLoaderListener. It then attaches both click listeners. Dismissal
 * happens only when the host implements WarehouseOffersListener. When the host was launched
 * through either deep-link scheme, the main activity is started before the list is dismissed.
 */
package com.eldalix.app.android.offers.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.findastore.FindAStoreActivity;
import com.eldalix.app.android.offers.OffersLoaderListener;
import com.eldalix.app.android.offers.WarehouseOffersFragment;

/**
 * Shown when a user does not have a home warehouse set
 *
 */
public class NeedsHomeWarehouseFragment extends BaseFragment<NeedsHomeWarehouseFragment.ViewHolder> {

    public static NeedsHomeWarehouseFragment newInstance() {
        return new NeedsHomeWarehouseFragment();
    }

    public NeedsHomeWarehouseFragment() {

    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This screen hides the action bar, unlike the no-offers and error screens, which show it.
        showActionBar(false);
        FragmentActivity theActivity = getActivity();
        // Only a host implementing OffersLoaderListener is recolored; any other host keeps its
        // current background.
        if (theActivity != null && theActivity instanceof OffersLoaderListener) {
            ((OffersLoaderListener)theActivity).setActionBarBackground(R.drawable.bg_ab_darkblue);
        }
        // Both listeners are instance fields created with the fragment, so they already exist when
        // the view is wired here.
        getViewHolder().NoThanksButton.setOnClickListener(mDismissOffersClickListener);
        getViewHolder().SetWarehouseButton.setOnClickListener(mSetHomeWarehouseListener);
    }

    public static class ViewHolder implements CostcoViewHolder {

        View NoThanksButton;
        View SetWarehouseButton;

        @Override
        public int getLayoutResId() {
            return R.layout.view_offers_warehouse_unset;
        }

        @Override
        public void createHolder(View root) {
            SetWarehouseButton = root.findViewById(R.id.view_warehouseUnset_findWarehouseButton);
            NoThanksButton = root.findViewById(R.id.view_warehouseUnset_goBackButton);
        }
    }

    /**
     * Opens the store finder map on top of the current screen; this fragment stays in place behind
     * it.
     */
    private View.OnClickListener mSetHomeWarehouseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent mapActivityIntent = FindAStoreActivity.getMapActivityIntent(getContext());
            startActivity(mapActivityIntent);
        }
    };

    private View.OnClickListener mDismissOffersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentActivity theActivity = getActivity();
            // A tap does nothing when the host does not implement WarehouseOffersListener.
            if (theActivity != null && theActivity instanceof WarehouseOffersFragment.WarehouseOffersListener) {

                String scheme = NeedsHomeWarehouseFragment.this.getActivity().getIntent().getScheme();
                // A normal launch has a null scheme and skips the check. Only the US or CA
                // deep-link scheme strings match, and they are compared exactly.
                if(scheme != null &&
                        (scheme.equals(NeedsHomeWarehouseFragment.this.getResources().getString(R.string.DeepLink_Scheme_US)) ||
                                scheme.equals(NeedsHomeWarehouseFragment.this.getResources().getString(R.string.DeepLink_Scheme_CA)))) {

                    // opened from a deep link: bring the main activity to the front
                    startActivity(MainActivity.bringToFront(getContext()));
                }

                ((WarehouseOffersFragment.WarehouseOffersListener) getActivity()).dismissOffersList();
            }
        }
    };
}
