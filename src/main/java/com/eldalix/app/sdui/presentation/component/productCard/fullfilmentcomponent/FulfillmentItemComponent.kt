/*
 * Renders one selectable fulfillment option card for a product page, first deriving the card's
 * availability, border style and price visibility from the option, the product model and the stock
 * status, then laying out its content. The computed outOfStock flag drives a dashed border and a
 * background image, and it hides both the same-day pricing note and the warehouse price. Selection
 * overrides the border with a thicker blue one. Text rows come from optional strings on the option
 * and are each skipped when null or blank. The private FulfillmentCardStatusDetail helper styles
 * the small centered status lines.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.util.dashedBorder
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21
import com.eldalix.app.ui.theme.sp_24

import java.text.NumberFormat
import java.util.Locale

// ---------------------------------------------------------------------------
// Stateless rendering helpers
// ---------------------------------------------------------------------------

@Composable
private fun FulfillmentCardStatusDetail(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    bold: Boolean = false,
) {
    // The bold flag switches size from 12 to 14sp, weight from 400 to 700 and line height from 18
    // to 21sp, while the text always spans the full width and stays centered.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = color,
        fontSize = if (bold) sp_14 else sp_12,
        fontWeight = if (bold) FontWeight.W700 else FontWeight.W400,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textAlign = TextAlign.Center,
        lineHeight = if (bold) sp_21 else sp_18,
    )
}

/**
 * Composes one fulfillment card. The price is rendered only for an in-stock buy-in-warehouse
 * option, and checkMemberOnlyStatus lets that price appear even when the product is marked
 * member-only.
 */
@Composable
fun FulfilmentItemComponent(
    modifier: Modifier,
    fulfillmentOption: FulfillmentOptions,
    productFulfilmentComponentModel: ProductFulfilmentComponentModel,
    stockStatus: PdpStockStatus,
    price: Double?,
    isMoreThanOneNdGreaterThan0: Boolean,
    checkMemberOnlyStatus: Boolean = false
) {
    // These strings are read here because stringResource is composable and the semantics block
    // further down is not, so they cannot be resolved inside it.
    val allyDelivery = stringResource(R.string.ally_instacart)
    val schedule = stringResource(R.string.schedule)
    val today = stringResource(R.string.today)

    // A null label renders as empty text instead of failing.
    val labelText = fulfillmentOption.label ?: ""
    val selected = fulfillmentOption.isSelected
    // A null type counts as not shipping-and-delivery.
    val isShippingAndDeliveryFulFillmentType = fulfillmentOption.type?.isShippingAndDeliveryType() == true

    // If the provider instance is null or the key is absent, the bundled string resource is used
    // instead.
    val alternateMessage = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()
        ?.get(PDPKeys.PRICING_MAY_VARY)
        ?: stringResource(R.string.pricing_may_vary)

    // The first matching rule wins. BOPIW with LOWSTOCK gives false. SAME_DAY_DELIVERY or
    // BUY_IN_WAREHOUSE with LOWSTOCK gives true. The four delivery-style types take
    // isAvailableForSale. Every other type, including a null type, takes isPickUpAvailable. For
    // example, SHIPPING with INSTOCK yields isAvailableForSale.
    val disabled = if (fulfillmentOption.type == FulfillmentType.BOPIW && stockStatus == PdpStockStatus.LOWSTOCK) {
            false
        } else if (fulfillmentOption.type in setOf(
                FulfillmentType.SAME_DAY_DELIVERY,
                FulfillmentType.BUY_IN_WAREHOUSE
            ) && stockStatus == PdpStockStatus.LOWSTOCK
        ) {
            true
        } else if (fulfillmentOption.type in setOf(
                FulfillmentType.DELIVERY,
                FulfillmentType.SHIPPING,
                FulfillmentType.DIGITAL,
                FulfillmentType.TWODAYDELIVERY
            )
        ) {
            productFulfilmentComponentModel.isAvailableForSale
        } else {
            productFulfilmentComponentModel.isPickUpAvailable
        }

    // Each branch tells whether the option is still available; the result is negated.
    val outOfStock = when (fulfillmentOption.type) {
            // After negation, STW is out of stock unless the status is INSTOCK or LOWSTOCK.
            FulfillmentType.STW -> stockStatus in listOf(PdpStockStatus.INSTOCK, PdpStockStatus.LOWSTOCK)
            FulfillmentType.SAME_DAY_DELIVERY -> {
                // The branch negation and the final not() cancel out, so outOfStock equals
                // sameDayDeliveryStockStatus() itself.
                !stockStatus.sameDayDeliveryStockStatus()
            }
            FulfillmentType.BUY_IN_WAREHOUSE -> {
                // With the flag set, outOfStock is true when buyInWarehouseStockStatus() or
                // isNotSoldInWarehouse() is true.
                if (isMoreThanOneNdGreaterThan0) {
                    stockStatus.buyInWarehouseStockStatus().not() && !stockStatus.isNotSoldInWarehouse()
                } else {
                    // Whenever !isOutOfStock() holds, the parenthesised term is already true, so
                    // this branch reduces to !isOutOfStock() and outOfStock equals isOutOfStock().
                    !stockStatus.isOutOfStock() &&
                        (!stockStatus.isOutOfStock() || !isShippingAndDeliveryFulFillmentType || disabled)
                }
            }
            else -> {
                // Because && binds tighter than ||, MDO is never out of stock. Other types, a null
                // type included, are out of stock when isOutOfStock() is true. A BOPIW option is
                // also out of stock when its status is INSTOCK or LOWSTOCK while isPickUpAvailable
                // is false; for example, BOPIW with LOWSTOCK and no pickup gives true.
                fulfillmentOption.type == FulfillmentType.MDO || !stockStatus.isOutOfStock() &&
                        (!stockStatus.isOutOfStock() || !isShippingAndDeliveryFulFillmentType || disabled) && (fulfillmentOption.type != FulfillmentType.BOPIW ||
                        (stockStatus !in listOf(
                            PdpStockStatus.LOWSTOCK,
                            PdpStockStatus.INSTOCK
                        ) || productFulfilmentComponentModel.isPickUpAvailable))
            }
        }.not()

    val radius = RoundedCornerShape(dp_4)
    // Selection is checked first, so a selected card keeps the 2dp blue border even when it is out
    // of stock.
    val baseStroke = if (selected) {
        Modifier.border(dp_2, colorResource(R.color.CostcoBlue), radius)
    } else if (outOfStock) {
        Modifier.dashedBorder(
            color = colorResource(R.color.fulfillment_unselected),
            strokeWidth = dp_1,
            dashLength = 6.dp,
            gapLength = 4.dp,
            shape = radius,
        )
    } else {
        Modifier.border(dp_1, colorResource(R.color.fulfillment_unselected), radius)
    }
    // The clip comes before the border, so the stroke and all children are drawn within the same
    // rounded 4dp shape.
    val cardModifier = modifier
        .clip(radius)
        .then(baseStroke)

    // A null isMemberOnly counts as not member-only. For example, isMemberOnly true with
    // checkMemberOnlyStatus false hides the price.
    val shouldShowPrice = fulfillmentOption.type == FulfillmentType.BUY_IN_WAREHOUSE && !outOfStock &&
            (productFulfilmentComponentModel.isMemberOnly == null || productFulfilmentComponentModel.isMemberOnly == false || checkMemberOnlyStatus)

    Box(modifier = cardModifier, contentAlignment = Alignment.TopStart) {
        if (outOfStock) {
            // Drawn first in the Box so the column paints over it. The 2dp inset keeps it inside
            // the border stroke, which is at most 2dp wide.
            Image(
                painter = painterResource(R.drawable.fulfillment_oos_bg),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .padding(dp_2),
                contentScale = ContentScale.FillBounds,
            )
        }

        // Merging descendants makes accessibility services treat the icon, label and status lines
        // as one button node.
        Column(
            modifier = Modifier
                .padding(dp_8)
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no description of its own because the label text names the option.
            Image(
                painter = painterResource(id = if (selected) fulfillmentOption.selectedIcon else fulfillmentOption.unSelectedIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .size(dp_32),
                contentScale = ContentScale.FillBounds
            )

            Text(
                text = labelText,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // The selected state sits on the label and is merged up into the card's
                        // button node.
                        this.selected = selected
                        // The spoken text is replaced only when shippingDetails exists and
                        // sameDayDeliveryImage is nonzero. A label "X" is then read as
                        // allyDelivery, "X", schedule and today in that order.
                        fulfillmentOption.shippingDetails?.let { nonNullDetails ->
                            if (nonNullDetails.sameDayDeliveryImage.takeUnless { it == 0 } != null) {
                                contentDescription = allyDelivery + " $labelText $schedule $today"
                            }
                        }
                    },
                fontSize = sp_16,
                fontWeight = FontWeight.W700,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_24,
                maxLines = 2
            )

            // The pricing note appears only on an in-stock same-day delivery card.
            if (fulfillmentOption.type == FulfillmentType.SAME_DAY_DELIVERY && !outOfStock) {
                Text(
                    text = alternateMessage, style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = sp_21
                    )
                )
            }

            // The pickup line has no top padding, while the delivery status line below adds 4dp.
            fulfillmentOption.wareHousePickUpOption.takeUnless { it.isNullOrBlank() }?.let {
                FulfillmentCardStatusDetail(
                    text = it,
                    color = PalletColor.gray20
                )
            }

            fulfillmentOption.deliveryStatus.takeUnless { it.isNullOrBlank() }?.let {
                FulfillmentCardStatusDetail(
                    modifier = Modifier.padding(top = dp_4),
                    text = it,
                    color = colorResource(R.color.GrayPush),
                )
            }

            if (shouldShowPrice) {
                // The spacer is added whenever shouldShowPrice is true, even if price is null and
                // no text follows it.
                Spacer(modifier = Modifier.height(dp_4))

                // US grouping with exactly two decimal places. For
                // example, 1234.5 gives "$1,234.50" and 19.99 gives "$19.99".
                price?.let { price ->
                    Text(
                        text = "$" + NumberFormat.getNumberInstance(Locale.US).apply {
                            minimumFractionDigits = 2
                            maximumFractionDigits = 2
                        }.format(price),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = PalletColor.gray20,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_21
                        )
                    )
                }
            }

            // The delivery message is always the last line, bold and green, whenever it is
            // non-blank.
            fulfillmentOption.deliveryMessage.takeUnless { it.isNullOrBlank() }?.let {
                FulfillmentCardStatusDetail(
                    text = it,
                    color = colorResource(R.color.fulfillment_green),
                    bold = true,
                )
            }
        }
    }
}
