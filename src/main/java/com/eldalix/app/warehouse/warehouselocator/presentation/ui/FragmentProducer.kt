package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the ViewModel store owner. */
class FragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Returns the same instance on every call, with no attachment check.
     */
    override fun invoke(): Fragment = fragment
}
