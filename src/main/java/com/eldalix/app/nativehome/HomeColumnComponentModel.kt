/*
 * A serializable two-column home layout: an optional ratio string plus left and right component
 * lists, each serialized contextually and null by default.
 */
package com.eldalix.app.nativehome

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class HomeColumnComponentModel(
    val selectLayoutRatio: String? = null,
    @Contextual
    val leftComposer: List<SdUiComponentType>? = null,
    @Contextual
    val rightComposer: List<SdUiComponentType>? = null
) : HomeColumnScaffoldComponentType()
