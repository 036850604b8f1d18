/*
 * Adapts the fragment's back-key handling into a plain no-argument function.
 */
package com.eldalix.app.android.ui.saving

internal class BackKeyPressAction(private val fragment: OfferFragment) : () -> Unit {
    override fun invoke() = fragment.handleBackKeyPress()
}
