/*
 * Holds the serializable data behind a bullet-detail card's button and turns it into an analytics
 * string. Its only method reads the builder's event type, appends espot fields taken from the
 * card, then a category click from the button text, and builds the result.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardButtonSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import kotlinx.serialization.Serializable

/**
 * privacyToggle and cardTitle have no default, so every constructor call must pass them, even if
 * only as null.
 */
@Serializable
data class BulletDetailCardButtonComponentModel(
    var buttonDetails: TopAndBottomStripComponentModel? = null,
    var navigationModel: NavigationModel? = null,
    var privacyToggle: PrivacyToggle?,
    var adSetHeading: String? = null,
    var cardTitle: String?,
    var adIndex: Int? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null
) : BulletDetailCardButtonSdUiComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Nullable fields such as adIndex, adSetHeading, cardTitle and the button text go to the
        // builder unchanged.
        return when (analyticsBuilder.eventType) {
            SDUIComponentTypeEnum.ClpBulletDetailCard -> {
                analyticsBuilder
                    .appendEspotAnalytics(
                        espotId = adIndex,
                        title = "NA",
                        subtitle = "block",
                        location = adSetHeading,
                        text = cardTitle
                    )
                    .appendCategoryClick(buttonDetails?.text)
                    .build()
            }

            else -> {
                // Every other event type passes the same five values by position instead of by
                // name.
                analyticsBuilder.appendEspotAnalytics(
                    adIndex, "NA", "block", adSetHeading, cardTitle
                )
                    .appendCategoryClick(buttonDetails?.text)
                    .build()
            }
        }
    }
}
