/*
 * A zero-argument function returning the fragment it was built with.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class NavHeaderViewModelFragmentSupplier(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
