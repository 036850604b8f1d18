/*
 * Returns the fragment passed at construction each time it is invoked.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment

class NativeHomeHelperViewModelsDefault6(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
