package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the host activity's [ViewModelStore] for an activity-scoped view model.
 */
internal class ActivityStoreProducer19(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only after attachment.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
