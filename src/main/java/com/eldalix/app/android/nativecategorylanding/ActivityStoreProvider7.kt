/*
 * Supplies the host activity's view-model store to whoever invokes it.
 */
package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider7(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Valid only while the fragment is attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
