/*
 * Bundles SdUiComponentType items with an optional placement identifier and a nullable priority
 * kept as a string.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

data class MarketingContentEntry(
    val contentPlacementIdentifier: String?,
    val contentScaffoldList: List<SdUiComponentType>,
    val contentPriority: String?
)
