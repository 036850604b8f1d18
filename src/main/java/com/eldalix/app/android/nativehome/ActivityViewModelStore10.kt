/*
 * Returns the activity's ViewModelStore, so view models resolved through it are held at activity
 * scope.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore10(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Throws when the fragment is detached.
        return this.fragment.requireActivity().viewModelStore
    }
}
