package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment

class FragmentSelfProvider1(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call, never a copy.
     */
    override fun invoke(): Fragment = fragment
}
