/*
 * Holds a Criteo image component's content in a serializable model and builds its analytics string
 * from the placement fields through the builder passed in.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.CriteoImageComponentType

import kotlinx.serialization.Serializable

/**
 * Image, alt text, footer and border values are stored as given, and adSetStyle and adSetHeading
 * are var so they can be reassigned after construction.
 */
@Serializable
class CriteoImageComponentModel(
    val desktopBackgroundImage: String?,
    val desktopBackgroundImageAltText: String?,
    val mobileBackgroundImage: String?,
    val mobileBackgroundImageAltText: String?,
    val optionalFooterType: String?,
    val optionalFooterRedirectUrl: String?,
    val optionalFooterRedirectTarget: String?,
    val optionalFooterRedirectUrlApp: String?,
    val optionalFooterMediaFile: String?,
    val borderColor: String?,
    val row: Int? = null,
    val itemCuration: String? = null,
    var adSetStyle: String? = null,
    var adSetHeading: String? = null,
    val title: String? = null,
) : CriteoImageComponentType() {

    /**
     * Passes row, curation, style, heading and title to appendEspotAnalytics in that order, nulls
     * included, and returns the built string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return analyticsBuilder.appendEspotAnalytics(
            row,
            itemCuration,
            adSetStyle,
            adSetHeading,
            title
        ).build()
    }
}
