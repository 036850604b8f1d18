/*
 * A function object that returns the same fragment on every call.
 */
package com.eldalix.app.android.ui.saving

import androidx.fragment.app.Fragment

class SavingsOfferViewModelFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
