package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment

class FragmentSelfProvider11(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always hands back the fragment it was built with, unchanged.
     */
    override fun invoke(): Fragment = fragment
}
