/*
 * Hands out the view-model store of the fragment's host activity.
 */
package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
