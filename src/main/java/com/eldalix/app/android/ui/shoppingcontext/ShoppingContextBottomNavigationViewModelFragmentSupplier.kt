/*
 * A zero-argument function whose invoke returns the fragment it was given at construction.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class ShoppingContextBottomNavigationViewModelFragmentSupplier(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
