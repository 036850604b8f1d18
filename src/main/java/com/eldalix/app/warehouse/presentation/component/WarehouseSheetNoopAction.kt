/*
 * An action that does nothing when invoked, for sheet callbacks needing no response.
 */
package com.eldalix.app.warehouse.presentation.component

private object WarehouseSheetNoopAction : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
