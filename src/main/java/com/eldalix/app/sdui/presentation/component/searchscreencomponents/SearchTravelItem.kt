/*
 * Draws one search result as a horizontal row, with an image on the left and a text column plus an
 * action button on the right. The row, the image, the label text and the button each pass the
 * shared MutableStateFlow to item.onClick, so all four report taps through the same path. Sizes
 * and image scaling switch between two sets whenever isLandscape() or isTablet() is true.
 */
package com.eldalix.app.sdui.presentation.component.searchscreencomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.addToCart.AddToCartCTA
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.onClick
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_200
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.productImageHeight
import com.eldalix.app.ui.theme.productImageHeightLandscape
import com.eldalix.app.ui.theme.productImageWidth
import com.eldalix.app.ui.theme.productImageWidthLandscape
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun SearchTravelItem(
    item: SearchItemComponentModel,
    productAction: ProductAction,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>
) {
    // The context is read once here because both the Coil ImageRequest builder and the image's
    // content description need it.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dp_16)
            .clickable {
                // The image and the label below have their own clickable, so a tap on them is
                // consumed by the inner handler and item.onClick runs once, not twice.
                item.onClick(onUiClickEventState)
            },
        horizontalArrangement = Arrangement.spacedBy(dp_16),
        verticalAlignment = Alignment.Top
    ) {
        // The weights split the width left after padding and spacing 40/60. For example, a 360dp
        // row minus 32dp padding and 16dp spacing leaves 312dp, giving about 124.8dp for the image
        // and 187.2dp for the text.
        Box(
            modifier = Modifier
                .weight(0.4f),
            contentAlignment = Alignment.Center
        ) {
            // Only the first entry of productImage supplies the URL. An empty list gives null
            // data, since firstOrNull returns null.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(item.productImage.firstOrNull()?.primaryImageUrl)
                    .crossfade(enable = true)
                    .build(),
                contentDescription = context.getString(R.string.no_image_available),
                modifier = Modifier
                    .height(if (isLandscape() || isTablet()) productImageHeightLandscape else productImageHeight)
                    .width(if (isLandscape() || isTablet()) productImageWidthLandscape else productImageWidth)
                    .clickable {
                        item.onClick(onUiClickEventState)
                    },
                error = if (Locale.ENGLISH.language == Locale.getDefault().language) {
                    painterResource(id = R.drawable.ic_image_placeholder_en)
                } else {
                    painterResource(id = R.drawable.ic_image_placeholder_fr)
                },
                contentScale = if (isLandscape() || isTablet()
                ) ContentScale.Fit else ContentScale.FillBounds
            )
        }

        Column(
            modifier = Modifier.weight(0.6f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.spacedBy(dp_4),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_costcotravelicon),
                    contentDescription = null
                )
                Text(
                    text =  stringResource(id = R.string.label_costco_travel),
                    modifier = Modifier.clickable {
                        item.onClick(onUiClickEventState)
                    },
                    color = defaultTextColor,
                    fontSize = sp_14,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_20
                )
            }

            // The description is left out only when it is null, so an empty string still adds an
            // empty Text.
            item.travelDescription?.let {
                Text(
                    text = it,
                    color = PalletColor.green40,
                    fontSize = sp_14,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_20
                )
            }
            // The product name uses the opposite rule: it is skipped when empty, because the field
            // is a non-null string.
            if (item.productName.isNotEmpty()) {
                Text(
                    text = item.productName,
                    color = PalletColor.green40,
                    fontSize = sp_14,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_20
                )
            }

            Spacer(modifier = Modifier.height(dp_2))
            // The button takes a fixed 200dp width in landscape or on a tablet and the full column
            // width otherwise. Its label comes from productAction, but its click still goes
            // through item.onClick like the other tap targets.
            AddToCartCTA(
                modifier = if (isLandscape() || isTablet()) {
                    Modifier.width(dp_200)
                } else {
                    Modifier.fillMaxWidth()
                },
                label = productAction.label,
                onClick = { item.onClick(onUiClickEventState) }
            )
        }
    }
}
