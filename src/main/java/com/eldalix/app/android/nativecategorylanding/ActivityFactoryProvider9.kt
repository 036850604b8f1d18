/*
 * Hands back the host activity's default view-model factory on each call.
 */
package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider9(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Valid only while the fragment is attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
