package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import kotlinx.serialization.Serializable

/**
 * adIndex is the only required property, so a null adSetHeading or cardTitle still reaches the
 * analytics string as null.
 */
@Serializable
data class BulletDetailCardComponentModel(
    var adIndex: Int,
    var cardDetails: List<BulletDetailCardSdUiComponentType?>? = null,
    var privacyToggle: PrivacyToggle? = null,
    var navigationModel: NavigationModel? = null,
    var adSetHeading: String? = null,
    var cardTitle: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
) : BulletDetailCardSdUiComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return when (analyticsBuilder.eventType) {
            // Only the ClpBulletDetailCard event passes its type through to appendEspotAnalytics;
            // every other event type falls to the else branch and uses that method's default
            // eventType.
            SDUIComponentTypeEnum.ClpBulletDetailCard -> {
                analyticsBuilder.appendEspotAnalytics(
                    adIndex,
                    "NA",
                    "block",
                    adSetHeading,
                    cardTitle,
                    eventType = SDUIComponentTypeEnum.ClpBulletDetailCard
                ).build()
            }
            else -> {
                analyticsBuilder.appendEspotAnalytics(adIndex, "NA", "block", adSetHeading, cardTitle).build()
            }
        }
    } }
