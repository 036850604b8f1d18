/*
 * Serializable pairing of an optional background banner with an optional list of foreground
 * components; both are null when absent.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.serialization.Serializable

@Serializable
data class BackgroundForegroundBannerComponentModel(
    var backgroundBannerContent: BackgroundBannerComponentModel?=null,
    var foregroundBanners: List<SdUiComponentType>?=null
)
