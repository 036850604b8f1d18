/*
 * Wraps a navigation callback as a function object that forwards each invoke to it.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

internal class NavigateToAllSavingsAction(
    private val navigateToAllSavings: () -> Unit,
) : () -> Unit {
    override fun invoke() = navigateToAllSavings()
}
