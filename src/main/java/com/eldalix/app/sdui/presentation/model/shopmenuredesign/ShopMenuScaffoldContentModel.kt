/*
 * Groups shop menu screen components into top and bottom lists, alongside a reassignable page
 * identifier string.
 */
package com.eldalix.app.sdui.presentation.model.shopmenuredesign

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel

/**
 * Both lists are mutable, so components can be appended after construction.
 */
@StabilityInferred(parameters = 0)
data class ShopMenuScaffoldContentModel(
    val topComponents: MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
    val bottomComponents: MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
    var criteoPageUid: String = "",
) : SdUiScaffoldContentModel()
