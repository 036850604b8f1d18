package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment

/**
 * Returns the captured [Fragment] instance for ViewModel creation.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment captured at construction.
     */
    override fun invoke(): Fragment = fragment
}
