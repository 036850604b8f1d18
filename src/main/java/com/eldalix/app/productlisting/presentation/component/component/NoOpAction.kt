/*
 * A shared no-argument action that does nothing, for callers that require a callback.
 */
package com.eldalix.app.productlisting.presentation.component.component

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
