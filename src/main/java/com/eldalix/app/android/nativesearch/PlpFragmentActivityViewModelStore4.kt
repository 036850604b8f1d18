/*
 * Supplies the host activity's ViewModelStore, so view models are scoped to the activity.
 */
package com.eldalix.app.android.nativesearch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class PlpFragmentActivityViewModelStore4(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
