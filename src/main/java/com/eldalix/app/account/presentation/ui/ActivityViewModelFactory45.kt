/*
 * Hands a fragment its host activity's default view model factory.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory45(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Looked up on each call; throws if the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
