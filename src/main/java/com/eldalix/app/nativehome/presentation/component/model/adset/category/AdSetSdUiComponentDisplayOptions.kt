/*
 * Enumerates three display options that kotlinx.serialization can encode and decode.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.category

import kotlinx.serialization.Serializable

/**
 * With no SerialName annotations, each constant is serialized as its exact case-sensitive name.
 */
@Serializable
enum class AdSetSdUiComponentDisplayOptions {
    Left,
    Right,
    Center
}
