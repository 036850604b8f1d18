/*
 * Enumerates Left, Right and Center display options, serializable via kotlinx.serialization.
 */
package com.eldalix.app.sdui.presentation.model.adset.category

import kotlinx.serialization.Serializable

@Serializable
enum class AdSetSdUiComponentDisplayOptions {
    Left,
    Right,
    Center
}
