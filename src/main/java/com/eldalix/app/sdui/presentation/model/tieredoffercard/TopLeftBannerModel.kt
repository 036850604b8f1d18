/*
 * Describes the top-left banner with its image's vertical alignment, which defaults to top but may
 * be null, and a list of ad components that starts empty.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

import androidx.compose.ui.Alignment

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

data class TopLeftBannerModel(
    var bannerImageAlignment: Alignment.Vertical? = Alignment.Top,
    var adComponentModel: List<SdUiComponentType> = arrayListOf<SdUiComponentType>(),
)
