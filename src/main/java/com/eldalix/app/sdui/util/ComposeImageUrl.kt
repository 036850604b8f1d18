package com.eldalix.app.sdui.util

import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * The URL an image composable loads for a picture shown [width] wide: the image service's width
 * parameter added to [uri] (as appendImageDimensionsToUrl adds its sizes), so the service sends the
 * picture at that width. For example "img.jpg" at 70.dp gives "img.jpg?width=70".
 */
fun getComposeImageUrl(uri: String, width: Dp): String =
    uri + (if ('?' in uri) "&" else "?") + "width=${width.value.roundToInt()}"
