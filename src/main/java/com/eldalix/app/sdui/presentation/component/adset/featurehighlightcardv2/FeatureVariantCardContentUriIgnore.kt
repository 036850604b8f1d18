/*
 * Holds a Uri handler whose invoke drops the given Uri and returns immediately.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import android.net.Uri

private object FeatureVariantCardContentUriIgnore : (Uri) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") uri: Uri) {}
}
