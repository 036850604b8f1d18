/*
 * Groups the data for one tiered offer card: title, content items, configuration, link,
 * fixed-style ads, top-left banner and privacy toggle, as a data class whose nullable properties
 * all default to null and can be reassigned.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardLink
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardConfigurationModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentModel

/**
 * Because it extends TieredOfferCardContentType, it can be used wherever that type is expected;
 * equals and hashCode compare all seven properties.
 */
data class TieredOfferCardRepoModel(
    var title: String? = null,
    var tieredOfferCardContentModel: List<TieredOfferCardContentModel>? = null,
    var tieredOfferCardConfigModel: TieredOfferCardConfigurationModel? = null,
    var cardLink:TieredOfferCardLink? = null,
    var fixedAdStyleRepoModel: List<FixedStyleAdRepoModel>? = null,
    var topLeftBannerRepoModel: TopLeftBannerRepoModel? = null,
    var privacyToggle: PrivacyToggle? = null

) : TieredOfferCardContentType()
