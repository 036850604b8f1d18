package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider10(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Resolved on each call; requireActivity throws when the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
