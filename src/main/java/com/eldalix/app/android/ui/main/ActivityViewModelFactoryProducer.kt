package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Produces the hosting activity's default view model factory
 */
internal class ActivityViewModelFactoryProducer(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    /**
     * Evaluated on each call; throws if the fragment has no activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
