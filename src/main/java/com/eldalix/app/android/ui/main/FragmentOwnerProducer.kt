package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment

/**
 * Produce owner provider for view model creation
 */
internal class FragmentOwnerProducer(private val fragment: Fragment): () -> Fragment {
    /**
     * Always yields the wrapped fragment, scoping view models to it.
     */
    override fun invoke(): Fragment = fragment
}
