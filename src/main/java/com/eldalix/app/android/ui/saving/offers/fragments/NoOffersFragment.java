/*
 * Shows a screen saying there are no current offers for the home warehouse, with a close button.
 * When OfferManager holds an offer book cover, it also shows text about when the next offers
 * start. It shows the action bar and gives an OffersLoaderListener host a dark blue background.
 * The close button lets a WarehouseOffersListener host dismiss the offers list.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.databinding.FragmentNoOffersBinding;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.offers.OffersLoaderListener;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Fragment shown when there are no offers for the home warehouse.
 */
@AndroidEntryPoint(BaseChildFragment.class)
public class NoOffersFragment extends Hilt_NoOffersFragment {

    @Inject
    OfferManager offerManager;

	private FragmentNoOffersBinding binding;

    public static NoOffersFragment newInstance() {
        return new NoOffersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks to take part in the host's options menu.
        this.setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNoOffersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showActionBar(true);
        // Set action bar background
        Context context = getActivity();
        if (context instanceof OffersLoaderListener) {
            ((OffersLoaderListener) context).setActionBarBackground(R.drawable.bg_ab_darkblue);
        }
        binding.viewOffersNoneCloseButton.setOnClickListener(mDismissOffersClickListener);

        OfferBookCover currentOffer = offerManager.getCurrentOffers();
        if (currentOffer != null && context != null) {
            // The cover works out its next-start texts from the application context before the
            // getters below read them.
            currentOffer.setNoneOfferNextStartText(context.getApplicationContext());
            binding.viewOffersNoneNextStartText.setText(currentOffer.getNextStartText());
            binding.viewOffersNoneNextStartHeader.setText(currentOffer.getNextStartHeader());
        }
    }

    /**
     * listener for dismiss offers button (for no offer available fragment)
     */
    private final View.OnClickListener mDismissOffersClickListener = view -> {
        if (getActivity() instanceof WarehouseOffersFragment.WarehouseOffersListener) {
            ((WarehouseOffersFragment.WarehouseOffersListener) getActivity()).dismissOffersList();
        }
    };
}
