/*
 * Accepts a string and discards it, doing nothing with the value.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

private object IgnoreLabel : Function1<String, Unit> {
    override fun invoke(value: String) = Unit
}
