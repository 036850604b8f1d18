/*
 * Wraps the fragment's navigateBack as a no-argument function object bound to one receiver.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [WarehouseLocatorFragment.navigateBack].
 */
internal class NavigateBack(
    receiver: Any
) : FunctionReferenceImpl(
    /* arity = */ 0,
    /* receiver = */ receiver,
    /* owner = */ WarehouseLocatorFragment::class.java,
    /* name = */ "navigateBack",
    /* signature = */ "navigateBack()V",
    /* flags = */ 0
), Function0<Unit> {
    /**
     * The receiver is cast on each call, so a receiver of another type fails here, not at
     * construction.
     */
    override fun invoke() = (receiver as WarehouseLocatorFragment).navigateBack()
}
