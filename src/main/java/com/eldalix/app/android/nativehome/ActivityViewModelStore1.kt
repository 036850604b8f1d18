/*
 * Gives the hosting activity's ViewModelStore, scoping view models to the activity rather than the
 * fragment.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore1(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Requires an attached fragment.
        return this.fragment.requireActivity().viewModelStore
    }
}
