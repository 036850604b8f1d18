/*
 * Draws one horizontal coupon tile in Jetpack Compose: a square product image with feature icons
 * on the left, caller-supplied details on the right, and a shop-online button and a save-to-list
 * toggle pinned to the bottom right, followed by a divider. The caller owns all state: isSaved and
 * showShopOnline only choose what is drawn, and each click is passed back through the three
 * lambdas without being handled here. Button labels come from the optional configuration and fall
 * back to string resources when a value is null or empty. The button labels read by accessibility
 * services append the product description, while the image and divider are hidden from them.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.couponcard.IconResourceWithContentDescription
import com.eldalix.app.sdui.util.focusableWithKeyboardIndicator
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration

/**
 * Stateless tile; a null configuration (the default) means every label comes from string
 * resources. productDetails is a slot drawn at the top of the right column, so the caller decides
 * its content and height.
 */
@Composable
fun CouponCardComponentLandscape(
    configuration: NativeCouponConfiguration? = null,
    imageUrl: String,
    imageAltText: String,
    isSaved: Boolean,
    showShopOnline: Boolean,
    tileOnClick: () -> Unit,
    onShopOnlineClick: () -> Unit,
    onClickSaveToList: () -> Unit,
    productFeaturesIconIds: List<IconResourceWithContentDescription>,
    productDescription: String?,
    productDetails: @Composable () -> Unit,
) {
    // The whole tile is one click target for tileOnClick. Descendant semantics are kept, so the
    // inner buttons and their semantics blocks still reach accessibility services through this
    // node.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClick = { tileOnClick() } )
            .wrapContentHeight()
            .semantics(mergeDescendants = false) {
              // keeps the semantics of all child elements
            }
    ) {
        // Without this bounded height, the right column's fillMaxHeight and its weighted Spacer
        // would have nothing to fill, and the buttons would sit directly under the details instead
        // of level with the bottom of the left column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(IntrinsicSize.Max)  // match the row height to its tallest child
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights split the width left after the 16dp padding on each side and the 16dp
            // spacer. At the 1280dp preview width that is 1280 - 32 - 16 = 1232dp, so this column
            // gets 369.6dp and the right one 862.4dp.
            Column(
                modifier = Modifier
                    .weight(0.3f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // aspectRatio(1f) makes the image box as tall as the column is wide, for example
                // 369.6dp by 369.6dp in the tablet preview.
                Column(
                    modifier = Modifier
                        .aspectRatio(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // crossfade(true) fades the loaded image in over the placeholder.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build()

                    // Placeholder and error use the same drawable, so loading and failed loads
                    // look alike. FillBounds stretches the image to the full box without keeping
                    // its aspect ratio.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = imageAltText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = false) {
                                // Marked invisible to accessibility services, so imageAltText is
                                // set on the image but not announced.
                                invisibleToUser()
                            },
                        placeholder = painterResource(R.drawable.product_image),
                        error = painterResource(R.drawable.product_image),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.End),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icons are drawn in list order, each padded 4dp and centred as a group. An
                    // empty list leaves this row in place with nothing in it.
                    productFeaturesIconIds.forEach { productFeatureIcon ->
                        Image(
                            painter = painterResource(productFeatureIcon.iconResId),
                            contentDescription = productFeatureIcon.contentDescription,
                            modifier = Modifier
                                .padding(4.dp).focusableWithKeyboardIndicator()
                        )
                    }
                }
            }
            // Fixed-width children such as this spacer are measured before the weighted columns
            // share what remains.
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.weight(0.7f).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(5.dp)
                , horizontalAlignment = Alignment.Start
            ) {

                // Caller content comes first, and the 5dp spacedBy gap separates it from the
                // spacer and button row below.
                productDetails()

                Spacer(modifier = Modifier.weight(1f)) // fills the space so as to push the buttons to the bottom

                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.End)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // This column keeps half the row even when showShopOnline is false, so the
                    // save button stays on the right half and does not stretch across the row.
                    Column(
                        modifier = Modifier
                            .weight(
                                weight = 0.5f
                            )
                        , verticalArrangement = Arrangement.Top
                        , horizontalAlignment = Alignment.Start
                    ) {
                        if (showShopOnline) {
                            Button(
                                onClick = onShopOnlineClick,
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(4.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(R.color.CostcoBlue),
                                    contentColor = Color.White
                                )
                            ) {
                                // takeUnless turns an empty configured label into null, so both
                                // null and "" fall back to the resource; a label made only of
                                // spaces is still used.
                                val shopOnline = configuration?.buyOnLine?.takeUnless { it.isEmpty() }
                                    ?: stringResource(R.string.shop_online)
                                Text(
                                    text = shopOnline,
                                    modifier = Modifier
                                        .semantics(
                                            mergeDescendants = false
                                        ) {
                                            // The spoken label is the button text plus the product
                                            // description with every asterisk removed. For a label
                                            // "Buy" and description "TV*" it reads "Buy TV"; with
                                            // a null description it is "Buy " with a trailing
                                            // space.
                                            contentDescription = "$shopOnline ${productDescription?.replace("*", "") ?: ""}"
                                        },
                                    color = Color.White
                                )
                            }
                        }
                    }
                    // Outlined style: the tab_background fill with a 1dp border in the same blue
                    // color resource used for its icon and text. It takes the other half of the
                    // row.
                    Button(
                        onClick = onClickSaveToList,
                        modifier = Modifier.weight(0.5f),
                        shape = RoundedCornerShape(4.dp),
                        border = BorderStroke(width = 1.dp, color = colorResource(R.color.CostcoBlue)),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.tab_background),
                            contentColor = colorResource(R.color.CostcoBlue)
                        )
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon switches between filled and outlined on isSaved. Its
                            // description is null because the label beside it already carries the
                            // meaning.
                            Icon(
                                painter = painterResource(if (isSaved) R.drawable.ic_favorite else R.drawable.ic_favorite_border),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = colorResource(R.color.CostcoBlue)
                            )
                            val saveToList = configuration?.saveToList?.takeUnless { it.isEmpty() }
                              ?: stringResource(R.string.save_to_list)
                            val savedToList = configuration?.savedToList?.takeUnless { it.isEmpty() }
                              ?: stringResource(R.string.saved_to_list)
                            // The label follows isSaved, and each of the two strings falls back to
                            // its own resource independently.
                            val actualSaveToList = if (isSaved) savedToList else saveToList
                            Text(
                                text = actualSaveToList,
                                modifier = Modifier
                                    .semantics(
                                        mergeDescendants = false
                                    ) {
                                        // Same spoken-label rule as the shop-online button, built
                                        // from whichever of the saved or unsaved labels is shown.
                                        contentDescription = "$actualSaveToList ${productDescription?.replace("*", "") ?: ""}"
                                    },
                                color = colorResource(R.color.CostcoBlue)
                            )
                        }
                    }
                }

            }
        }
        // The divider under the tile is marked invisible to accessibility services, so it is not
        // announced as a separate element.
        HorizontalDivider(
            modifier = Modifier.semantics(
                mergeDescendants = false
            ) {
                invisibleToUser()
            }
        )
    }
}

/**
 * Default-size preview of the unsaved tile with the shop button and all three feature icons; the
 * empty URL leaves the image to the placeholder and error drawable.
 */
@Composable
@Preview()
fun Preview() {
  CouponCardComponentLandscape(
    configuration = null,
    imageUrl = "",
    imageAltText = "",
    isSaved = false,
    showShopOnline = true,
    tileOnClick = {},
    onShopOnlineClick = {},
    onClickSaveToList = {},
    productFeaturesIconIds = listOf(
      IconResourceWithContentDescription(R.drawable.costco_direct, stringResource(R.string.costco_direct)),
      IconResourceWithContentDescription(
        R.drawable.technical_support,
        stringResource(R.string.technical_support)
      ),
      IconResourceWithContentDescription(
        R.drawable.second_year_warranty,
        stringResource(R.string.second_year_warranty)
      )
    ),
    productDescription = "Product Description",
    productDetails = {}
  )
}

/**
 * Same inputs as the default preview except isSaved = true, which shows the filled icon and the
 * saved label.
 */
@Composable
@Preview()
fun PreviewClippedOffer() {
  CouponCardComponentLandscape(
      configuration = null,
      imageUrl = "",
      imageAltText = "",
      isSaved = true,
      showShopOnline = true,
      tileOnClick = {},
      onShopOnlineClick = {},
      onClickSaveToList = {},
      productFeaturesIconIds = listOf(
          IconResourceWithContentDescription(R.drawable.costco_direct, stringResource(R.string.costco_direct)),
          IconResourceWithContentDescription(
              R.drawable.technical_support,
              stringResource(R.string.technical_support)
          ),
          IconResourceWithContentDescription(
              R.drawable.second_year_warranty,
              stringResource(R.string.second_year_warranty)
          )
      ),
      productDescription = "Product Description",
      productDetails = {}
  )
}

/**
 * Preview with a single feature icon, showing how the centred icon row looks with one entry.
 */
@Composable
@Preview()
fun PreviewCostcoDirect() {
  CouponCardComponentLandscape(
      configuration = null,
      imageUrl = "",
      imageAltText = "",
      isSaved = false,
      showShopOnline = true,
      tileOnClick = {},
      onShopOnlineClick = {},
      onClickSaveToList = {},
      productFeaturesIconIds = listOf(
          IconResourceWithContentDescription(R.drawable.costco_direct, stringResource(R.string.costco_direct))),
      productDescription = "Product Description",
      productDetails = {}
  )
}

/**
 * Fixed 1280 by 800 dp preview; the weight example above gives the left column 369.6dp here.
 */
@Composable
@Preview(widthDp = 1280, heightDp = 800)
fun PreviewMediumTablet() {
    CouponCardComponentLandscape(
      configuration = null,
      imageUrl = "",
      imageAltText = "",
      isSaved = false,
      showShopOnline = true,
      tileOnClick = {},
      onShopOnlineClick = {},
      onClickSaveToList = {},
      productFeaturesIconIds = listOf(
        IconResourceWithContentDescription(R.drawable.costco_direct, stringResource(R.string.costco_direct)),
        IconResourceWithContentDescription(
          R.drawable.technical_support,
          stringResource(R.string.technical_support)
        ),
        IconResourceWithContentDescription(
          R.drawable.second_year_warranty,
          stringResource(R.string.second_year_warranty)
        )
      ),
      productDescription = "Product Description",
      productDetails = {}
    )
}

/**
 * Fixed 892 by 412 dp preview. The row width is 892 - 32 - 16 = 844dp, split into 253.2dp for the
 * image column and 590.8dp for the details column.
 */
@Composable
@Preview(widthDp = 892, heightDp = 412)

fun PreviewPixel7() {
    CouponCardComponentLandscape(
      configuration = null,
      imageUrl = "",
      imageAltText = "",
      isSaved = false,
      showShopOnline = true,
      tileOnClick = {},
      onShopOnlineClick = {},
      onClickSaveToList = {},
      productFeaturesIconIds = listOf(
        IconResourceWithContentDescription(R.drawable.costco_direct, stringResource(R.string.costco_direct)),
        IconResourceWithContentDescription(
          R.drawable.technical_support,
          stringResource(R.string.technical_support)
        ),
        IconResourceWithContentDescription(
          R.drawable.second_year_warranty,
          stringResource(R.string.second_year_warranty)
        )
      ),
      productDescription = "Product Description",
      productDetails = {}
    )
}
