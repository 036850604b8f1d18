/*
 * Holds a callback that accepts two strings and performs no work.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

private object PreviewFeatureVariantCardComponentCallback2 : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {}
}
