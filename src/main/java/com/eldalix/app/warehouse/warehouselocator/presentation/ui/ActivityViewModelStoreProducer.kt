package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Resolves the ViewModel store of the fragment's host activity. */
class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Resolved on each call; requireActivity() throws IllegalStateException while the fragment has
     * no host activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
