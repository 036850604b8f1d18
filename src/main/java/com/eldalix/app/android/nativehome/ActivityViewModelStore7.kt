/*
 * Supplies the hosting activity's ViewModelStore, making view models activity-scoped.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore7(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // requireActivity throws if not attached.
        return this.fragment.requireActivity().viewModelStore
    }
}
