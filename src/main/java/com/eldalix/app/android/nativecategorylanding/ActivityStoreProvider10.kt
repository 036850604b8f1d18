/*
 * Returns the host activity's view-model store each time it is invoked.
 */
package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider10(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws when the fragment has no activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
