/*
 * Renders a vertical "Recommended for You" list of product cards in Jetpack Compose.
 * RecommendedProductsList walks the models and builds one RecommendedProductCard per item, routing
 * card actions to the caller's add-to-cart lambda, the dismiss callback, and events written into
 * the shared MutableStateFlow. Each card shows the image, title, rating, price tag, price
 * breakdown and marketing text. It ends with either an "Added to Cart" confirmation or an action
 * button chosen by getProductAction. Price is a separate composable that draws a dollar amount
 * with raised cents.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productRecommedationCard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.RatingComponent
import com.eldalix.app.sdui.presentation.component.productCard.productPricingCard.ProductDetailPagePriceOffComponent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.categorylanding.ProductAction
import com.eldalix.app.sdui.presentation.model.onRecommendationClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel
import com.eldalix.app.sdui.util.HtmlClickableText
import com.eldalix.app.sdui.util.PriceTagComponent
import com.eldalix.app.ui.theme.*

import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Draws a price string as a dollar sign, whole part and cents, with the dollar sign and cents
 * smaller and superscripted. For "12.99" it shows "$" at 14sp, "12" at 24sp and "99" at 14sp
 * raised.
 */
@Composable
fun Price(price: String?, modifier: Modifier = Modifier) {
    val priceParts = price?.split(
        ".",
    )
    // Renders nothing unless the string splits into exactly two parts. A null price, "12" (one
    // part) and "1.2.3" (three parts) all return before any Text is emitted.
    if (priceParts?.size != 2) return

    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = sp_14,
                baselineShift = BaselineShift.Superscript,
            ),
        ) {
            append(
                stringResource(R.string.dollar_sign),
            )
        }

        withStyle(
            style = SpanStyle(
                fontSize = sp_24,
            ),
        ) {
            append(
                priceParts[0],
            )
        }

        withStyle(
            style = SpanStyle(
                fontSize = sp_14,
                baselineShift = BaselineShift.Superscript,
            ),
        ) {
            append(
                priceParts[1],
            )
        }
    }

    // The spoken label is rebuilt from a literal "$" rather than the string resource used on
    // screen, so "12.99" is read as "$12.99".
    val accessibilityLabel = "$" + priceParts[0] + "." + priceParts[1]
    // clearAndSetSemantics replaces the semantics of the styled spans, so a screen reader
    // announces only the single label instead of the separate pieces.
    Text(
        text = annotatedString,
        modifier = modifier.clearAndSetSemantics {
            contentDescription = accessibilityLabel
        },
        color = PalletColor.gray20,
        fontWeight = FontWeight.Bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
    )
}

/**
 * Lays out one recommendation. The whole card, and the action button when it is not in add-to-cart
 * mode, both invoke onRecommendationCardClick.
 */
@Composable
fun RecommendedProductCard(
    product: ProductRecommendationCardModel,
    onAddToCartClick: () -> Unit,
    onRecommendationCardClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    productPricingCardModel: ProductPricingCardModel,
    showPriceTag: Boolean,
) {
    Column(
        modifier = Modifier
            .padding(dp_8)
            .clickable(onClick = onRecommendationCardClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Merging descendants lets accessibility services treat the image, text, rating and prices
        // as one focusable item.
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The image is only requested when imageName is non-null. It carries no content
            // description, so it is skipped by screen readers.
            product.imageName?.let { imageName ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageName).build(),
                    contentDescription = null,
                    modifier = Modifier.size(DP_64),
                )
            }
            Spacer(modifier = Modifier.width(dp_12))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                product.title?.let {
                    Text(
                        text = buildAnnotatedString { append(it) },
                        style = TextStyle(
                            color = PalletColor.gray20,
                            fontSize = sp_14,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_20,
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(dp_4))
                // Missing ratings and reviews fall back to 0.0 and 0, so the component always
                // renders. Its click handler is empty.
                RatingComponent(
                    rating = product.ratings ?: 0.0,
                    reviewCount = product.reviews ?: 0L,
                    colors = null,
                ) {}
                Spacer(modifier = Modifier.height(dp_4))

                PriceTagComponent(
                    productPricingCardModel,
                    showPriceTag,
                )

                Spacer(modifier = Modifier.height(dp_4))
                val isDeliveryAddressAvailable = true
                // A zero or missing delivered price becomes null. Otherwise it is formatted with
                // US grouping, so 1234.5 becomes "1,234.5".
                val selectedDeliveredPrice = product?.displayPrice?.deliveredPrice?.takeIf { it != 0.0 }?.let {
                    NumberFormat.getNumberInstance(Locale.US).format(it)
                }

                // takeIf runs on the nullable value. A null amount passes the check and stays
                // null, a 0.0 amount becomes null, and 5.0 becomes "5.0" without number
                // formatting.
                val discount = product?.displayPrice?.aggregatedDiscountAmt.takeIf { it != 0.0 }?.toString()
                // The online price is dropped when it equals the delivered price, so a
                // struck-through original only appears when the two differ. For example, an online
                // price of 24.99 with a delivered price of 19.99 gives "24.99". Two null prices
                // are equal, so the result is null.
                val onlinePrice =
                    product?.displayPrice?.onlinePrice.takeIf { it != product?.displayPrice?.deliveredPrice }?.toString()

                ProductDetailPagePriceOffComponent(
                    finalPrice = selectedDeliveredPrice,
                    discountPrice = discount,
                    originalPrice = onlinePrice,
                )
                // Marketing text is parsed as HTML, and tapped links are forwarded through
                // onLinkClick.
                product.marketingStatement?.let {
                    HtmlClickableText(it, PalletColor.green40, PalletFontWeight.regular, sp_12, sp_18, onLinkClick)
                }
                Spacer(modifier = Modifier.height(dp_8))
                // The confirmation row uses the same 40dp height as the button, so the card keeps
                // its height when isAddedToCart changes.
                if (product.isAddedToCart) {
                    // Show "Added to Cart" confirmation
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_checkmark),
                            contentDescription = null,
                            tint = PalletColor.green40,
                        )
                        Spacer(modifier = Modifier.width(dp_4))
                        Text("Added to Cart", color = PalletColor.green40, fontSize = sp_14, fontWeight = FontWeight.Normal)
                    }
                } else {
                    // Show action button
                    val action = getProductAction(product)
                    // The handler is chosen by comparing the label text, so add-to-cart only fires
                    // when the ProductAction label equals exactly "Add to Cart". Any other label
                    // opens the product through onRecommendationCardClick.
                    Button(
                        onClick = if (action.label == "Add to Cart") onAddToCartClick else onRecommendationCardClick,
                        shape = RoundedCornerShape(3.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = PalletColor.costcoBlue,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                    ) {
                        Text(
                            text = action.label,
                            style = TextStyle(
                                color = PalletColor.white,
                                fontSize = sp_16,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = sp_16,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Emits nothing for an empty list. Otherwise it shows a header and then each card, with shared
 * pricing inputs passed to every card unchanged.
 */
@Composable
fun RecommendedProductsList(
    productList: List<ProductRecommendationCardModel>,
    onProductAddToCart: (ProductRecommendationCardModel) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    productPricingCardModel: ProductPricingCardModel,
    showPriceTag: Boolean,
    onDismiss: () -> Unit,
) {
    if (productList.isNotEmpty()) {
        Text(
            text = "Recommended for You",
            modifier = Modifier
                .height(21.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = sp_16,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_21,
            ),
        )

        // Card clicks call onDismiss before publishing the recommendation event with the product's
        // productID. Link clicks publish an OnLinkClickEvent. Because these are StateFlow value
        // writes, an event equal to the current value produces no new emission for collectors.
        Spacer(modifier = Modifier.height(16.dp))
        // List of products, with dividers between items
        productList.forEachIndexed { index, productCard ->
            RecommendedProductCard(
                product = productCard,
                onAddToCartClick = { onProductAddToCart(productCard) },
                onRecommendationCardClick = {
                    onDismiss()
                    onUiClickEventState.value = onRecommendationClickEvent(productCard.productID)
                },
                onLinkClick = { url ->
                    onUiClickEventState.value = OnLinkClickEvent(url)
                },
                productPricingCardModel = productPricingCardModel,
                showPriceTag = showPriceTag,
            )

            // Add divider only between items (not after last item)
            if (index < productList.lastIndex) {
                // Dividers are drawn only for indices below lastIndex. With three products, items
                // 0 and 1 are followed by a divider and item 2 is not.
                Divider(
                    thickness = 1.dp, color =
                    PalletColor.gray80,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Maps a product to its button action. A product with a single fulfillment option can be added to
 * the cart directly, while any other product needs option selection first.
 */
fun getProductAction(product: ProductRecommendationCardModel): ProductAction {
    return if (product.singleFulfillmentOption) {
        ProductAction.ADD_TO_CART
    } else {
        ProductAction.SELECT_OPTIONS
    }
}
