/*
 * Returns the captured fragment itself as the owner.
 */
package com.eldalix.app.android.nativesearch

import androidx.fragment.app.Fragment

internal class PlpFragmentViewModelsOwner11(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
