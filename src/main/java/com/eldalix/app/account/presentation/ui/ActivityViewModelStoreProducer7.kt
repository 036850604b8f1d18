/*
 * Returns the host activity's ViewModelStore on each call, throwing through requireActivity if the
 * fragment is detached.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer7(private val fragment: Fragment) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
