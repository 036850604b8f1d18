/*
 * Holds a serializable carousel model: a required heading, a list of child SD UI components, and
 * flags for pairing and background colors and transparency. Several fields are var, so they can be
 * changed after decoding.
 */
package com.eldalix.app.sdui.presentation.model.adset.carousel

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import kotlinx.serialization.Serializable

/**
 * When a key is absent from the decoded input, its declared default is used; header, itemCuration
 * and zoneId have no default.
 */
@Serializable
data class SingleItemCarouselComponentModel(
    val header: HeadingComponentModel,
    val isAutoPlayEnabled: Boolean = false,
    var adComponents: List<SdUiComponentType> = mutableListOf(),
    val itemCuration: String?,
    val zoneId: String?,
    var isPair : Boolean? = false,
    var isLeftPair : Boolean? = false,
    var isRightPair : Boolean? = false,
    val contentTypeUid: String?=null,
    val pageId: String?=null,
    val referenceLink: Boolean?=null,
    var customBackgroundEnabled: Boolean?=null,
    var titleBgColor: String?=null,
    var bodyBgColor: String?=null,
    var titleBgTransparency: String?=null,
    var bodyBgTransparency: String?=null,
) : SingleItemCarouselSdUiComponentType() {

    /**
     * Ignores the builder and always returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder) = ""
}
