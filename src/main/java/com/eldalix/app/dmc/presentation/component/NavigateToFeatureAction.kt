/*
 * Packs a three-argument navigation callback together with its arguments into a no-argument
 * function object, so the call can be handed to anything that expects () -> Unit.
 */
package com.eldalix.app.dmc.presentation.component

private class NavigateToFeatureAction(
    private val navigateToFeature: (id: String, targetPageHeader: String, targetUrl: String) -> Unit,
    private val id: String,
    private val targetPageHeader: String,
    private val targetUrl: String
) : () -> Unit {
    override fun invoke() {
        // Forwards the stored values in constructor order, and they are fixed when the object is
        // built.
        navigateToFeature(id, targetPageHeader, targetUrl)
    }
}
