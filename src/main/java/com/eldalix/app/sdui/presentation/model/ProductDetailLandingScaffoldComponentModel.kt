/*
 * Groups the screen-component sections of a product detail landing page, and every field has a
 * default, so an instance can be built with any subset of sections.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel

data class ProductDetailLandingScaffoldComponentModel(
    val rowComponents: ScreenSdUiComponentModel? = null,
    val productDataCards: ScreenSdUiComponentModel? = null,
    val productAccordions: ScreenSdUiComponentModel? = null,
    var criteoPageUid: String = "",
    var criteoContentModel: CriteoContentModel? = null,
    val topComponents: List<ScreenSdUiComponentItemModel> = arrayListOf()
)
