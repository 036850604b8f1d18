/*
 * Returns the host activity's ViewModelStore, so the ViewModel is kept in activity scope.
 */
package com.eldalix.app.android.nativesearch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStore1(private val fragment: Fragment) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
