/*
 * Dialog fragment for the show-at-checkout prompt: it supplies the prompt layout id through
 * getViewLayoutResourceID and relabels the inherited close button once the view exists.
 */
package com.eldalix.app.android.offers;

import android.os.Bundle;
import android.view.View;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseDialogFragment;

/**
 * The dialog prompting to show the offer at checkout
 */
public class ShowAtCheckoutDialogFragment extends BaseDialogFragment {

    public static ShowAtCheckoutDialogFragment newInstance() {
        return new ShowAtCheckoutDialogFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class's onViewCreated, so the inherited mCloseButton is in place
        // when its label is replaced.
        mCloseButton.setText(getResources().getString(R.string.WarehouseOffers_ShowAtCheckout_ButtonText));
    }

    @Override
    protected int getViewLayoutResourceID() {
        return R.layout.view_show_at_checkout_prompt;
    }
}
