package com.eldalix.app.sdui.util

import androidx.compose.ui.unit.Dp

/**
 * The URL an image composable loads for a picture shown [width] wide. The image service sends
 * its pictures at their own size, so the address is used as given.
 */
fun getComposeImageUrl(uri: String, width: Dp): String = uri
