/*
 * Acts as a predicate that reports enabled, returning true on every call.
 */
package com.eldalix.app.warehouse.presentation.component

internal object MyWarehouseButtonEnabled : Function0<Boolean> {
    override fun invoke(): Boolean = true
}
