/*
 * Zero-argument click action that calls onSelected with the selection number fixed when the action
 * was built.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

internal class SelectWarehouseAction(
    private val onSelected: (Int) -> Unit,
    private val actualIndex: Int
) : () -> Unit {
    override fun invoke() {
        onSelected(actualIndex)
    }
}
