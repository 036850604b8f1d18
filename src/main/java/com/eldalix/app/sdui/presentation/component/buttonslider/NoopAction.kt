package com.eldalix.app.sdui.presentation.component.buttonslider

/**
 * Does nothing. Passed where a callback is required.
 */
private object NoopAction : () -> Unit {
    override fun invoke() = Unit
}
