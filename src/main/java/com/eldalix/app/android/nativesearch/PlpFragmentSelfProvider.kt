package com.eldalix.app.android.nativesearch

import androidx.fragment.app.Fragment

/**
 * Owner producer that returns the current fragment.
 */
internal class PlpFragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
