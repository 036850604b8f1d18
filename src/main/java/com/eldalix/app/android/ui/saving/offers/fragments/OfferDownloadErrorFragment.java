/*
 * Shows the error screen for a failed offer download. It turns the action bar on and asks the host
 * activity for a dark blue action-bar background. A close button asks the activity to dismiss the
 * offer list, and a retry button makes the offer manager reload offers using the shopping list's
 * clipped offers. Each host call runs only if the activity implements the matching listener
 * interface.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.databinding.FragmentOfferDownloadErrorBinding;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.offers.OffersLoaderListener;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseChildFragment.class)
public class OfferDownloadErrorFragment extends Hilt_OfferDownloadErrorFragment {
    /**
     * Built once per fragment. getActivity() is read at click time, so with no attached activity
     * the instanceof check fails and the click does nothing.
     */
    private final View.OnClickListener mDismissOffersClickListener =
            view -> {
                if (getActivity() instanceof WarehouseOffersFragment.WarehouseOffersListener) {
                    ((WarehouseOffersFragment.WarehouseOffersListener) getActivity()).dismissOffersList();
                }
            };

    private FragmentOfferDownloadErrorBinding binding;

    /**
     * Both managers are set by Hilt before onViewCreated runs, so the retry handler can use them
     * without null checks.
     */
    @Inject
    OfferManager offerManager;
    @Inject
    ShoppingListManager shoppingListManager;

    public OfferDownloadErrorFragment() {
        // Required empty constructor
    }

    public static OfferDownloadErrorFragment newInstance() {
        return new OfferDownloadErrorFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOfferDownloadErrorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the view tree, so clearing it here lets those views be collected while
        // the fragment object itself may live on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showActionBar(true);
        if (getActivity() instanceof OffersLoaderListener) {
            ((OffersLoaderListener) getActivity()).setActionBarBackground(R.drawable.bg_ab_darkblue);
        }
        binding.viewOffersErrorCloseButton.setOnClickListener(mDismissOffersClickListener);
        binding.viewOffersErrorRetryButton.setOnClickListener((v) -> {
            // Clipped offers are read at tap time, so each retry passes the current list rather
            // than one captured when the view was built.
            offerManager.forceReloadOffers(shoppingListManager.getClippedOffers());
        });
    }
}
