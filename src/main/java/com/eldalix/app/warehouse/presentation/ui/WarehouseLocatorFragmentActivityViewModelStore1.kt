/*
 * Returns the host activity's ViewModelStore, scoping ViewModels to the activity; throws if the
 * fragment is detached.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WarehouseLocatorFragmentActivityViewModelStore1(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
