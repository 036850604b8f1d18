/*
 * Pairs an identifier with a list of Configuration entries as a PricePromoCardContentType; both
 * fields default to null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration

data class PricePromoCardRepoModel(
    var identifier: String? = null,
    var configuration: List<Configuration>? = null
) : PricePromoCardContentType()
