/*
 * Nullable ad placement identifier and card flag, carried as a placeholder content type.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class MarketingContentPlaceholderRepoModel(
    var adPlacementIdentifier: String? = null,
    var isCard: Boolean? = null,
) : MarketingContentPlaceholderType()
