/*
 * Shows an offline notice: a full-width box 180dp tall, with a dashed rectangle image drawn behind
 * a stacked column of icon, title and description. The background is loaded through a Coil async
 * painter built from a drawable resource, while the icon uses a synchronous resource painter. Both
 * texts get their wording from string resources and their font family from the
 * LocalCostcoTypography composition local, so they follow whatever typography is provided. The
 * composable takes no parameters and holds no state.
 */
package com.eldalix.app.savings.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.savings.R

@Composable
fun InternetNotAvailable() {
    // Because fillMaxWidth comes first, the later size(180.dp) is held to the fixed incoming
    // width, so only the height actually becomes 180dp; paint draws the loaded image behind the
    // children.
    Box(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
            .size(180.dp)
            .paint(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.dash_line_border_rectangle)
                        .build()
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The same modifier order gives the icon full width and 40dp height, and the image's
            // default centering puts the icon in the middle horizontally.
            Image(
                painter = painterResource(id = R.drawable.ic_noconnection),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(40.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The explicit font size, weight, spacing and line height take precedence over the
                // matching values in titleMedium, so only its other attributes apply.
                Text(
                    text = stringResource(id = R.string.WarehouseOffers_NoConnection_Offline_Title),
                    style = MaterialTheme.typography.titleMedium,
                    color = PalletColor.gray20,
                    fontSize = 18.sp,

                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.bold,
                    letterSpacing = 0.15.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Likewise, titleLarge is overridden to 14sp regular text with a 28sp line height,
                // and the surrounding 8dp padding separates it from the title.
                Text(
                    text = stringResource(id = R.string.WarehouseOffers_NoConnection_Desc),
                    style = MaterialTheme.typography.titleLarge,
                    color = PalletColor.gray50,
                    fontSize = 14.sp,

                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.regular,
                    letterSpacing = 0.sp,
                    lineHeight = 28.sp,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
