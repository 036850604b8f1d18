package com.eldalix.app.sdui.presentation.component.productslider

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.PriceInfo
import com.eldalix.app.sdui.presentation.component.RatingComponent
import com.eldalix.app.sdui.presentation.component.isCARegionEN
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_21
import java.util.Locale

/**
 * Renders one product card in the slider. Top to bottom: a fixed-height pill area, the image, an
 * optional two-day delivery label, then one clickable text column whose spoken text is only
 * accessibilityText.
 */
@Composable
fun ProductCardComponent(
    isLoginState: State<Boolean>,
    data: ProductCardComponentModel,
    modifier: Modifier = Modifier,
    clickHandler: () -> Unit,
    onViewBeacon: () -> Unit,
    accessibilityText: String,
    maxPills: Int,
    hasValidMemberShip: State<Boolean>,
    isTwoDayDeliveryDisplayed: Boolean,
    onPillBadgeClicked: (PillBadgeComponentModel) -> Unit,
    onTwoDayDeliveryButtonClicked: () -> Unit,
    colors: ProductCarouselColors? = null,
    isTopDeal: Boolean,
    onLocale: () -> Locale,
) {
    // Keyed on Unit, so this runs each time the card enters composition. The flag stored on the
    // model keeps the beacon to one call for as long as the same model instance is passed back in.
    LaunchedEffect(Unit) {
        if (data.onViewBeaconUrl != null) {
            if (!data.onViewBeaconUrlTriggered) {
                onViewBeacon()
                // The flag is set only after onViewBeacon returns, so a call that throws leaves it
                // false and the next composition tries again.
                data.onViewBeaconUrlTriggered = true
            }
        }
    }
    val context = LocalContext.current
    val imageContentDescription =
        context.getString(R.string.ally_product_image, data.productNameText)
    val isCanada = isCARegionEN(onLocale()) || isCARegionFR(onLocale())

    Card(
        modifier = modifier.width(dimensionResource(R.dimen.product_slider_item_width))
            .padding(bottom = 16.dp).testTag("product-card-component"),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The pill area is reserved at full height even when this card has fewer pills, so
            // images and text line up across cards in the row.
            Column(
                modifier = Modifier
                    .height(
                        ((maxPills * 22 + maxPills * 4) * LocalConfiguration.current.fontScale).dp,
                    ),
            ) {
                data.pillBadgeContainer?.let {
                    PillBadgeContainerComponent(
                        data = it,
                        modifier = Modifier.wrapContentHeight(),
                        onPillBadgeClicked = onPillBadgeClicked,
                        spacing = dp_8,
                    )
                }
            }

            data.imageBlockComponentData?.let {
                // With no pill area above, the image takes a top gap of its own so it doesn't
                // touch the card edge.
                val paddingTopValue = if (maxPills != 0) {
                    dimensionResource(R.dimen.zero_dp)
                } else {
                    dimensionResource(R.dimen.scaffold_spacer_size)
                }

                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.product_slider_item_width))
                        .padding(top = paddingTopValue)
                        .clearAndSetSemantics {
                            contentDescription = imageContentDescription
                            role = Role.Button
                        }
                ) {
                    ImageBlockComponent(
                        data = it,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .clickable {
                                // navigationUrl is required for this component to function,
                                // so if it's not set, does nothing when clicking on it
                                data.navigationUrl?.let { clickHandler() }
                            },
                    )
                }
            }

            // The two-day delivery label counts as content, so no spacer is needed below it
            var hasPrice = false

            if (isTwoDayDeliveryDisplayed) {
                Box(
                    modifier = Modifier
                        .clickable {
                            onTwoDayDeliveryButtonClicked()
                        }
                        .semantics {
                            role = Role.Button
                        },
                ) {
                    val deliveryText =
                        data.fetchDeliveryLabelForCountry(locale = onLocale(), context = context)
                    Text(
                        text = deliveryText,
                        fontSize = sp_14,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    )
                }
                // The delivery label counts as content above the price area, so the filler spacer
                // further down is skipped.
                hasPrice = true
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dp_16)
                    .testTag(TEST_TAG_PRODUCT_CARD_COMPONENT_CHILD)
                    .semantics(true) {
                        // Merging descendants into one node, with every child clearing its own
                        // semantics, means only accessibilityText is announced for the whole
                        // column.
                        contentDescription = accessibilityText
                    }
                    .clickable {
                        // navigationUrl is required for this component to function,
                        // so if it's not set, does nothing when clicking on it
                        data.navigationUrl?.let { clickHandler() }
                    },
            ) {
                data.memberOnlyComponentData?.let {
                    // The member-only badge fills the slot a price would, so no filler spacer
                    // follows it.
                    hasPrice = true
                    MemberOnlyBadgeItemComponent(
                        data = it,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                top = dimensionResource(R.dimen.dimen_size_8dp),
                            )
                            .clearAndSetSemantics { },
                    )
                }

                // Taxable Food Text
                if (isCanada && data.isTaxableFoodItem) {
                    // This is hidden from screen readers and shown only visually, so
                    // accessibilityText has to carry any spoken version.
                    Text(
                        text = context.getString(R.string.taxable_food),
                        modifier = Modifier.semantics { invisibleToUser() },
                        style = TextStyle(
                            color = Color(0xFF707070),
                            fontSize = sp_14,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            lineHeight = sp_21,
                        ),
                    )
                }

                data.priceText?.let {
                    // This is set before the membership check below, so a hidden price still
                    // suppresses the filler spacer.
                    hasPrice = true
                    // Member-only items show no price unless the user is logged in and holds a
                    // valid membership. Both states must be true.
                    if (data.memberOnlyComponentData != null && (!isLoginState.value || !hasValidMemberShip.value)) {
                        return@let
                    }
                    Box(
                        modifier = Modifier.testTag(TEST_TAG_MEMBER_PRICE),
                    ) {
                        data.itemPrice?.let {
                            PriceInfo(
                                context = context,
                                itemPrice = it,
                                modifier = Modifier.clearAndSetSemantics {},
                                fontSizeLarge = sp_16,
                                fontSizeSmall = sp_16,
                                onLocale = onLocale,
                                onClickPriceInfo = {},
                            )
                        }
                    }
                }

                // This adds a small gap only when nothing above took the price slot: no delivery
                // label, no member badge and no priceText.
                if (!hasPrice) {
                    Spacer(
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.dimen_size_4dp),
                        ),
                    )
                }

                data.promoText?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                top = dimensionResource(R.dimen.dimen_size_4dp),
                            )
                            .clearAndSetSemantics { },
                        color = "#707070".hexToColor(),
                        fontSize = dimenToSp(R.dimen.dimen_size_14sp),
                        fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                        lineHeight = dimenToSp(R.dimen.dimen_size_20sp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }

                if (isCanada && data.canShowOrgPrice) {
                    // The original price appears only for Canadian locales, when both prices are
                    // present and the minimum is strictly lower. Equal prices show nothing.
                    val minPrice = data.itemPrice?.minPrice?.toDouble()
                    minPrice?.let { minPriceValue ->
                        data.itemPrice?.originalPrice?.toDouble()?.let {
                            // Only show the original price when the item is discounted
                            if (minPriceValue < it) {
                                val isFrenchCanadianLocale = isCARegionFR(onLocale())

                                val originalPrice = if (isFrenchCanadianLocale) {
                                    // The French format swaps the decimal point for a comma. 19.99
                                    // becomes "19,99" and is followed by " $".
                                    String.format(Locale.US, "%.2f", it).replace(".", ",")
                                } else {
                                    String.format(Locale.US, "%.2f", it)
                                }

                                val originalPriceText = if (isFrenchCanadianLocale) {
                                    "${context.getString(R.string.original_price_label)} $originalPrice $"
                                } else {
                                    "${context.getString(R.string.original_price_label)} $$originalPrice"
                                }

                                Text(
                                    text = originalPriceText,
                                    modifier = Modifier.semantics { invisibleToUser() },
                                    style = TextStyle(
                                        color = Color(0xFF707070),
                                        fontSize = sp_14,
                                        fontWeight = FontWeight(400),
                                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                                        lineHeight = sp_21,
                                    ),
                                )
                            }
                        }
                    }
                }

                data.productNameText?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                top = dimensionResource(R.dimen.dimen_size_4dp),
                                end = dimensionResource(R.dimen.dimen_size_8dp),
                            )
                            .clearAndSetSemantics { },
                        color = defaultTextColor,
                        fontSize = dimenToSp(R.dimen.dimen_size_14sp),
                        fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                        lineHeight = dimenToSp(R.dimen.dimen_size_20sp),
                        overflow = if (data.isCompact == true) TextOverflow.Ellipsis else TextOverflow.Clip,
                        maxLines = if (data.isCompact == true) 3 else Int.MAX_VALUE,
                    )
                }

                // Ratings need isCompact to be exactly false, so a null value hides them just as
                // true does. Top deals never show ratings.
                if (data.isCompact == false && !isTopDeal) {
                    data.reviewRatingComponentData?.let { ratingData ->
                        if (colors != null) {
                            // A missing star count or review count becomes 0 rather than hiding
                            // the rating.
                            val averageRating: Double = ratingData.numStars?.toDouble() ?: 0.0
                            val reviewCount: Long = ratingData.numCount?.toLong() ?: 0L

                            RatingComponent(
                                modifier = Modifier.clearAndSetSemantics { },
                                colors = colors,
                                rating = averageRating,
                                reviewCount = reviewCount,
                                onClick = { clickHandler() },
                            )
                        } else {
                            ReviewRatingComponent(
                                data = ratingData,
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(
                                        top = dimensionResource(R.dimen.dimen_size_4dp),
                                    )
                                    .clearAndSetSemantics { },
                            )
                        }
                    }
                }

                // The warehouse note is tied to the same flag as the delivery label at the top, so
                // the two always appear together.
                if (isTwoDayDeliveryDisplayed) {
                    Text(
                        text = stringResource(id = R.string.available_in_warehouse),
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = dimensionResource(R.dimen.dimen_size_4dp))
                            .clearAndSetSemantics { },
                        style = TextStyle(
                            color = Color.DarkGray,
                            fontSize = sp_12,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                            lineHeight = sp_16,
                        ),
                    )
                }
            }
        }
    }
}
