/*
 * Returns the host activity's default view-model factory each time it is invoked.
 */
package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Throws when the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
