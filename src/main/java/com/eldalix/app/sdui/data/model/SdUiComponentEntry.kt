/*
 * Pairs a required tab title with the ordered list of component types under it.
 */
package com.eldalix.app.sdui.data.model

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

data class SdUiComponentEntry(
    val tabTitle: String,
    val components: List<SdUiComponentType>
)
