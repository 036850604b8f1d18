/*
 * Shows a product's picture above a centered row of feature badges. The picture URL comes from the
 * card's first product image, passed through appendImageDimensionsToUrl with the configured width
 * and height. Coil loads it asynchronously and falls back to a bundled drawable. Each badge is
 * picked by looking up a fixed key in the card's feature list.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.sdui.util.focusableWithKeyboardIndicator
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration

@Composable
fun ProductImage(couponCard: CouponCardModel, configuration: NativeCouponConfiguration? = null) {
    // Only the first image is used. An absent or empty list gives an empty string, and a first
    // entry with a null url gives null, so both cases end on the fallback drawable.
    val imageUrl = if (!couponCard.productImage.isNullOrEmpty()) {
        // With no configuration, width and height are both passed as null.
        couponCard.productImage[0].url?.let { url ->
            appendImageDimensionsToUrl(
                baseUrl = url,
                width = configuration?.imageWidth,
                height = configuration?.imageHeight
            )
        }
    } else {
        ""
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.dimen_size_4dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The request is rebuilt from the current context on each recomposition, and crossfade
        // fades the loaded image in over the placeholder.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build()

        // One drawable serves as both placeholder and error image, so a failed or empty URL looks
        // the same as one still loading. FillBounds stretches the image to the fixed 138 dp square
        // without keeping its aspect ratio.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.size(138.dp),
            placeholder = painterResource(R.drawable.product_image),
            error = painterResource(R.drawable.product_image),
            contentScale = ContentScale.FillBounds
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // A null feature list shows no badges and leaves the row empty. Each key is only
            // tested with contains, so a badge appears at most once and always in this fixed
            // order, whatever the list's order or repeats.
            couponCard.productFeatures?.let { features ->
                if (features.contains("costco_direct")) {
                    // Each badge is made focusable through focusableWithKeyboardIndicator and
                    // takes its content description from a string resource.
                    Image(
                        painter = painterResource(id = R.drawable.costco_direct),
                        contentDescription = stringResource(R.string.costco_direct),
                        modifier = Modifier
                            .padding(4.dp)
                            .focusableWithKeyboardIndicator()
                    )
                }
                if (features.contains("technical_support")) {
                    Image(
                        painter = painterResource(id = R.drawable.technical_support),
                        contentDescription = stringResource(R.string.technical_support),
                        modifier = Modifier
                            .padding(4.dp)
                            .focusableWithKeyboardIndicator()
                    )
                }
                if (features.contains("second_year_warranty")) {
                    Image(
                        painter = painterResource(id = R.drawable.second_year_warranty),
                        contentDescription = stringResource(R.string.second_year_warranty),
                        modifier = Modifier
                            .padding(4.dp)
                            .focusableWithKeyboardIndicator()
                    )
                }
            }
        }
    }
}
