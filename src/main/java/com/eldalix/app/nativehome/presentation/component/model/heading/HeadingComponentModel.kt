/*
 * Serializable heading model with an optional title and navigation URL, plus an external-site flag
 * that defaults to false.
 */
package com.eldalix.app.nativehome.presentation.component.model.heading

import com.eldalix.app.nativehome.HeadingComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import kotlinx.serialization.Serializable

@Serializable
data class HeadingComponentModel(
    val title: String?,
    val navigationUrl: String?,
    val isExternalSite: Boolean? = false,
) : HeadingComponentType() {

    /**
     * Ignores the builder and always returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
