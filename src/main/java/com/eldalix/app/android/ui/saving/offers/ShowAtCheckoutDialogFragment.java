/*
 * Shows the "show at checkout" prompt dialog; Hilt injects it through the Hilt_ superclass, which
 * extends BaseDialogFragment, and the base class inflates the layout returned by
 * getViewLayoutResourceID.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.base.BaseDialogFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BaseDialogFragment.class)
public class ShowAtCheckoutDialogFragment extends Hilt_ShowAtCheckoutDialogFragment {

    /**
     * Creates a new instance of the 'Show at checkout' prompt fragment.
     */
    public static ShowAtCheckoutDialogFragment newInstance() {
        return new ShowAtCheckoutDialogFragment();
    }

    @Override
    protected int getViewLayoutResourceID() {
        return R.layout.view_show_at_checkout_prompt;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the inherited mCloseButton is set before its label is
        // replaced with the prompt's own button text.
        mCloseButton.setText(getResources().getString(R.string.WarehouseOffers_ShowAtCheckout_ButtonText));
    }
}
