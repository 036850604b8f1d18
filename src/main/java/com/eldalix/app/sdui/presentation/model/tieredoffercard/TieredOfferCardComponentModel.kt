/*
 * Holds one tiered offer card's content, configuration, link, privacy toggle and banner, and turns
 * its position and title into an analytics string. All fields are mutable and have defaults, so an
 * instance can start empty and be filled in later.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardLink

data class TieredOfferCardComponentModel(
    var scaffoldPosition: Int? = null,
    var title: String?= null,
    var tieredOfferCardContentModel: List<TieredOfferCardContentModel>? = null,
    var tieredOfferCardConfigModel: TieredOfferCardConfigurationModel? = null,
    var cardLink: TieredOfferCardLink? = null,
    var adComponentModel: List<SdUiComponentType> = mutableListOf(),
    var privacyToggle: PrivacyToggle? = null,
    var topLeftBannerModel: TopLeftBannerModel? = null,
    var buttonAccessibilityText: String = ""
) : TieredOfferCardComponentType() {

    /**
     * The espot id is the zero-based scaffold position plus one, so position 2 reports 3; a null
     * position stays null.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return analyticsBuilder
            .appendEspotAnalytics(
                espotId = scaffoldPosition?.plus(1),
                title = NA,
                subtitle = BLOCK,
                location = NA,
                text = title,
            )
            .build()
    }

    companion object{
        /**
         * These fixed labels fill the title, subtitle and location slots of the espot analytics.
         */
        const val NA = "NA"
        const val BLOCK = "block"
    }
}
