/*
 * Holds the server-driven settings for one ad-set category block, decoded with
 * kotlinx.serialization, and turns them into an analytics string. getAnalyticsString reads the
 * eventType already set on the supplied AnalyticsBuilder and picks an append call on that same
 * builder. It returns the built string. Every branch passes the same position, curation, style,
 * header title and title fields.
 */
package com.eldalix.app.sdui.presentation.model.adset.category

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategorySdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.RotatingOptions
import com.eldalix.app.sdui.contentstack.model.common.StaticOptions
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.NativeNavigation
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Every field except adSetIndex has a default, so payloads missing those keys still decode. Most
 * default to null, but displayOptions defaults to Center.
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
    var adSetStaticOptions: StaticOptions? = null,
    var enableAutoPlay: Boolean? = null,
    var bgColor: String? = null,
    @Suppress("PropertyName") var zoneId: String? = null,
    var titleBgColor: String ?= null,
    var bodyBgColor: String ?= null,
    @Suppress("PropertyName")
    var displayOptions: AdSetSdUiComponentDisplayOptions? = AdSetSdUiComponentDisplayOptions.Center,
    var categoryItems: List<AdSetCategoryItemComponentModel>? = null,
    @Polymorphic
    var nativeNavigation: NativeNavigation? = null,
    var adSetStyle: String? = null,
    var adSetHeaderTitle: String? = null,
    var privacyToggle: PrivacyToggle? = null,
    var destinationUrl: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null
): AdSetCategorySdUiComponentType() {
    /**
     * Does not change eventType. The builder must have it set before this call, because it alone
     * selects the branch.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return when(analyticsBuilder.eventType){
            SDUIComponentTypeEnum.AdSetCategoryCostcoSeeAll -> {
                // The position is sent one-based: an adSetIndex of 0 is reported as 1, and 3 as 4.
                analyticsBuilder.appendEspotAnalyticsSeeAll(
                    adSetIndex + 1,
                    itemCuration,
                    adSetStyle,
                    adSetHeaderTitle,
                    title,
                    SDUIComponentTypeEnum.AdSetCategoryCostcoSeeAll
                ).build()
            }

            // This see-all type uses the same call as the one above. It passes its own enum value,
            // so the builder can tell the two apart.
            SDUIComponentTypeEnum.ClpAdSetCategorySeeAllAnalyticsEventType -> {
                analyticsBuilder.appendEspotAnalyticsSeeAll(
                    adSetIndex + 1,
                    itemCuration,
                    adSetStyle,
                    adSetHeaderTitle,
                    title,
                    SDUIComponentTypeEnum.ClpAdSetCategorySeeAllAnalyticsEventType
                ).build()
            }

            SDUIComponentTypeEnum.ClpAdSetCategoryCostco -> {
                // The sixth argument is passed as null and the event type goes last.
                analyticsBuilder.appendEspotAnalytics(
                    adSetIndex + 1,
                    itemCuration,
                    adSetStyle,
                    adSetHeaderTitle,
                    title,
                    null,
                    SDUIComponentTypeEnum.ClpAdSetCategoryCostco
                ).build()
            }

            else -> {
                // Any other event type falls through to the five-argument form, which passes no
                // event type.
                analyticsBuilder.appendEspotAnalytics(
                    adSetIndex + 1,
                    itemCuration,
                    adSetStyle,
                    adSetHeaderTitle,
                    title
                ).build()
            }
        }
    }
}
