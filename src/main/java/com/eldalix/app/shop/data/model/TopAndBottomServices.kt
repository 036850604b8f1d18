/*
 * Holds two lists of server-driven UI components, one for the top and one for the bottom, each
 * empty by default.
 */
package com.eldalix.app.shop.data.model

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

data class TopAndBottomServices (
    val topComponents : List<SdUiComponentType> = emptyList(),
    val bottomComponents : List<SdUiComponentType> = emptyList()
)
