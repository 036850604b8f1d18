/*
 * Hands a view model lookup the host activity's factory, so the view model is built the same way
 * the activity would build it.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the host activity's default [ViewModelProvider.Factory].
 */
internal class ActivityFactoryProducer15(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Read at each invocation, not captured at construction; requireActivity throws if the
        // fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
