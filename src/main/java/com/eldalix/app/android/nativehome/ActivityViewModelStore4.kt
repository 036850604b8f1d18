/*
 * Hands back the host activity's ViewModelStore instead of the fragment's own store.
 */
package com.eldalix.app.android.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore4(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Needs the fragment attached to an activity.
        return this.fragment.requireActivity().viewModelStore
    }
}
