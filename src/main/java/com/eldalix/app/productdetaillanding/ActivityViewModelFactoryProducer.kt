package com.eldalix.app.productdetaillanding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Default ViewModelProvider.Factory producer that returns the host activity's defaultViewModelProviderFactory */
internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Resolved on each call, not cached; requireActivity throws while the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
