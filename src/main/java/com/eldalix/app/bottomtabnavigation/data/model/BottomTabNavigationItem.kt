/*
 * Holds one bottom tab's settings as serializable data, plus two image bitmaps that live only in
 * memory.
 */
package com.eldalix.app.bottomtabnavigation.data.model

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BottomTabNavigationItem(
    val active: Boolean,
    val iconActive: String,
    val iconInactive: String,
    val tab: String,
    val tag: String,
    val targetUrl: String? = null,
    val title: String,
    val useNative: Boolean,
    @Transient var activeBitmap: ImageBitmap? = null,
    @Transient var inActiveBitmap: ImageBitmap? = null,
)
