/*
 * Holds one ad within an ad set as a serializable model: its heading, position index, nested
 * component list, styling, placement ids, pair flags and privacy toggle. Its only behaviour turns
 * the position and descriptive text into an analytics string through the supplied
 * AnalyticsBuilder.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.ad

import com.eldalix.app.nativehome.AdSetAdSdUiComponentType
import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import kotlinx.serialization.Serializable

@Serializable
data class AdSetAdComponentModel(
    val header: HeadingComponentModel,
    var adSetComponentIndex: Int,
    var adComponentModel: MutableList<SdUiComponentType> = mutableListOf(),
    val itemCuration: String?,
    var adSetStyle: String?,
    var adSetHeading: String?,
    val zoneId: String?,
    val mBoxId: String?,
    var isPair: Boolean? = false,
    var isLeftPair: Boolean? = false,
    var isRightPair: Boolean? = false,
    var title: String?,
    var privacyToggle: PrivacyToggle?
) : AdSetAdSdUiComponentType() {
    /**
     * Reports a one-based row, so an adSetComponentIndex of 0 becomes row 1. Only curation, style,
     * heading and title go into the string; zoneId, mBoxId, the pair flags and the nested
     * components do not.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The string comes from whatever the caller's builder already holds plus this appended
        // entry, turned into a String by build().
        return analyticsBuilder
            .appendEspotAnalytics(
                row = this.adSetComponentIndex+1,
                itemCuration = this.itemCuration,
                adSetStyle = this.adSetStyle,
                adSetHeading = this.adSetHeading,
                title = this.title
            )
            .build()
    }
}
