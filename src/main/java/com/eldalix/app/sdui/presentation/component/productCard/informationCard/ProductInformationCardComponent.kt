/*
 * Draws a product detail card: a row of pill badges on top, then a headline column (brand link,
 * title, attribute) with optional review ratings on the left, and save and share actions on the
 * right. Badge and brand clicks replace the value of the shared `MutableStateFlow` with a new
 * event object, and each of them also reports to analytics when the product ID is present. Review
 * and heart taps go to the caller's lambdas instead. The share button opens the system chooser
 * with the given URL. Which actions appear depends on the A/B variant carried in `info`.
 */
package com.eldalix.app.sdui.presentation.component.productCard.informationCard

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.ImageShareSaveVariant
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.component.RatingComponent
import com.eldalix.app.sdui.presentation.component.productCard.productsavetolist.ProductHeartIconComponent
import com.eldalix.app.sdui.presentation.component.productslider.PillBadgeContainerComponent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductInformationCardClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import com.eldalix.app.sdui.util.replaceSpecialCharacter
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.remoteconfig.model.RatingStarColors
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_21
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The card takes its data from `model`. `flow` carries badge and brand clicks out to whatever
 * collects it, and `onClick` is used only for taps on the reviews row. `url` is the plain text
 * handed to the share sheet. The heart's saved state is owned by the caller, and `onHeartClick`
 * reports a tap back so the caller can flip it.
 */
@Composable
fun ProductInformationCardComponent(
    index: Int,
    model: ProductInformationCardModel?,
    flow: MutableStateFlow<OnUiClickEvent>? = null,
    info: PdpAbTestingInfo? = null,
    showHeartIcon: Boolean,
    url: String,
    isHeartSelected: Boolean,
    onHeartClick: () -> Unit = {},
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // `remember` fetches the analytics instance from the service locator on the first composition
    // and reuses it on later recompositions.
    val analytics = remember { ProductDetailsPageServiceLocator.productDetailPageAnalytics }
    val removeFromList = stringResource(R.string.remove_from_list)
    val addToList = stringResource(R.string.remove_from_list)

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(PalletColor.white)
                .padding(dp_12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The badge text is normalised with `replaceSpecialCharacter` and then used both as the
        // event payload and as the analytics label. Nothing is reported without a product ID, and
        // a missing product type is sent as an empty string.
        ProductPillBadgeInfo(model = model?.pillBadgeContainerComponentModel, index = index, onPillBadgeClick = {
            val badgeText = it.text.toString().replaceSpecialCharacter()
            flow?.value = OnPillBadgeClickEvent(badgeText)
            model?.productID?.let { productId ->
                analytics.reportPillBadgeClick(
                    model?.productType.orEmpty(),
                    badgeText,
                    productId,
                )
            }
        })
        // `SpaceBetween` with `Bottom` alignment pins the action icons to the right edge, level
        // with the bottom of the headline column.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // `weight(1f)` gives the headline the leftover width, so long titles wrap instead of
            // pushing the icons off screen. `semantics(true)` merges the children into one
            // accessibility node.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .focusable(true)
                        .semantics(true) { },
                horizontalAlignment = Alignment.Start,
            ) {
                ProductHeadlineInfo(flow = flow, model = model, analytics = analytics)
                // Reviews show only when the flag is exactly true. A null model or a null flag
                // hides them.
                if (model?.isEligibleForReviews == true) {
                    ReviewRatingsInfo(model = model, onReviewClick = onClick)
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // Actions appear only for the four listed variants. When `info` is null the left
                // side evaluates to null, which is not in the list, so neither icon is drawn.
                if (info?.imageShareSaveVariant in listOf(
                        ImageShareSaveVariant.VARIANT_1A,
                        ImageShareSaveVariant.VARIANT_1B,
                        ImageShareSaveVariant.VARIANT_2A,
                        ImageShareSaveVariant.VARIANT_2B,
                    )
                ) {
                    // The heart also needs a "B" variant, `showHeartIcon` set, and a product type
                    // other than the excluded string. For example, `VARIANT_1A` shows only share,
                    // while `VARIANT_2B` with `showHeartIcon` true shows the heart followed by
                    // share.
                    if (info?.imageShareSaveVariant in listOf(
                            ImageShareSaveVariant.VARIANT_1B,
                            ImageShareSaveVariant.VARIANT_2B,
                        ) && showHeartIcon && model?.productType != "Costco Next"
                    ) {
                        // Nulls are skipped before joining, so a title of " Chair " and an
                        // attribute of "Blue" give "Chair Blue". A title alone gives "Chair", and
                        // both null give an empty string.
                        val productName =
                            listOfNotNull(
                                model?.title?.trim(),
                                model?.attribute?.trim(),
                            ).joinToString(" ")
                        ProductHeartIconComponent(
                            isCompact = false,
                            isSaved = isHeartSelected,
                            onClick = { onHeartClick() },
                            modifier = Modifier.padding(end = dp_6),
                            productDescription = productName.ifEmpty { "" },
                        )
                    }
                    ShareProduct(model, analytics, url, context)
                }
            }
        }
    }
}

/**
 * Shows up to three stacked lines, each drawn only when its text is non-empty. When all three are
 * empty, it emits nothing at all rather than an empty padded column.
 */
@Composable
private fun ProductHeadlineInfo(
    flow: MutableStateFlow<OnUiClickEvent>? = null,
    model: ProductInformationCardModel?,
    analytics: ProductDetailPageAnalytics,
) {
    val title = model?.title
    val brandName = model?.brandName
    val attribute = model?.attribute
    val shop = stringResource(R.string.shop)
    if (brandName.isNullOrEmpty() && title.isNullOrEmpty() && attribute.isNullOrEmpty()) return
    Column(
        modifier =
            Modifier
                .padding(bottom = dp_4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The brand line reads as the localized shop label plus the brand name. A tap sends the
        // brand URL, which may be null, through `flow`.
        if (!brandName.isNullOrEmpty()) {
            Text(
                text = "$shop $brandName",
                modifier =
                    Modifier
                        .padding(bottom = dp_4)
                        .focusable()
                        .clickable {
                            flow?.value = OnProductInformationCardClickEvent(model?.brandUrl)
                            model?.productID?.let { analytics.reportBrandLinkClick(brandName, it) }
                        }.clearAndSetSemantics {
                            contentDescription = "$shop $brandName"
                            role = Role.Button
                        },
                style =
                    TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = sp_21,
                    ),
            )
        }
        // The `trim` in the description drops the trailing space when there is no attribute.
        // `heading()` lets screen reader users jump straight to the title.
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                modifier =
                    Modifier
                        .padding(bottom = dp_4)
                        .focusable()
                        .clearAndSetSemantics {
                            // The attribute line is hidden from accessibility, so the title announces it
                            contentDescription = "$title ${model?.attribute.orEmpty()}".trim()
                            heading()
                        },
                style =
                    TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_16,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_21,
                    ),
            )
        }

        // The attribute is hidden from accessibility to avoid reading it twice. As a result, when
        // the title is empty the attribute is not announced at all.
        if (!attribute.isNullOrEmpty()) {
            Text(
                text = attribute,
                modifier =
                    Modifier
                        .padding(bottom = dp_4)
                        .focusable()
                        .semantics { invisibleToUser() },
                style =
                    TextStyle(
                        color = colorResource(id = R.color.GrayPush),
                        fontSize = sp_12,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 18.sp,
                    ),
            )
        }
    }
}

/**
 * Renders nothing when the container model or its badge list is null or empty. Otherwise it wraps
 * the whole container in a focusable, full-width `FlowRow` and forwards clicks to
 * `onPillBadgeClick`.
 */
@Composable
private fun ProductPillBadgeInfo(
    model: PillBadgeContainerComponentModel?,
    index: Int,
    onPillBadgeClick: (PillBadgeComponentModel) -> Unit,
) {
    model?.pillBadgeComponents?.let {
        if (it.isNotEmpty()) {
            FlowRow(
                modifier =
                    Modifier
                        .focusable(true)
                        .fillMaxWidth()
                        .padding(bottom = dp_4),
                horizontalArrangement = Arrangement.spacedBy(dp_12),
            ) {
                PillBadgeContainerComponent(
                    data = model,
                    onPillBadgeClicked = onPillBadgeClick,
                )
            }
        }
    }
}

/**
 * Both the row and the `RatingComponent` inside it receive `onReviewClick`, so a tap anywhere on
 * the ratings area triggers it. A missing rating becomes 0.0 and a missing review count becomes 0.
 */
@Composable
private fun ReviewRatingsInfo(
    model: ProductInformationCardModel?,
    onReviewClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .wrapContentWidth()
                .focusable()
                .clickable { onReviewClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The star and count colors are fixed hex strings built into the same color model that
        // remote config uses, not values read from config.
        RatingComponent(
            rating = model?.ratings ?: 0.0,
            reviewCount = model?.reviews ?: 0L,
            colors =
                ProductCarouselColors(
                    ratingStarColors =
                        RatingStarColors(
                            borderColor = "#CA4D00",
                            fillColor = "#FFCC00",
                        ),
                    ratingsCountColor = "#707070",
                ),
            onClick = onReviewClick,
        )
    }
}

/**
 * On tap, it first reports the share event (only when a product ID exists). It then builds an
 * `ACTION_SEND` intent with the URL as plain text and launches it inside a chooser with no title,
 * so the user picks the target app.
 */
@Composable
private fun ShareProduct(
    model: ProductInformationCardModel?,
    analytics: ProductDetailPageAnalytics,
    url: String,
    context: Context,
) {
    val share = stringResource(R.string.share)
    IconButton(
        onClick = {
            model?.productID?.let {
                analytics.reportShareProductEvent(
                    it,
                )
            }
            val intent =
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, url)
                    type = "text/plain"
                }
            context.startActivity(Intent.createChooser(intent, null))
        },
        modifier =
            Modifier
                .focusable()
                .size(dp_24)
                .background(PalletColor.white)
                .semantics {
                    // The button is announced as the share label followed by the product title.
                    // The `trim` leaves just the label when there is no title. The icon below has
                    // a null description, so it is not announced a second time.
                    contentDescription = "$share ${model?.title.orEmpty()}".trim()
                    role = Role.Button
                },
    ) {
        // `Color.Unspecified` stops `Icon` from tinting the drawable, so its own colors are drawn.
        Icon(
            painter = painterResource(id = R.drawable.ic_share_grey),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
