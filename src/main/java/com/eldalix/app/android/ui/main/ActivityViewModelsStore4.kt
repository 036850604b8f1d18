/*
 * Yields the host activity's ViewModelStore, so view models created through it are kept in the
 * activity's store, not the fragment's.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelsStore4(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This throws IllegalStateException if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
