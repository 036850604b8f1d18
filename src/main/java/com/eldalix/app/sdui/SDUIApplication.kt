package com.eldalix.app.sdui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The server-driven text styles of the running app: the global style and the per-component
 * styles. Both start empty, so components draw with their own default typography until styles
 * are set.
 */
object SDUIApplication {
    val globalStyles: MutableState<SdUiTextStyle?> = mutableStateOf(null)
    val localStyles: MutableState<SdUiLocalStyles> = mutableStateOf(SdUiLocalStyles())
}

/** Per-component styles. */
data class SdUiLocalStyles(val components: SdUiComponentStyles? = null)

/** The styles of single component types. */
data class SdUiComponentStyles(val filterChipStyles: SdUiTextStyle? = null)

/** A text style sent by the server; a null field keeps the style below it. */
data class SdUiTextStyle(
    val fontSize: Float? = null,
    val lineHeight: Float? = null,
    val fontWeight: Int? = null,
)
