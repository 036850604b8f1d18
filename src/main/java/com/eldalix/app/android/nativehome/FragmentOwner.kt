/*
 * Returns the wrapped fragment itself, for places that expect a supplier of an owner.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment

internal class FragmentOwner(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return this.fragment
    }
}
