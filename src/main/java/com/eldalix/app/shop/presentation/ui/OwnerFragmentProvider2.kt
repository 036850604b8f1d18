/*
 * Always returns the fragment it was built with, supplying that fragment as the owner on demand.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider2(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
