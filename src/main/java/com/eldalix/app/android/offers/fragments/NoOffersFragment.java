/*
 * Fills the empty-offers screen from the current offer book cover held by OfferManager.
 * onViewCreated shows the action bar and recolors it through a host that implements
 * OffersLoaderListener. It then wires the close button and, when both the cover and the host
 * exist, copies the cover's next-start header and text into the views. The close button dismisses
 * the offers list only through a host that implements WarehouseOffersListener.
 */
package com.eldalix.app.android.offers.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.offers.OfferManager;
import com.eldalix.app.android.offers.OffersLoaderListener;
import com.eldalix.app.android.offers.WarehouseOffersFragment;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.raizlabs.widget.FontTextView;

/**
 *
 * NoOffersFragment is used to display an empty offer book to the user, with a message telling
 * when the next offers start.
 *
 */
public class NoOffersFragment extends BaseOffersFragment<NoOffersFragment.ViewHolder> {

    public static NoOffersFragment newInstance() {
        NoOffersFragment fragment = new NoOffersFragment();

        return fragment;
    }

    public NoOffersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showActionBar(true);

        Activity hostActivity = getActivity();
        // Only a host implementing OffersLoaderListener is recolored; any other host keeps its
        // current background.
        if (hostActivity != null && hostActivity instanceof OffersLoaderListener) {
            ((OffersLoaderListener)hostActivity).setActionBarBackground(R.drawable.bg_ab_darkblue);
        }

        getViewHolder().CloseEmptyButton.setOnClickListener(mDismissOffersClickListener);
        OfferBookCover currentOffer = OfferManager.getInstance().getCurrentOffers();

        // With no current cover or no host, the two text views keep whatever the layout defines.
        if (currentOffer != null && hostActivity != null) {
            // The cover is asked to set its next-start text, using the application context, before
            // its header and text are read back.
            currentOffer.setNoneOfferNextStartText(hostActivity.getApplicationContext());
            getViewHolder().NextStartText.setText(currentOffer.getNextStartText());
            getViewHolder().NextStartHeader.setText(currentOffer.getNextStartHeader());
        }
    }

    public static class ViewHolder implements CostcoViewHolder {

        FontTextView NextStartText;
        FontTextView NextStartHeader;
        View CloseEmptyButton;

        @Override
        public int getLayoutResId() {
            return R.layout.view_offers_none;
        }

        @Override
        public void createHolder(View root) {
            CloseEmptyButton = root.findViewById(R.id.view_offers_none_closeButton);
            NextStartHeader = (FontTextView)root.findViewById(R.id.view_offers_none_nextStartHeader);
            NextStartText = (FontTextView)root.findViewById(R.id.view_offers_none_nextStartText);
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
