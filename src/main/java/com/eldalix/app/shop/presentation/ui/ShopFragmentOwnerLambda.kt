/*
 * Returns the fragment it was built with on every call, acting as a fixed producer.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.fragment.app.Fragment

@Suppress("unused", "SameParameterValue", "UNUSED_ANONYMOUS_PARAMETER", "EXTENSION_SHADOWED_BY_MEMBER")
class ShopFragmentOwnerLambda(
    private val fragment: Fragment,
) : Function0<Fragment> {
    public override fun invoke(): Fragment = fragment
}
