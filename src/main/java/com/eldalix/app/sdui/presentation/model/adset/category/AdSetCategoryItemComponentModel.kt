/*
 * Holds one decoded category tile of an ad set and turns it into an analytics string and a spoken
 * label. getAnalyticsString feeds the tile's fields to the caller's AnalyticsBuilder, choosing one
 * of two field sets by the builder's event type. The transient parent fields are skipped by
 * serialization and are null after decoding.
 */
package com.eldalix.app.sdui.presentation.model.adset.category

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategoryItemSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.RotatingOptions
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.NativeNavigation
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AdSetCategoryItemComponentModel(
    var scaffoldIndex: Int,
    var categoryTitle: String? = null,
    var categorySubTitle: String? = null,
    var itemCuration: String? = null,
    var backgroundImageUrl: String? = null,
    var foregroundImageUrl: String? = null,
    var navigationUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var openAsPopup: Boolean? = null,
    var nativeNavigation: NativeNavigation? = null,
    var adSetStyle: String? = null,
    var adStyleHeaderTitle: String? = null,
    var privacyToggle: PrivacyToggle? = null,
    var zoneId: String? = null,
    var destinationUrl: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
    var adSetCategoryRotatingOptions: RotatingOptions? = null,

    // Excluded
    @Transient var parentAdSetIndex: Int? = null,
    @Transient var parentItemCuration: String? = null,
    @Transient var parentAdSetStyle: String? = null,
    @Transient var parentAdSetHeaderTitle: String? = null,
    @Transient var parentTitle: String? = null,
    val imageFormFactor: ImageFormFactor? = null,
    val contentPlacementType: String? = null,
) : AdSetCategoryItemSdUiComponentType() {

    /**
     * espotId counts the scaffold index from one, so index 0 reports as espot 1; both branches
     * append isExternalSite.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return if (analyticsBuilder.eventType
            == SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType
        ) {
            // For the category-item event the subtitle is the fixed "slider" instead of
            // adSetStyle, and no AdButler id is appended.
            analyticsBuilder
                .appendEspotAnalytics(
                    espotId = scaffoldIndex + 1,
                    title = itemCuration,
                    subtitle = "slider",
                    location = adStyleHeaderTitle,
                    text = categoryTitle,
                    analyticsEventType = SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType
                )
                .appendExt(isExternalSite)
                .build()
        } else {
            // Every other event type uses adSetStyle as subtitle and appends destinationUrl as the
            // AdButler id; the !! throws if the builder has no event type.
            analyticsBuilder
                .appendEspotAnalytics(
                    espotId = scaffoldIndex + 1,
                    title = itemCuration,
                    subtitle = adSetStyle, location = adStyleHeaderTitle,
                    text = categoryTitle, analyticsEventType = analyticsBuilder.eventType!!
                )
                .appendExt(isExternalSite)
                .appendAdButlerId(destinationUrl)
                .build()
        }
    }

    /**
     * With categoryTitle "Shoes" and categorySubTitle "New" this reads "Shoes, New"; a null or
     * empty subtitle leaves just the title, and a null title becomes an empty string.
     */
    val accessibilityString: String
        get() = if (categorySubTitle.isNullOrEmpty()) {
            categoryTitle.orEmpty()
        } else categoryTitle.orEmpty() + ", " + categorySubTitle
}
