/*
 * Holds a component's desktop and mobile images, alt text, optional footer settings and border
 * color, and reports analytics from its row, curation, ad set and title values.
 */
package com.eldalix.app.nativehome.presentation.component.model

import com.eldalix.app.nativehome.CriteoImageComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import kotlinx.serialization.Serializable

/**
 * Since row, itemCuration and title have defaults, their keys may be missing from serialized
 * input.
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
    var adSetStyle: String?,
    var adSetHeading: String?,
    val title: String? = null
) : CriteoImageComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Because adSetStyle and adSetHeading are mutable, the string reflects their values at
        // call time.
        return analyticsBuilder.appendEspotAnalytics(row, itemCuration, adSetStyle, adSetHeading, title).build()
    }
}
