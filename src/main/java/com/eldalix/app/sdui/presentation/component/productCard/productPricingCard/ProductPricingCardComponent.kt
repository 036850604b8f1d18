/*
 * Renders a product's pricing card from a ProductPricingCardModel and reports taps by writing
 * click events into MutableStateFlow values that the caller collects. ProductPricingCard first
 * derives flags: whether the price may be shown, whether the fulfillment type is one of three
 * listed types, and whether the warehouse stock status marks the item as not sold in the
 * warehouse. Those flags then choose which per-unit value, discount list and price-reduction list
 * are read. Its column runs top to bottom through labels, membership buttons, the price header,
 * the price and its extras, promotions or marketing text, and the validity period.
 * ProductPricingCardeSpotBlock renders the model's server-driven child components with spacing,
 * and calculatePerUnitValue builds the per-unit price line.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productPricingCard

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productCard.memberonlybuttons.AddMembershipNumberButton
import com.eldalix.app.sdui.presentation.component.productCard.memberonlybuttons.JoinCostcoButton
import com.eldalix.app.sdui.presentation.component.productCard.memberonlybuttons.SignInForPriceButton
import com.eldalix.app.sdui.presentation.component.productInfoCard.MemberOnlyItemInfo
import com.eldalix.app.sdui.presentation.component.productInfoCard.TwoDayDeliveryLabel
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.AddMembershipNumberClickEvent
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.JoinCostcoClickEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.SignInForPriceClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.util.HtmlClickableText
import com.eldalix.app.sdui.util.PdpInformationIcon
import com.eldalix.app.sdui.util.formatedPrice
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.sdui.util.normalTextStyle
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

const val TWO_DAY_DELIVERY: String = "2 Day Delivery"

/**
 * The lint suppression covers the "%.2f".format calls for fees and deposit. Those calls use the
 * device's default locale, so the decimal separator follows it.
 */
@SuppressLint("DefaultLocale")
@Composable
fun ProductPricingCard(
    productPricingCardModel: ProductPricingCardModel,
    onButtonClick: MutableStateFlow<OnUiClickEvent>,
    onInfoClick: () -> Unit,
    isSignedIn: Boolean,
    hasMembershipNumber: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onLocale: () -> Locale,
    fulfillmentType: String?,
    showWarehouseLabel: Boolean,
    isInWarehouse: Boolean,
    showMemberOnlyItem: Boolean
) {
    // The delivery label appears only when the model's deliveryType equals this localized string
    // exactly, with case and spacing counted.
    val twoDayDeliveryLabel = stringResource(R.string.twoDayDeliveryLabel)
    val isOnlineAndInWarehouse = remember {
        mutableStateOf<Boolean?>(null)
    }
    val isMemberOnly = productPricingCardModel.isMemberOnly
    // Items that are not members-only, or whose flag is null, always show a price. A members-only
    // item needs both a signed-in user and a membership number. For example, a signed-in user with
    // no number gets false.
    val showPrice = isMemberOnly != true || (isSignedIn && hasMembershipNumber)
    // Prefers the final display price and falls back to the online display price. When both are
    // null, the whole price block further down is skipped.
    val price = productPricingCardModel.finalDisplayPriceModel
        ?: productPricingCardModel.onlineDisplayPrice
    // Recomputed only when fulfillmentType changes. A null or unlisted type gives false. The
    // result is passed to the sign-in button as its pickUp flag.
    var fulfillmentTypeBOPIW = remember(fulfillmentType) {
        setOf(
            FulfillmentType.BOPIW.type,
            FulfillmentType.STW.type,
            FulfillmentType.MDO.type
        ).contains(fulfillmentType)
    }
    val inventoryDetails = productPricingCardModel.buyInWareHouseEnabled
    // The status string is matched to a PdpStockStatus constant by exact name. A null inventory
    // object, a null status or an unknown name all end as false because of the trailing == true.
    // It is true only when the matched constant reports isNotSoldInWarehouse.
    var isBuyInWarehouseEnabled = inventoryDetails?.status?.let {
        PdpStockStatus.values().firstOrNull { status -> status.name == it }
            ?.isNotSoldInWarehouse()
    } == true
    // focusable lets the whole card take focus as one unit during keyboard or accessibility
    // navigation.
    Column(
        Modifier
            .fillMaxWidth()
            .background(PalletColor.white)
            .padding(dp_16)
            .focusable(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val context = LocalContext.current
        if (productPricingCardModel.deliveryType == twoDayDeliveryLabel) {
            TwoDayDeliveryLabel(context, onLocale, true, onUiClickEventState)
        }
        // A null members-only flag is treated as false. Whether the info icon appears is decided
        // separately by showMemberOnlyItem.
        MemberOnlyItemInfo(
            context,
            productPricingCardModel.isMemberOnly ?: false,
            true,
            stringResource(R.string.memebers_only_label),
            onUiClickEventState,
            fsaButtonFocusRequester = remember { mutableStateOf(FocusRequester()) },
            showInfoIcon = showMemberOnlyItem
        )
        // The price header row needs the price to be allowed and either a non-empty stock status
        // or the caller's warehouse-label flag.
        val isButtonVisible = showPrice && (inventoryDetails?.status?.isNotEmpty() == true || showWarehouseLabel)

        // Buttons appear only when isMemberOnly is exactly true. A signed-out user sees only the
        // sign-in button. A signed-in user without a number sees the add-number and join buttons.
        // A signed-in user with a number sees none, and showPrice is true. Each tap writes a new
        // event instance into onButtonClick.
        when {
            productPricingCardModel.isMemberOnly == true -> {
                when {
                    !isSignedIn -> {
                        SignInForPriceButton(
                            onClick = { onButtonClick.value = SignInForPriceClickEvent() },
                            pickUp = fulfillmentTypeBOPIW
                        )
                    }
                    !hasMembershipNumber -> {
                        AddMembershipNumberButton(
                            onClick = { onButtonClick.value = AddMembershipNumberClickEvent() }
                        )
                        JoinCostcoButton(
                            onClick = { onButtonClick.value = JoinCostcoClickEvent() }
                        )
                    }
                }
            }
        }

        if (isButtonVisible) {
            // The header row also needs a delivered price, even when isButtonVisible is true.
            if (price?.deliveredPrice != null) {
                val priceLabel = stringResource(productPricingCardModel.priceLabel)
                val iconLabel = stringResource(R.string.info)
                Row(
                    modifier = Modifier
                        .clickable(onClick = onInfoClick)
                        .clearAndSetSemantics {
                            contentDescription = "$priceLabel, $iconLabel"
                            role = Role.Button
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = priceLabel,
                        modifier = Modifier.semantics { heading() },
                        style = normalTextStyle(sp_14).copy(color = PalletColor.black)
                    )
                    PdpInformationIcon(onInfoClick)
                }
            }
        }
        if (showPrice && price != null) {
            // Formats with US grouping and the default number format of up to three fraction
            // digits, so 1234.5 becomes "1,234.5".
            val deliveredPrice = price.deliveredPrice?.let { NumberFormat.getNumberInstance(Locale.US).format(it.toDouble()) }
            // A zero aggregated discount is treated the same as no discount and passed on as null.
            val discountAmount = price.aggregatedDiscountAmt?.takeIf { it != 0.0 }?.toString()
            // The online price is passed on only when it differs from the delivered price. With
            // online 19.99 and delivered 14.99 it becomes "19.99". When the delivered price is
            // null, any non-null online price passes the check.
            val savedPrice = price.onlinePrice?.takeIf { it != price.deliveredPrice?.toDouble() }?.toString()
            ProductDetailPagePriceOffComponent(deliveredPrice, discountAmount, savedPrice)
            // Uses the same warehouse flags as the discount selection below, so the per-unit line
            // and the promotions come from the same price source.
            val valuePrice = calculatePerUnitValue(productPricingCardModel, isInWarehouse, isBuyInWarehouseEnabled)
            if (valuePrice != null) {
                Text(
                    text = valuePrice,
                    modifier = Modifier
                        .semantics {
                            contentDescription = valuePrice
                        },
                    color = PalletColor.gray20,
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = if (isTablet()) sp_18 else sp_14,
                )
            }
            // A null or empty fee map renders nothing. Each map entry is destructured into name
            // and amount and gets its own column with an info icon.
            productPricingCardModel.ecoFees?.takeIf { it.isNotEmpty() }?.forEach { (feeName, feeAmount) ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A non-numeric amount falls back to 0.0 and therefore shows as 0.00.
                    val fee = feeAmount.toDoubleOrNull() ?: 0.0
                    val formattedFee = "%.2f".format(fee)
                    // The first dollar sign is literal and the second starts the template, so a
                    // name X with amount "1.5" gives "X + $1.50".
                    val fullText = "$feeName + $$formattedFee"

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = fullText,
                            modifier = Modifier.semantics { contentDescription = fullText },
                            color = PalletColor.gray20,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = if (isTablet()) sp_18 else sp_14,
                        )
                        Spacer(modifier = Modifier.width(dp_4))
                        PdpInformationIcon(onInfoClick)
                    }
                }
            }

            // A null or empty deposit renders nothing. An unparsable value falls back to 0.0, and
            // "2" shows as "Deposit + $2.00".
            productPricingCardModel.deposit?.takeIf { it.isNotEmpty() }?.let { deposit ->
                Row   (
                    verticalAlignment = Alignment.CenterVertically, // Vertically center text and icon
                    horizontalArrangement = Arrangement.Start // Align to left
                ) {
                    val depositValue = deposit.toDoubleOrNull() ?: 0.0
                    val formattedDeposit = "%.2f".format(depositValue)
                    val depositContent = "Deposit + $$formattedDeposit"
                    Text(
                        text = depositContent,
                        modifier = Modifier
                            .semantics { contentDescription = depositContent },
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = if (isTablet()) sp_18 else sp_14,
                    )
                    PdpInformationIcon(onInfoClick)
                }
            }
            // The limit is turned into a string and skipped only when null or empty. A limit of 2
            // gives "Limit 2 Per Member".
            val limitPerMember = productPricingCardModel.limitPerMember?.toString()?.takeIf { it.isNotEmpty() }
            if (limitPerMember != null) {
                val text = "Limit $limitPerMember Per Member"

                Text(
                    text = text,
                    color = PalletColor.gray20,
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = if (isTablet()) sp_18 else sp_14
                )


                PdpInformationIcon(onInfoClick)
            }
        }
        // In the warehouse for an item that is not sold there, the online lists are used.
        // Otherwise in the warehouse, the warehouse lists are used. Away from the warehouse, the
        // online lists are used. Empty lists become null.
        val discounts = when {
            isInWarehouse && isBuyInWarehouseEnabled -> productPricingCardModel.discountsForOnlinePrice
            isInWarehouse -> productPricingCardModel.discountsForWarehousePrice
            else -> productPricingCardModel.discountsForOnlinePrice
        }?.takeIf { it.isNotEmpty() }

        val priceReductions = when {
            isInWarehouse && isBuyInWarehouseEnabled -> productPricingCardModel.temporaryPriceReductionsForOnlinePrice
            isInWarehouse -> productPricingCardModel.temporaryPriceReductionsForWarehousePrice
            else -> productPricingCardModel.temporaryPriceReductionsForOnlinePrice
        }?.takeIf { it.isNotEmpty() }
        // When either list is present, each present list is rendered, discounts first. Marketing
        // and promotional text appear only when both lists are absent and the user is not in the
        // warehouse.
        val isDiscountsEmpty = (discounts == null && priceReductions == null)
        if (!isDiscountsEmpty) {
            discounts?.let {
                PromotionStatementComponent(it, onUiClickEventState)
            }
            priceReductions?.let {
                PromotionStatementComponent(it, onUiClickEventState)
            }
        } else {
            if (!isInWarehouse) {
                // A null statement becomes an empty string passed to HtmlClickableText. A tapped
                // link publishes an OnLinkClickEvent carrying its URL.
                val marketingStatement = productPricingCardModel.marketingStatement ?: ""
                HtmlClickableText(
                    htmlString = marketingStatement,
                    color = PalletColor.green40,
                    fontWeight = PalletFontWeight.bold,
                    fontSize = sp_18,
                ) { url ->
                    onUiClickEventState.value = OnLinkClickEvent(url)
                }
                val promotionalStatement = productPricingCardModel.promotionalStatement ?: ""
                HtmlClickableText(
                    htmlString = promotionalStatement,
                    color = PalletColor.gray20,
                    fontWeight = PalletFontWeight.regular,
                    fontSize = sp_18,
                ) { url ->
                    onUiClickEventState.value = OnLinkClickEvent(url)
                }
            }
        }
        // A null or empty validity period renders nothing.
        productPricingCardModel.validityPeriod?.takeIf { it.isNotEmpty() }?.let { validityPeriod ->
            val suppliesLabel = stringResource(R.string.while_supplies_last)
            val validContent = stringResource(R.string.valid)
            // This text is built from localized resources. It is the accessibility description of
            // the plain Text and the content of the markdown component. The markdown component's
            // click and link callbacks do nothing.
            val text =  "$validContent $validityPeriod $suppliesLabel"
            Text(
                text = "Valid $validityPeriod While Supplies Last",
                modifier = Modifier
                    .padding(dp_4)
                    .semantics { contentDescription = text },
                color = PalletColor.gray20,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = if (isTablet()) sp_18 else sp_14
            )
            MarkdownTextComponent(
                modifier = Modifier,
                text = text,
                textSize = sp_14,
                lineHeight = if (isTablet()) sp_18 else sp_14,
                onMarkdownTextComponentClicked = {},
                textColor = PalletColor.gray20,
                onLinkClicked = { _, _ -> },
            )
        }
    }
}

/**
 * Lays out each server-driven child component of the model in order. It adds an optional top gap
 * before the first item and a spacer between items but not after the last. A null list renders
 * nothing. Every child receives the shared click flow, login state, feature flags and beacon
 * handler, a fixed US locale, and its own freshly remembered holders for membership, network
 * events, bottom navigation and web-view state.
 */
@Composable
fun ProductPricingCardeSpotBlock(
    productPricingCardModel: ProductPricingCardModel,
    loginState: State<Boolean>,
    featureFlagHandler: FeatureFlagHandler,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    beaconHandler: NativeComponentBeaconHandler,
    showTopSpacing: Boolean) {
    productPricingCardModel.sdUiComponentType?.let { list ->
        list.forEachIndexed { index, item ->
            if (index == 0 && showTopSpacing) {
                Spacer(Modifier.height(dp_8))
            }
            // Membership starts as true and is passed to the child as hasValidMembership. Nothing
            // here changes it afterward.
            val userHasRegisteredMembership = remember { mutableStateOf(true) }
            val cadItems = remember { mutableStateOf("") }
            val authAlternatePharmacyPhone = remember { mutableStateOf(true) }

            // Network click events go to a flow created here and seeded with
            // DefaultOnClickNetworkEvent, so only the child holds it.
            SdUiItemComponent(
                component = item,
                onUiClickEventState = onUiClickEventState,
                isLoginState = loginState,
                onLocale = { Locale.US },
                beaconHandler = remember { beaconHandler },
                featureFlagHandler = featureFlagHandler,
                hasValidMembership = userHasRegisteredMembership,
                onClickNetworkEventState = remember {
                    MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent)
                },
                bottomNavigationBar = remember { mutableStateOf<String?>(null) },
                isNavigatedToWebView = remember { mutableStateOf(false) }
                )
            // The comparison with lastIndex skips the spacer after the final item. A single-item
            // list gets no spacer.
            if (index < list.lastIndex) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dp_16)
                )
            }
        }
    }
}

/**
 * Builds the per-unit price line, or null when the chosen per-unit value is missing. Source
 * selection matches the discount logic: a warehouse user of an item not sold there gets the online
 * value. Any other warehouse user gets the warehouse value, and everyone else gets the online
 * value.
 */
fun calculatePerUnitValue(productPricingCardModel: ProductPricingCardModel,
                          isInWarehouse: Boolean,
                          isBuyInWarehouseEnabled: Boolean): String? {
    val perUnitValue = when {
        isInWarehouse && isBuyInWarehouseEnabled -> productPricingCardModel.perUnitValue
        isInWarehouse -> productPricingCardModel.perUnitValueForInWarehouse
        else -> productPricingCardModel.perUnitValue
    }
    val uom = productPricingCardModel.uom
    // The early return inside the elvis makes the whole function return null, so no per-unit line
    // is drawn.
    val formattedPrice = (perUnitValue ?: return null).formatedPrice()
    return if (uom != null) {
        // The unit is compared in lower case, so "Each" and "EACH" both give a space suffix and
        // read "$<price> each". A unit such as "lb" gives "$<price>/per lb", and a null unit also
        // ends with " each". The "${"$"}" template emits a literal dollar sign.
        val suffix = if (uom.lowercase() == "each") " " else "/per "
        "${"$"}$formattedPrice$suffix${uom.lowercase()}"
    } else {
        "${"$"}$formattedPrice each"
    }
}
