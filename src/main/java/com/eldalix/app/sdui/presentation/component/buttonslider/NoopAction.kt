/*
 * Reusable callback that does nothing, passed where an action is required.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

internal object NoopAction : () -> Unit {
    override fun invoke() = Unit
}
