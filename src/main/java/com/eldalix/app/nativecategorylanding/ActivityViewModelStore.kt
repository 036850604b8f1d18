package com.eldalix.app.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the [ViewModelStore] of this [Fragment]'s host Activity.
 *
 * This can be called only after this Fragment is attached i.e., after
 * [Fragment.onAttach()], and a call prior to that will result in [IllegalStateException].
 */
public fun Fragment.activityViewModelStore(): ViewModelStore {
    // ViewModels in this store outlive the Fragment and are shared with the Activity's other
    // Fragments.
    return requireActivity().viewModelStore
}
