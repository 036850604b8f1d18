/*
 * Draws one product card for a multi-item ad set as a Compose Card, sends a view beacon when the
 * card enters composition, and forwards taps to the click handler and click beacon. Before the
 * layout is built, it writes rating and review screen-reader strings into the model when the card
 * is not compact. Those writes happen before loadAccessibilityText builds the single description
 * that replaces the card's child semantics. The content is one column: a pill area of fixed
 * height, the image, the delivery and member badges, price, promo text, product name and the
 * rating row. A local counter of the badges and price decides the spacing above the price and
 * whether a spacer is added.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.presentation.NativeHomeComponentBeaconHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.ImageBlockComponent
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.productslider.MemberOnlyBadgeItemComponent
import com.eldalix.app.sdui.presentation.component.productslider.ReviewRatingComponent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.R
import kotlin.math.roundToInt

/**
 * Tag on the card root, so tests can find each card.
 */
const val TEST_TAG_PRODUCT_CARD_COMPONENT = "product-card-component"
const val TEST_TAG_MEMBER_PRICE = "member-price-component"

@Composable
fun ProductCardComponent(
    isLoginState: State<Boolean>,
    data: ProductCardComponentModel,
    modifier: Modifier = Modifier,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeHomeComponentBeaconHandler,
    maxPills: Int
) {
    // The Unit key runs this block once each time the card enters composition, not on every
    // recomposition, so the view beacon is not sent again while the card stays on screen.
    LaunchedEffect(Unit) {
        data.onViewBeaconUrl?.let {
            beaconHandler.onTriggerCriteoViewBeacon(
                url = it,
            )
        }
    }

    //To calculate the start-depth of star.
    fun getStarDepth(): Int {
        // numStars arrives as text and is rounded to a whole star count, so "4.5" gives 5 and
        // "3.4" gives 3. Null rating data or text that is not a number gives 0.
        val starDepth = data.reviewRatingComponentData?.numStars?.toDoubleOrNull()?.roundToInt()
        return starDepth ?: 0
    }

    //To calculate the review-count of a product.
    fun calculateReviews(): Int {
        // Stays 0 when there is no rating data or numCount is null.
        var reviewCount = 0
        val reviewData = data.reviewRatingComponentData
        if (reviewData != null) {
            reviewCount = reviewData.numCount ?: 0
        }
        return reviewCount
    }

    val context = LocalContext.current
    // Only an explicit false counts as not compact, so a null isCompact skips these strings, just
    // as it skips the rating row further down.
    if (data.isCompact == false) {
        data.reviewRatingComponentData?.let {
            // This mutates the shared model during composition. It must run before
            // loadAccessibilityText below, so the texts are set before the description is built.
            data.ratingAccessibilityText = context.getString(R.string.accessibility_announce_rating, getStarDepth())
            data.reviewAccessibilityText = when {
                // Picks the singular string for exactly one review and the plural string for more.
                // Zero reviews leave an empty string.
                calculateReviews() == 1 -> context.getString(R.string.accessibility_announce_review, calculateReviews())
                calculateReviews() > 1 -> context.getString(R.string.accessibility_announce_reviews, calculateReviews())
                else -> ""
            }
        }
    }

    // isPriceFlag false: no price-flag pieces (taxable food, original price, eco fee) are spoken.
    val accessibilityText = data.loadAccessibilityText(isLoginState, false, false, data.ecoFeeIncluded)

    // clearAndSetSemantics drops the semantics of all child Texts and badges, so a screen reader
    // hears the card as one focusable node that reads accessibilityText.
    Card(
        modifier = modifier
            .width(dimensionResource(R.dimen.product_slider_item_width))
            .testTag(TEST_TAG_PRODUCT_CARD_COMPONENT)
            .focusable()
            .clearAndSetSemantics {
                contentDescription = accessibilityText
            }
            .clickable {
                // A card without navigationUrl still takes taps, but a tap sends neither the click
                // event nor the click beacon.
                if (data.navigationUrl != null) {
                    clickHandler.onNativeHomeUIComponentClicked(
                        SDUIComponentTypeEnum.ProductCard,
                        data,
                    )
                    // The click beacon is sent only after the click handler has been called, and
                    // only when the model has a click URL.
                    data.onClickBeaconUrl?.let {
                        beaconHandler.onTriggerCriteoClickBeacon(
                            url = it,
                        )
                    }
                }
            },
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reserves 24dp for each pill (20 plus 4), whether or not this card has that many
            // pills. For example, maxPills 3 gives 72dp, which keeps the images of cards in the
            // same row level. maxPills 0 gives an empty box of zero height.
            Column(
                modifier = Modifier.height(height = (20 * maxPills + 4 * maxPills).dp),
            ) {
                data.pillBadgeContainer?.let { pillBadgeContainerModel ->
                    PillBadgeContainerComponent(
                        data = pillBadgeContainerModel,
                        modifier = Modifier.wrapContentHeight(),
                        clickHandler = clickHandler,
                    )
                }
            }

            data.imageBlockComponentData?.let {
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.product_slider_item_width))
                        .padding(
                            top = dimensionResource(
                                id = if (maxPills == 0) {
                                    R.dimen.scaffold_spacer_size
                                } else {
                                    R.dimen.zero_dp
                                }
                            )
                        ),
                ) {
                    ImageBlockComponent(
                        data = it,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }

            // Counts the delivery badge, the member badge and the price text. The count sets the
            // price's top padding and decides whether the spacer below is needed.
            var nonEmptyProperties = 0

            if (data.isTwoDayDeliveryDisplayed()) {
                nonEmptyProperties++
                ProductDeliveryBadgeComponent(
                    text = stringResource(id = data.twoDayDeliveryStringId),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            top = dimensionResource(id = R.dimen.dimen_size_8dp)
                        ),
                )
            }

            data.memberOnlyComponentData?.let {
                nonEmptyProperties++
                MemberOnlyBadgeItemComponent(
                    data = it,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            top = dimensionResource(id = R.dimen.dimen_size_8dp)
                        ),
                )
            }

            data.priceText?.let {
                // For member-only products, the price is shown only to a logged-in user.
                if (data.memberOnlyComponentData == null || isLoginState.value) {
                    Box(modifier = Modifier.testTag(TEST_TAG_MEMBER_PRICE)) {
                        Text(
                            text = it,
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(
                                    top = dimensionResource(id = if (nonEmptyProperties != 0) R.dimen.dimen_size_4dp else R.dimen.dimen_size_8dp),
                                ),
                            color = hexToColor("#333333"),
                            fontSize = dimenToSp(R.dimen.dimen_size_16sp),
                            fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue_bold)),
                            lineHeight = dimenToSp(R.dimen.dimen_size_24sp)
                        )
                    }
                }
                // This counts whenever priceText is non-null, even when the member check above hid
                // the price, so the fallback spacer is then skipped.
                nonEmptyProperties++
            }

            // When there is no badge and no price, this adds a 4dp gap before the promo and name
            // texts.
            if (nonEmptyProperties == 0) {
                Spacer(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_size_4dp)))
            }

            data.promoText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            top = dimensionResource(id = R.dimen.dimen_size_4dp),
                        ),
                    color = hexToColor("#707070"),
                    fontSize = dimenToSp(R.dimen.dimen_size_14sp),
                    fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                    lineHeight = dimenToSp(R.dimen.dimen_size_20sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }

            // Compact cards cut the name at three lines with an ellipsis. Cards whose isCompact is
            // false or null show the name in full.
            data.productNameText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            top = dimensionResource(id = R.dimen.dimen_size_4dp),
                        ),
                    color = hexToColor("#0060A9"),
                    fontSize = dimenToSp(R.dimen.dimen_size_14sp),
                    fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                    lineHeight = dimenToSp(R.dimen.dimen_size_20sp),
                    overflow = if (data.isCompact == true) TextOverflow.Ellipsis else TextOverflow.Clip,
                    maxLines = if (data.isCompact == true) 3 else Int.MAX_VALUE
                )
            }

            // Shown under the same explicit-false rule as the accessibility strings, so the rating
            // row and its spoken text appear together.
            if (data.isCompact == false) {
                data.reviewRatingComponentData?.let {
                    ReviewRatingComponent(
                        data = it,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                top = dimensionResource(id = R.dimen.dimen_size_4dp),
                            )
                    )
                }
            }
        }
    }
}
