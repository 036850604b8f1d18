package com.eldalix.app.android.offers;

/**
 * Used to control the show at checkout warning dialog
 */
public interface ShowAtCheckoutListener {
    /**
     * The display fragment tag
     */
    final String OFFER_SHOW_AT_CHECKOUT_DIALOG_FRAGMENT_TAG = "OfferTermsDialogFragment";

    /**
     * Shows the dialog
     */
    void warnAboutCheckout();
}
