/*
 * Singleton function object whose invocation does nothing and returns Unit.
 */
package com.eldalix.app.warehouse.presentation.component

internal object SheetHeaderNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
