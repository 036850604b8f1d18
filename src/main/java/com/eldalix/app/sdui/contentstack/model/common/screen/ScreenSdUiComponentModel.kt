/*
 * Groups a screen's optional title with four lists of component entries, one per screen region,
 * each defaulting to an empty mutable list.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class ScreenSdUiComponentModel(
    val title: String? = null,
    val homeComponents : MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
    val topComponents : MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
    val bottomComponents : MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
    val ingridComponents : MutableList<ScreenSdUiComponentItemModel> = mutableListOf()
)
