/*
 * Serializable home row holding an optional list of server-driven components, null by default and
 * serialized through a contextual serializer.
 */
package com.eldalix.app.nativehome

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class HomeRowComponentModel(
    @Contextual
    val rowComponents: List<SdUiComponentType>? = null
) : HomeRowScaffoldComponentType()
