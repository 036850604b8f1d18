package com.eldalix.app.productdetaillanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Default ViewModelStoreProducer that returns the host activity's ViewModelStore */
internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Scopes ViewModels to the host activity; throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
