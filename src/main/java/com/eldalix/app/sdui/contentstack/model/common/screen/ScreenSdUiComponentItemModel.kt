/*
 * Holds one screen entry: a row or column group of component types, with an optional layout ratio.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

data class ScreenSdUiComponentItemModel(
    val isRowComponentModel : Boolean,
    val selectLayoutRatio : String? = null,
    val sdUiComponentTypes : MutableList<SdUiComponentType> = mutableListOf()
)
