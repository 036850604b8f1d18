@file:JvmName("SearchResponseDtoKt")

package com.eldalix.app.ui.search.model

import androidx.compose.ui.graphics.Color

/**
 * Packed Compose Color, built once at class load and shared by callers.
 */
val gray20: Color = Color(0xFF333333)
