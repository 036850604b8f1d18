/*
 * Forwards an offer id and date to the host activity when it implements
 * SelectFragmentFromSavingsListener and drops them otherwise; throws if the fragment is detached.
 */
package com.eldalix.app.warehouse.presentation.ui

import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener

internal class WarehouseLocatorFragmentSetSavingsOffer(
    private val fragment: WarehouseLocatorFragment
) : (String, String) -> Unit {
    override fun invoke(
        offerId: String,
        offerDate: String
    ) {
        val activity = fragment.requireActivity()
        val listener = activity as? SelectFragmentFromSavingsListener
        listener?.setSavingsOfferValues(offerId, offerDate)
    }
}
