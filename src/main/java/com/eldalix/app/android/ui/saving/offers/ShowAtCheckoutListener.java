/*
 * Callback contract for a checkout warning, with a dialog fragment tag.
 */
package com.eldalix.app.android.ui.saving.offers;

public interface ShowAtCheckoutListener {
    String OFFER_SHOW_AT_CHECKOUT_DIALOG_FRAGMENT_TAG = "OfferTermsDialogFragment";

    void warnAboutCheckout();
}
