/*
 * A zero-argument function that returns the fragment supplied at construction.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class ShoppingContextViewModelFragmentSupplier(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
