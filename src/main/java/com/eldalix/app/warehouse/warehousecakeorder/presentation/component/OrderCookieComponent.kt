/*
 * Renders a card offering a cookie tray when a cake is not available. OrderCookieComponent lays
 * out a row: on the left, an image over a circular backdrop drawn by CircularElementWithImage; on
 * the right, a column with a message and a full-width button. Every string and the image source
 * come from one CakeNotAvailable value. The image loads through Coil with memory and disk caching,
 * and a bundled placeholder drawable appears if loading fails. Button taps go straight to the
 * caller's callback, and the component keeps no state of its own.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeNotAvailable

/**
 * Draws a filled circle of innerSize dp centered in a square of outerSize dp, then places content
 * on top of it, also centered. The Int sizes are converted to dp. The defaults give an 88 dp
 * circle in a 120 dp box. The cookie card passes 63 and 72, which leaves 4.5 dp between the circle
 * and each edge of the box.
 */
@Composable
fun CircularElementWithImage(
    innerSize: Int = 88,
    outerSize: Int = 120,
    content: @Composable () -> Unit
) {
    // The outer box sets the footprint in the layout, and its Alignment.Center positions both the
    // circle and the content.
    Box(
        modifier = Modifier
            .size(outerSize.dp)
            .graphicsLayer {
                // Turns off clipping on this layer, so content that reaches past the box edges is
                // not cut off here.
                clip = false
            },
        contentAlignment = Alignment.Center
    ) {
        // An empty box whose background is the circle.
        Box(
            modifier = Modifier
                .size(innerSize.dp)
                .background(Color(0xFFD9D9D9), shape = CircleShape)
        )

        // Emitted after the circle, so it is drawn above it.
        content()
    }
}

/**
 * The caller's modifier is applied first, so any sizing or spacing it adds sits outside the border
 * and background. The button's onClick only calls onOrderCookieTrayButtonClick.
 */
@Composable
fun OrderCookieComponent(
    cakeNotAvailableUiConfig: CakeNotAvailable,
    modifier: Modifier,
    onOrderCookieTrayButtonClick: () -> Unit
) {


    // The border and background use the same color and 8 dp corners, so the border blends into the
    // fill. Padding comes after the background, so it insets the content within the colored area.
    Box(
        modifier = modifier
            .border(
                1.dp, PalletColor.gray98,
                RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .background(
                PalletColor.gray98, RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 4.dp), contentAlignment = Alignment.TopStart
    ) {
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start, content = {
                CircularElementWithImage(
                    innerSize = 63,
                    outerSize = 72
                ) {
                    // The image value serves as both the memory and disk cache key, so requests
                    // with equal values reuse the same cached entries.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(cakeNotAvailableUiConfig.cookieImage)
                        .memoryCacheKey(cakeNotAvailableUiConfig.cookieImage)
                        .diskCacheKey(cakeNotAvailableUiConfig.cookieImage)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build()
                    // Remembered painter for the bundled placeholder, used only as the error image
                    // when the main request fails.
                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(R.drawable.ioh_no_image_placeholder)
                            .build()
                    )
                    // Hidden from accessibility services and given no description, so screen
                    // readers skip the image and read the neighboring message and button text.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier
                            .semantics { invisibleToUser() }
                            .height(63.dp).width(98.dp),
                        error = painter,
                        contentScale = ContentScale.Fit,
                    )
                }
                Spacer(Modifier.width(34.dp))
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        Text(
                            text = cakeNotAvailableUiConfig.cookieInsteadMsg,
                            style = TextStyle(
                                color = PalletColor.gray20,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp
                            ),
                        )

                        Button(
                            onClick = {
                                onOrderCookieTrayButtonClick()
                            },
                            modifier = Modifier.fillMaxWidth().padding(end = 10.dp),
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = PalletColor.costcoBlue
                            ),
                            border = BorderStroke(1.dp, PalletColor.costcoBlue)
                        ) {
                            // White text on the button's filled color. The line height equals the
                            // 12 sp font size, which keeps the label's line tight inside the
                            // button.
                            Text(
                                text = cakeNotAvailableUiConfig.cookieTrayOrderButton,
                                color = PalletColor.white,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.medium,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 12.sp
                            )
                        }
                    })

            })
    }
}
