/*
 * Returns the fragment passed to the constructor each time it is invoked.
 */
package com.eldalix.app.savings.presentation.ui

import androidx.fragment.app.Fragment

public class SavingsOfferViewModelFragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
