/*
 * Hands out the activity's ViewModelStore, so any ViewModel obtained through it belongs to the
 * activity rather than this fragment.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Produces CreationExtras for an activity-scoped ViewModel lookup. It uses the caller's producer
 * first; if there is no producer, or it returns null, it falls back to the activity's default
 * extras.
 */
class WebViewFragmentHelperSpecialInlinedActivityViewModelsDefault14(private val extrasProducer: Function0<CreationExtras?>?,
                                                                     private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment is detached, so call this
        // only while attached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
