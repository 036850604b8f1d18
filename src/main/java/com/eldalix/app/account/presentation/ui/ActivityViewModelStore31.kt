/*
 * Resolves the host activity's view model store for a fragment on each call.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore31(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
