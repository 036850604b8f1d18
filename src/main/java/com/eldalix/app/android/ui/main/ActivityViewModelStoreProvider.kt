/*
 * Yields the host activity's view model store for a fragment; fails when no activity is attached.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =  fragment.requireActivity().viewModelStore
}
