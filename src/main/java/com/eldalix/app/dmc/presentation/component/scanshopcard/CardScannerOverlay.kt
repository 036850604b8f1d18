package com.eldalix.app.dmc.presentation.component.scanshopcard

import android.graphics.Rect
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box

/**
 * The scan-card screen's frame over the camera (written from its callers in DmcScanShopCardScreenComponent):
 * a card-shaped window in the middle of the area, the rest dimmed (black while the camera permission in
 * [permissionState] is not granted, as no preview is shown then). The window's bounds, in this area's pixels,
 * go to [overlayBounds], where the camera preview takes only the barcodes inside it.
 */
@Suppress("FunctionNaming")
@Composable
fun CardScannerOverlay(
    permissionState: MutableState<Boolean>,
    overlayBounds: MutableState<Rect?>,
) {
    val scrim = if (permissionState.value) Color.Black.copy(alpha = SCRIM_ALPHA) else Color.Black
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { overlayBounds.value = cardWindow(it) }
            .drawBehind {
                val window = cardWindow(IntSize(size.width.toInt(), size.height.toInt()))
                val topLeft = Offset(window.left.toFloat(), window.top.toFloat())
                val windowSize = Size(window.width().toFloat(), window.height().toFloat())
                val radius = CornerRadius(CORNER_RADIUS.dp.toPx())
                val windowPath = Path().apply { addRoundRect(RoundRect(window.left.toFloat(), window.top.toFloat(),
                    window.right.toFloat(), window.bottom.toFloat(), radius)) }
                clipPath(windowPath, clipOp = ClipOp.Difference) { drawRect(scrim) }
                drawRoundRect(Color.White, topLeft, windowSize, radius, style = Stroke(BORDER_WIDTH.dp.toPx()))
            },
    )
}

// A card-shaped window (ID-1 card, 85.60 x 53.98 mm) centred in the area, WINDOW_WIDTH_FRACTION of its width,
// or as high as fits.
private fun cardWindow(area: IntSize): Rect {
    var width = area.width * WINDOW_WIDTH_FRACTION
    var height = width / CARD_ASPECT_RATIO
    if (height > area.height * WINDOW_WIDTH_FRACTION) {
        height = area.height * WINDOW_WIDTH_FRACTION
        width = height * CARD_ASPECT_RATIO
    }
    val left = ((area.width - width) / 2).toInt()
    val top = ((area.height - height) / 2).toInt()
    return Rect(left, top, left + width.toInt(), top + height.toInt())
}

private const val SCRIM_ALPHA = 0.6f
private const val WINDOW_WIDTH_FRACTION = 0.8f
private const val CARD_ASPECT_RATIO = 85.60f / 53.98f
private const val CORNER_RADIUS = 12
private const val BORDER_WIDTH = 2
