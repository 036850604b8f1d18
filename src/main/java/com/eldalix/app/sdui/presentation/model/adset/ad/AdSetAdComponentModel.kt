/*
 * Holds one serializable ad entry of an ad set: its heading, child component lists, pair placement
 * flags, strip and background styling, and its analytics string. getAnalyticsString reads the
 * builder's event type, picks one of three append chains, and returns the built string. Most
 * properties are var, so the index, style, heading, title and destination URL used for analytics
 * are whatever values were last assigned.
 */
package com.eldalix.app.sdui.presentation.model.adset.ad

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.BackgroundForegroundBannerComponentModel
import kotlinx.serialization.Serializable

@Serializable
data class AdSetAdComponentModel(
    val header: HeadingComponentModel,
    var adSetComponentIndex: Int,
    var adComponentModel: List<SdUiComponentType> = ArrayList(),
    var multiAdComponentModel: List<List<SdUiComponentType>> = ArrayList(),
    val itemCuration: String?,
    var adSetStyle: String?,
    var adSetHeading: String?,
    val zoneId: String?,
    val mBoxId: String?,
    var isPair: Boolean? = false,
    var isLeftPair: Boolean? = false,
    var isRightPair: Boolean? = false,

    var title: String?,
    var privacyToggle: PrivacyToggle?,
    var destinationUrl: String?,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,

    var topStripeData: TopAndBottomStripComponentModel? = null,
    var bottomStripeData: TopAndBottomStripComponentModel? = null,

    var customBackgroundEnabled: Boolean? = null,
    var titleBgColor: String? = null,
    var bodyBgColor: String? = null,
    var titleBgTransparency: String? = null,
    var bodyBgTransparency: String? = null,
    var backgroundForegroundBannerComponentModel: BackgroundForegroundBannerComponentModel? = null,
    var isEnableBackgroundForegroundBanner: Boolean? = false,
) : AdSetAdSdUiComponentType() {
    /**
     * Chains append calls on the supplied builder and ends with build(). The position sent is
     * adSetComponentIndex plus one, so an index of 0 is reported as 1 and an index of 4 as 5.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return when (analyticsBuilder.eventType) {
            // The tab variant uses the tab-section append and passes title in both of the last two
            // slots. It then adds destinationUrl through appendAdButlerId.
            SDUIComponentTypeEnum.TabAdSetAdComponent -> {
                analyticsBuilder
                    .appendEspotAnalyticsTabSection(
                        adSetComponentIndex + 1,
                        itemCuration,
                        adSetStyle,
                        adSetHeading,
                        title,
                        title,
                    )
                    .appendAdButlerId(destinationUrl)
                    .build()
            }

            // Campaign banners pass the fixed label "banner image" after title and skip
            // appendAdButlerId, so destinationUrl is never sent for this type.
            SDUIComponentTypeEnum.CampaignBannerAdSetComponentType -> {
                analyticsBuilder
                    .appendEspotAnalytics(
                        adSetComponentIndex + 1,
                        itemCuration,
                        adSetStyle,
                        adSetHeading,
                        title,
                        "banner image"
                    ).build()
            }

            else -> {
                // Every other event type uses the plain espot append with title as its last
                // argument. It then appends destinationUrl, which may be null.
                analyticsBuilder
                    .appendEspotAnalytics(
                        adSetComponentIndex + 1,
                        itemCuration,
                        adSetStyle,
                        adSetHeading,
                        title,
                    )
                    .appendAdButlerId(destinationUrl)
                    .build()
            }
        }
    }
}
