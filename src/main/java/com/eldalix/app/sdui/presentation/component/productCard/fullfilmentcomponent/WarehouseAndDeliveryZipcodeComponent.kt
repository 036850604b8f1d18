/*
 * Renders a product card's fulfillment row: a delivery entry, and beside it a warehouse entry when
 * the model has buy-in-warehouse details or a BUY_IN_WAREHOUSE option.
 * WarehouseAndDeliveryZipcodeComponent checks for that option once and passes the result to both
 * entries as wareHouseText. It then calls WareHouseAndDeliveryItemComponent once per entry, each
 * with its own icon, details and click handler. Each entry builds its accessibility descriptions,
 * gets its status text from updateStockStatus and picks a status colour. Extra notes appear only
 * for an entry flagged isBuyInWarehouseVisible while delivery is shown and warehouse is not.
 * Nothing is remembered here, so each recomposition renders purely from the arguments.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails
import com.eldalix.app.sdui.util.PdpInformationIcon
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

/**
 * Draws one fulfillment entry: an icon, a tappable location name, a status line with optional
 * notes, and an optional info button. The delivery/warehouse choice comes from
 * isDeliveryComponent, which picks the spoken labels. The visibility flags showDelivery,
 * showWarehouse and isBuyInWarehouseVisible pick the status colour and decide which notes and
 * which info button appear. onClick fires from the name row and onWHInfoCLick from the info
 * button.
 */
@Composable
fun WareHouseAndDeliveryItemComponent(
    showDelivery: Boolean,
    showWarehouse: Boolean,
    @DrawableRes iconResId: Int,
    details: WarehouseAndDeliveryZipcodeDetails,
    productFulfilmentComponentModel: ProductFulfilmentComponentModel,
    modifier: Modifier,
    isDeliveryComponent: Boolean,
    showBOPISOptionAvailabilityInfo: Boolean? = false,
    onClick: () -> Unit,
    isBuyInWarehouseVisible: Boolean = false,
    onWHInfoCLick: () -> Unit,
    wareHouseText: Boolean,
) {
    // The icon is announced as a delivery or a warehouse icon depending on which entry this is.
    val wareHouseContentDescription =
        if (isDeliveryComponent) {
            stringResource(id = R.string.ally_delivery)
        } else {
            stringResource(id = R.string.ally_warehouse)
        }

    // Spoken text for the name row, joined with single spaces. Delivery reads as the zip code
    // label, then the name, then the current delivery location label. Warehouse reads as the name,
    // then the current warehouse label.
    val currentLocationContentDescription =
        if (isDeliveryComponent) {
            stringResource(
                id = R.string.ally_zip_code
            ) + " " + details.name + " " + stringResource(id = R.string.ally_curent_delivery_location)
        } else {
            details.name + " " + stringResource(
                id = R.string.ally_current_warehouse
            )
        }

    // A null options list counts as no same-day option, and so does an empty list, because any
    // returns false on it.
    val showSameDayDeliveryInfo = productFulfilmentComponentModel.fulfillmentOptionsList?.any {
        it.type == FulfillmentType.SAME_DAY_DELIVERY
    } ?: false

    // Same-day stock status when same-day delivery is offered, otherwise the out-of-stock status
    val sameDayOrOutOfStock: Boolean =
        if (showSameDayDeliveryInfo) {
            details.stockStatus.sameDayDeliveryStockStatus()
        } else {
            details.stockStatus.isOutOfStock()
        }

    // Gates the pricing note in the notes block below.
    val isInStock = details.stockStatus.isInStock()

    val availabilityInfoContentDes = stringResource(R.string.ally_wh_availability_info)

    // The status string does double duty: it is the visible status text and, via contentDesc, the
    // spoken description of the status row.
    val statusText = updateStockStatus(
        details,
        isDeliveryComponent,
        isBuyInWarehouseVisible,
        showDelivery,
        showWarehouse,
        showBOPISOptionAvailabilityInfo
    )

    val contentDesc = statusText

    // Layout: the icon on the left, then a column holding the name row and the status row, then
    // the info button on the right when it applies.
    Column(modifier = modifier.wrapContentWidth()) {
        Row(modifier = Modifier) {
            // The description is also set in semantics together with Role.Image, so screen readers
            // treat the icon as an image with that label.
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = wareHouseContentDescription,
                modifier = Modifier
                    .size(dp_32)
                    .padding(end = dp_4)
                    .semantics {
                        role = Role.Image
                        contentDescription = wareHouseContentDescription
                    },
            )

            // Marking this column as a traversal group makes screen readers read the name row and
            // the status row together before moving to the info button.
            Column(
                modifier = modifier.semantics {
                    isTraversalGroup = true
                },
            ) {
                // The row carries the click and the spoken location text. The Text inside clears
                // its own semantics so the name is not announced a second time.
                Row(
                    modifier = Modifier
                        .clickable(
                            role = Role.Button, onClick = onClick
                        )
                        .semantics {
                            contentDescription = currentLocationContentDescription
                        }
                ) {
                    Text(
                        modifier = Modifier.clearAndSetSemantics { },
                        text = details.name.toString(),
                        color = Color.Black,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textDecoration = TextDecoration.Underline,
                    )
                }

                // Status and notes flow onto extra lines when the width is too small to fit them
                // on one.
                FlowRow(
                    modifier = Modifier.semantics {
                        contentDescription = contentDesc
                    },
                    horizontalArrangement = Arrangement.spacedBy(dp_4)
                ) {
                    // The computed stock colour is used only when delivery is shown and warehouse
                    // is not. Any other combination uses the colour resource of
                    // PdpStockStatus.API_FAILURE_WIO. For example, showDelivery = true with
                    // showWarehouse = true gives that fixed colour.
                    val color = if (showDelivery && !showWarehouse)
                        updateStockStatusColor(
                            details,
                            isDeliveryComponent,
                            showBOPISOptionAvailabilityInfo
                        )
                    else
                        colorResource(PdpStockStatus.API_FAILURE_WIO.color)
                    Text(
                        text = statusText,
                        color = color,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_18
                    )
                    // The delivery entry is called with the default isBuyInWarehouseVisible =
                    // false, so only the warehouse entry can reach these notes.
                    val conditionalBlock = isBuyInWarehouseVisible && showDelivery && !showWarehouse

                    if (conditionalBlock) {
                        // The caller sets wareHouseText to true whenever a BUY_IN_WAREHOUSE option
                        // exists. So this text appears only when the stock status asks for it and
                        // the warehouse entry was added because buyInWareHouse is non-null without
                        // such an option.
                        if (details.stockStatus.shouldShowWarehouseText()
                            && !wareHouseText
                        ) {
                            Text(
                                text = details.stockStatus.showBuyInWarehouseText(
                                    details,
                                    productFulfilmentComponentModel
                                ),
                                color = Color.Black,
                                fontSize = sp_14,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = sp_18
                            )
                        }

                        // Shown for products with more than one SKU unless sameDayOrOutOfStock is
                        // true. For example, hasSingleSku = false with no same-day option and a
                        // status that is not out of stock shows the note.
                        if (!productFulfilmentComponentModel.hasSingleSku && !sameDayOrOutOfStock)
                            Text(
                                text = stringResource(id = R.string.options_may_vary),
                                color = PalletColor.gray50,
                                fontSize = sp_12,
                                fontWeight =  PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = sp_18,
                                style = MaterialTheme.typography.bodySmall
                            )


                        // The pricing note needs both an in-stock status and the absence of a
                        // BUY_IN_WAREHOUSE option, the same gate as the buy-in-warehouse text.
                        if (isInStock && !wareHouseText) {
                            Text(
                                text = stringResource(R.string.warehouse_pricing_may_vary),
                                color = PalletColor.gray50,
                                fontSize = sp_12,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = sp_18,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }

            // The info button only appears on the entry with isBuyInWarehouseVisible and only
            // while delivery is hidden. It is aligned to the bottom of the row.
            if (isBuyInWarehouseVisible && !showDelivery) {
                // clearAndSetSemantics exposes the whole row as one button with the availability
                // description, hiding the icon's own semantics. Tapping the row or the icon both
                // call onWHInfoCLick.
                Row(
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .clearAndSetSemantics {
                            contentDescription = availabilityInfoContentDes
                            role = Role.Button
                        }
                        .clickable(
                            onClick = {
                                onWHInfoCLick()
                            }
                        )
                ) {
                    PdpInformationIcon(
                        {
                            onWHInfoCLick()
                        }
                    )
                }
            }
        }
    }
}

/**
 * @param showDelivery Represents whether the delivery component should be shown or not
 * @param showWarehouse Represents whether the warehouse component should be shown or not
 * @param productFulfilmentComponentModel Represents the product fulfilment component model
 * @param option Represents the fulfillment options
 * @param onDeliveryZipCodeClick Click event lambda when delivery ZipCode View is clicked
 * @param onWarehouseClick Click event lambda when Warehouse View is clicked
 * @param showBOPISOptionAvailabilityInfo Represent whether the BOPIS and isOnline availability info icon should be shown or hidden.
 * @param onWHInfoCLick Represent the availability info lambda on the click of availability icon
 * This function will add the  Delivery and Warehouse view on the product card.
 * And also represent the delivery info and Information view
 * */
@Composable
fun WarehouseAndDeliveryZipcodeComponent(
    showDelivery: Boolean,
    showWarehouse: Boolean,
    productFulfilmentComponentModel: ProductFulfilmentComponentModel,
    option: FulfillmentOptions?,
    onDeliveryZipCodeClick: (FulfillmentOptions?) -> Unit,
    onWarehouseClick: () -> Unit,
    showBOPISOptionAvailabilityInfo: Boolean? = false,
    onWHInfoCLick: () -> Unit
) {
    // Same null and empty handling as the same-day check: with no list, or no BUY_IN_WAREHOUSE
    // entry, the result is false.
    val isBuyInWarehouseAvailable = productFulfilmentComponentModel.fulfillmentOptionsList?.any {
        it.type == FulfillmentType.BUY_IN_WAREHOUSE
    } ?: false

    // The two entries sit side by side with dp_12 spacing between them.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(dp_12)) {
        // The delivery entry is always drawn. Its zip code click passes the caller's option
        // through unchanged, so the handler receives the same FulfillmentOptions, or null.
        WareHouseAndDeliveryItemComponent(
            showDelivery = showDelivery,
            showWarehouse = showWarehouse,
            iconResId = R.drawable.ic_delivery_info,
            details = productFulfilmentComponentModel.shippingAndDelivery,
            productFulfilmentComponentModel = productFulfilmentComponentModel,
            modifier = Modifier,
            isDeliveryComponent = true,
            showBOPISOptionAvailabilityInfo = showBOPISOptionAvailabilityInfo,
            onClick = { onDeliveryZipCodeClick(option) },

            onWHInfoCLick = onWHInfoCLick,
            wareHouseText = isBuyInWarehouseAvailable

        )

        // The warehouse entry needs either a non-null buyInWareHouse or a BUY_IN_WAREHOUSE option.
        // It always gets isBuyInWarehouseVisible = true, which enables its notes and info button.
        if (productFulfilmentComponentModel.buyInWareHouse != null || isBuyInWarehouseAvailable) {
            WareHouseAndDeliveryItemComponent(
                showDelivery = showDelivery,
                showWarehouse = showWarehouse,
                iconResId = R.drawable.ic_warehouse_enabled,
                details = productFulfilmentComponentModel.warehouseDetails,
                productFulfilmentComponentModel = productFulfilmentComponentModel,
                modifier = Modifier,
                isDeliveryComponent = false,
                onClick = onWarehouseClick,
                isBuyInWarehouseVisible = true,
                onWHInfoCLick = onWHInfoCLick,
                wareHouseText = isBuyInWarehouseAvailable
            )
        }
    }
}

/**
 * Preview with a default model, delivery shown and warehouse hidden. This exercises the computed
 * status colour path and stub handlers that do nothing.
 */
@Preview
@Composable
private fun WarehouseAndDeliveryZipcodeComponentPreview() {
    val productFulfilmentComponentModel = ProductFulfilmentComponentModel()
    val fulfillmentOptions = FulfillmentOptions(0, 0, "")
    WarehouseAndDeliveryZipcodeComponent(
        showDelivery = true,
        showWarehouse = false,
        productFulfilmentComponentModel = productFulfilmentComponentModel,
        option = fulfillmentOptions,
        onDeliveryZipCodeClick = {},
        onWarehouseClick = {},
        showBOPISOptionAvailabilityInfo = false,
        onWHInfoCLick = {},
    )
}
