/*
 * Gives the host activity's ViewModelStore on each call; requireActivity throws when the fragment
 * has no attached activity.
 */
package com.eldalix.app.warehouse.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WarehouseLocatorFragmentActivityViewModelStore4(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
