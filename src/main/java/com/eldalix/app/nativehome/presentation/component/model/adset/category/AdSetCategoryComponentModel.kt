/*
 * Holds one serializable ad-set category block and derives from it an analytics string, a body
 * background color and whether it has items to show. The analytics string is built on the given
 * builder by chaining the espot fields, then the external-site flag, then build.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.category

import com.eldalix.app.nativehome.AdSetCategorySdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.util.NAHNavigation
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.nativehome.RotatingOptions
import kotlinx.serialization.Serializable
import androidx.compose.ui.graphics.Color
import com.eldalix.app.nativehome.presentation.component.util.hexToColor

/**
 * Every field but adSetIndex is optional and nullable; displayOptions alone defaults to Center
 * rather than null.
 */
@Serializable
data class AdSetCategoryComponentModel(
    var adSetIndex: Int,
    var title: String? = null,
    var itemCuration: String? = null,
    var seeAllText: String? = null,
    var seeAllUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var customBackgroundEnabled: Boolean? = null,
    var adSetRotatingOptions: RotatingOptions? = null,
    var enableAutoPlay: Boolean? = null,
    var bgColor: String? = null,
    var titleBgColor: String? = null,
    var bodyBgColor: String? = null,
    var displayOptions: AdSetSdUiComponentDisplayOptions? = AdSetSdUiComponentDisplayOptions.Center,
    var categoryItems: List<AdSetCategoryItemComponentModel>? = null,
    var nahNavigation: NAHNavigation? = null,
    var adSetStyle: String? = null,
    var adSetHeaderTitle: String? = null,
    var zoneId: String? = null,
    var privacyToggle: PrivacyToggle? = null,
) : AdSetCategorySdUiComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Position is reported one-based, so adSetIndex 0 is sent as 1.
        return analyticsBuilder.appendEspotAnalytics(
            adSetIndex + 1,
            itemCuration,
            adSetStyle,
            adSetHeaderTitle,
            title)
            .appendExt(isExternalSite)
            .build()
    }
}

internal fun AdSetCategoryComponentModel.backgroundColor(): Color {
    // Only a true flag uses bodyBgColor; a false or null flag gives Unspecified, as does a null
    // bodyBgColor.
    return if (customBackgroundEnabled == true) {
        bodyBgColor?.hexToColor() ?: Color.Unspecified
    } else {
        bgColor
        Color.Unspecified
    }
}

internal fun AdSetCategoryComponentModel.isNotEmpty(): Boolean {
    // A null list and an empty list both count as empty.
    return !categoryItems.isNullOrEmpty()
}
