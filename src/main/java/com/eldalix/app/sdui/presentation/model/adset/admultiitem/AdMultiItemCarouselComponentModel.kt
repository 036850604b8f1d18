/*
 * Describes a server-driven ad carousel as serializable data: its header, style and heading text,
 * the child ad components it shows, and optional banner and background settings. The analytics
 * override feeds the curation, style, heading and title fields into the supplied builder, and the
 * extension below reports whether any child components are present.
 */
package com.eldalix.app.sdui.presentation.model.adset.admultiitem

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AdMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.BackgroundForegroundBannerComponentModel
import kotlinx.serialization.Serializable

@Serializable
data class AdMultiItemCarouselComponentModel(
    val isAutoPlayEnabled: Boolean,
    val header: HeadingComponentModel,
    var adSetStyle : String?,
    var adSetHeading: String?,
    var adComponentModel: List<SdUiComponentType> = ArrayList(),
    val title: String?,
    val itemCuration: String?,
    val zoneId: String?,
    val destinationUrl: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
    var backgroundForegroundBannerComponentModel: BackgroundForegroundBannerComponentModel? = null,
    var customBackgroundEnabled: Boolean? = null,
    var titleBgColor:String? = null,
    var bodyBgColor:String? = null,
    var titleBgTransparency:String? = null,
    var bodyBgTransparency:String? = null
) : AdMultiItemCarouselSdUiComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
       // Both branches append the same espot fields; only event types other than
       // CampaignSliderlItemAdComponentType also append destinationUrl as the ad id.
       return if (analyticsBuilder.eventType == SDUIComponentTypeEnum.CampaignSliderlItemAdComponentType)
             analyticsBuilder
                .appendEspotAnalytics(null, itemCuration, adSetStyle, adSetHeading, title)
                .build()
         else
            analyticsBuilder
                .appendEspotAnalytics(null, itemCuration, adSetStyle, adSetHeading, title)
                .appendAdButlerId(destinationUrl)
                .build()

    }
}

/**
 * adComponentModel defaults to an empty list, so a model built or decoded without it returns
 * false; one child gives size 1 and true.
 */
fun AdMultiItemCarouselComponentModel.isNotEmpty(): Boolean {
    return (this.adComponentModel.size > 0)
}
