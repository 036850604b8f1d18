/*
 * Holds a no-argument action whose invoke does nothing when called.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

private object FeatureVariantCardContentEmptyAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
