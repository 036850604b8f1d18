/*
 * Holds a callback that accepts one string and performs no work.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

private object PreviewFeatureVariantCardComponentIgnore1 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
