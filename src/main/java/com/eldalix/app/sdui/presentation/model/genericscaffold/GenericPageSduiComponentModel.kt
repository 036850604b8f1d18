/*
 * Holds a generic page's screen components in a mutable list that starts empty by default.
 */
package com.eldalix.app.sdui.presentation.model.genericscaffold

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel

data class GenericPageSduiComponentModel(
    val components: MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
)
