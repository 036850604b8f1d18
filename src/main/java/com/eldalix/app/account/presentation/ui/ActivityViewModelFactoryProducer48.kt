/*
 * Returns the host activity's default view model factory on each call; requireActivity throws if
 * the fragment is detached.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer48(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
