/*
 * Draws a gradient banner showing a shop card's available balance and, until the card is added, a
 * tappable add link, plus a preview that fills it from string resources. The balance text is
 * formatted by region from userLocale. The font scale from LocalDensity sets the breakpoint
 * choices at 1.25, which are background art, icon size and items per line. The same scale
 * multiplies the logo size, the minimum heights and the image padding. Inside one Box the content
 * row is placed first, and two bottom-aligned decorative image rows are drawn over it. Clicks go
 * to the caller through onAddShopCardClick, and the component keeps no state of its own.
 */
package com.eldalix.app.dmc.presentation.component.walletsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.component.WalletCardImage
import com.eldalix.app.dmc.presentation.component.getShopCardDrawableRes
import com.eldalix.app.dmc.presentation.component.isLandscape
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.utils.isCARegionEN
import com.eldalix.app.dmc.utils.isUSRegion
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_38
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_21
import com.eldalix.app.ui.theme.sp_22
import com.eldalix.app.ui.theme.sp_28
import java.util.Locale

/**
 * Stateless, so the caller decides isCardAdded and what the click does. The title is both the
 * visible link text and the link's accessibility label.
 */
@Composable
internal fun AddShopCardRowComponent(
    title: String,
    amount: String,
    isCardAdded: Boolean,
    onAddShopCardClick: () -> Unit,
    translatedStrings: DigitalWalletStringTranslations,
    userLocale: Locale,
) {

    // fontScale is the user's text-size multiplier, 1.0 at default. It is used raw to multiply dp
    // sizes, so those elements grow with the text.
    val densityScale = LocalDensity.current.fontScale
    // The Double copy serves only the strict comparisons against 1.25 below. At exactly 1.25 every
    // branch takes the normal-size path, and at 1.3 every branch takes the large one.
    val textScale = densityScale.toDouble()

    // For US or English-Canada locales the amount keeps a dollar sign, added in front only if none
    // appears anywhere. "1244.50" becomes "$1244.50", while "1244.50$" is left unchanged.
    val formattedAmount = if (isUSRegion(userLocale) || isCARegionEN(userLocale)) {
        if (amount.contains("$")) {
            amount
        } else {
            "$$amount"
        }
    } else {
        // Other locales strip every "$" and append " $", so "$1244.50" becomes "1244.50 $". An
        // empty amount gives " $", or "$" on the branch above.
        amount.replace("$", "") + " $"
    }

    // The tall art variant is picked for large text so the decoration keeps pace with the taller
    // content.
    val shopCardBackgroundDrawable =
        if (textScale > 1.25) {
            R.drawable.ic_background_c2_large
        } else {
            R.drawable.ic_background_c2
        }

    // This is the same 1.25 breakpoint as above, applied to the bottom-left decoration.
    val bottomBackground =
        if (textScale > 1.25) {
            R.drawable.ic_background_c1_large
        } else {
            R.drawable.ic_background_c1
        }

    // Children are stacked, and later ones draw on top. BottomEnd alignment anchors any child
    // narrower or shorter than the Box to its bottom-right corner.
    Box(
        modifier = Modifier
            .wrapContentHeight(),
        contentAlignment = Alignment.BottomEnd
    ) {

        // The gradient runs from the top-left to the point (500, 500) in pixels. The default clamp
        // mode paints everything past that point in the end colour, so wide rows end in a flat
        // band.
        Row(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(PalletColor.red10, PalletColor.red40),
                        start = Offset(0f, 0f),
                        end = Offset(500f, 500f)
                    )
                )
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = dp_16, vertical = dp_8),
            horizontalArrangement = Arrangement.spacedBy(dp_16, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The logo's dp_38 by dp_24 base size is multiplied by the font scale. At scale 1.5 it
            // is drawn at one and a half times that size.
            WalletCardImage(
                imageRes = getShopCardDrawableRes(userLocale),
                width = dp_38.times(densityScale),
                height = dp_24.times(densityScale)
            )

            // Large fonts in portrait put each item on its own line
            val rowCount = if (textScale > 1.25) {
                if (isLandscape()) {
                    2
                } else {
                    1
                }
            } else {
                2
            }

            // With rowCount 1 the balance column and the add link each take a whole line. With 2
            // they share a line when both fit. The 16 dp vertical spacing only shows once items
            // wrap.
            FlowRow(
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.CenterVertically),
                maxItemsInEachRow = rowCount
            ) {

                // The minimum height also scales: 40 dp at scale 1.0, 52 dp at 1.3. Semantics are
                // cleared and replaced, so a screen reader announces one phrase: shop-card label,
                // formatted amount, available-balance label.
                Column(
                    modifier = Modifier
                        .heightIn(min = 40.dp.times(densityScale))
                        .weight(2f)
                        .clearAndSetSemantics {
                            contentDescription =
                                translatedStrings.costcoShopCard + ", " + formattedAmount + ", " + translatedStrings.availableBalance
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This Text shows the region-formatted amount, not the raw input, so it
                    // matches the spoken description above.
                    Text(
                        text = formattedAmount,
                        style = TextStyle(
                            color = PalletColor.white,
                            fontSize = sp_22,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_28
                        )
                    )

                    Text(
                        text = translatedStrings.availableBalance,
                        style = TextStyle(
                            color = PalletColor.white,
                            fontSize = sp_12,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 15.sp
                        )
                    )
                }

                // Once the card is added, the link is omitted and the FlowRow holds only the
                // balance column.
                if (!isCardAdded) {

                    // Only for Canadian French does this Box get weight 2, taking an equal share
                    // of the line with the balance column. Elsewhere it is sized to its content
                    // and the column's weight takes the rest. CenterEnd pushes the link to the
                    // right edge of the Box.
                    Box(
                        modifier = Modifier
                            .heightIn(min = 40.dp.times(densityScale))
                            .then(
                                if (isCARegionFR(userLocale)) {
                                    Modifier.weight(2f)
                                } else {
                                    Modifier
                                }
                            ),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Only this inner Row is clickable, not the surrounding Box. Its icon and
                        // text are merged into a single element labelled with the title and
                        // announced with the button role.
                        Row(
                            Modifier
                                .clickable(
                                    onClick = onAddShopCardClick
                                )
                                .clearAndSetSemantics {
                                    contentDescription = title
                                    this.role = Role.Button
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The plus icon grows from dp_16 to dp_24 past the 1.25 breakpoint
                            // rather than scaling continuously.
                            val iconSize = if (textScale > 1.25) {
                                dp_24
                            } else {
                                dp_16
                            }
                            // The icon's description is null, so the Row's semantics carry the
                            // meaning. ContentScale.None draws the drawable unscaled, and dp_1 of
                            // padding is taken inside the chosen size.
                            Image(
                                painter = painterResource(R.drawable.ic_plus_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(iconSize)
                                    .padding(dp_1),
                                contentScale = ContentScale.None,
                                colorFilter = ColorFilter.tint(PalletColor.white)
                            )
                            Spacer(modifier = Modifier.width(dp_4))
                            // The underline styles the title as a link, matching the click target
                            // set on the Row.
                            Text(
                                text = title,
                                style = TextStyle(
                                    color = PalletColor.white,
                                    fontSize = sp_14,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    textDecoration = TextDecoration.Underline,
                                    textAlign = TextAlign.Start,
                                    lineHeight = sp_21
                                )
                            )
                        }
                    }
                }
            }
        }

        // bottom background image
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The weights 2 and 4 give this image two of six shares, a third of the row's width at
            // the left. FillBounds stretches the art to the full height without keeping its aspect
            // ratio.
            Image(
                painter = painterResource(bottomBackground),
                contentDescription = null,
                modifier = Modifier
                    .weight(2f)
                    .fillMaxHeight(),
                contentScale = ContentScale.FillBounds
            )
            // The spacer only reserves the remaining two-thirds so that the image stays at the
            // left.
            Spacer(modifier = Modifier.weight(4f))
        }


        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The leading spacer and the image split the width 2:3. The art starts two-fifths of
            // the way across and fills the remaining three-fifths.
            Spacer(modifier = Modifier.weight(2f))
            // The top padding lowers the art within the full height. Because of FillBounds, a
            // larger padding makes the stretched image shorter rather than moving it off-screen.
            Image(
                painter = painterResource(shopCardBackgroundDrawable),
                contentDescription = null,
                modifier = Modifier
                    .weight(3f)
                    .fillMaxHeight()
                    .then(
                        if (textScale > 1.25 || isLandscape()) {
                            // With large text or in landscape, Canadian French gets dp_20 and all
                            // other locales dp_15. At normal size in portrait every locale gets
                            // dp_15. Both are multiplied by the font scale, so at 1.5 the padding
                            // is dp_20 or dp_15 times 1.5.
                            if (isCARegionFR(userLocale)) {
                                Modifier.padding(top = dp_20.times(densityScale))
                            } else {
                                Modifier.padding(top = dp_15.times(densityScale))
                            }
                        } else {
                            Modifier.padding(top = dp_15.times(densityScale))
                        }
                    ),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Preview
@Composable
fun AddShopCardRowComponentPreview() {
    // The preview wraps its content height so the row's intrinsic height is visible.
    val modifier = Modifier
        .wrapContentHeight()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        val onAddShopCardClick = {}

        // Each label is read from string resources so the preview shows real localized text.
        val autoApply = stringResource(R.string.auto_apply)
        val costcoWallet = stringResource(R.string.costco_wallet)
        val shopCard = stringResource(R.string.shop_card)
        val addShopCard = stringResource(R.string.add_shop_card)
        val useShopCard = stringResource(R.string.use_shop_card)
        val walletBalanceAvailableText =
            stringResource(R.string.wallet_balance_available_text)
        val walletLastUpdatedText = stringResource(R.string.wallet_last_updated_text)
        val walletPaymentAutoApplyOnText =
            stringResource(R.string.wallet_payment_auto_apply_on_text)
        val walletPaymentAutoApplyOffText =
            stringResource(R.string.wallet_payment_auto_apply_off_text)
        val costcoWalletSettingsText = stringResource(R.string.costco_wallet_settings_text)
        val settingsEnableAutoApplyText =
            stringResource(R.string.settings_enable_auto_apply_text)
        val addedFundsNotificationText =
            stringResource(R.string.added_funds_notification_text)
        val serverDelayErrorText = stringResource(R.string.server_delay_error_text)
        val scanCardText = stringResource(R.string.scan_card_text)
        val cardScanSuccessMsg = stringResource(R.string.card_scan_success_msg)
        val enterManuallyText = stringResource(R.string.enter_manually_text)
        val shopCardPositionMsgAll = stringResource(R.string.shop_card_position_msg_all)
        val shopCardPositionMsgBold = stringResource(R.string.shop_card_position_msg_bold)
        val orKeywordText = stringResource(R.string.or_keyword_text)
        val cardNumberText = stringResource(R.string.card_number_text)
        val invalidCardNumberAlert = stringResource(R.string.invalid_card_number_alert)
        val cardNumberPinText = stringResource(R.string.card_number_pin_text)
        val invalidPinNumberAlert =
            stringResource(R.string.invalid_pin_number_alert)
        val recaptchaDisclaimerText =
            stringResource(R.string.recaptcha_disclaimer_text)
        val unableToScanCardAll =
            stringResource(R.string.unable_to_scan_card_all)
        val unableToScanCardBold =
            stringResource(R.string.unable_to_scan_card_bold)
        val addCardButtonText = stringResource(R.string.add_card_button_text)
        val amountAddedSuccessfulMessage =
            stringResource(R.string.amount_added_successful_message)
        val loadLimitReachedTitle = stringResource(R.string.load_limit_reached_title)
        val loadLimitReachedErrorNotification =
            stringResource(R.string.load_limit_reached_error_notification)
        val zeroBalanceErrorNotification =
            stringResource(R.string.zero_balance_error_notification)
        val giftCardErrorNotification =
            stringResource(R.string.gift_card_error_notification)
        val availableBalance = stringResource(R.string.available_balance)
        val loadLimitReachedText = stringResource(R.string.load_limit_reached_text)
        val costcoShopCard = stringResource(R.string.costco_shop_card)
        // The arguments are positional, so their order must match the parameter order of
        // DigitalWalletStringTranslations. Only costcoShopCard and availableBalance are read by
        // the component.
        val digitalWalletStringTranslations = DigitalWalletStringTranslations(autoApply,
        costcoWallet,
        shopCard,
        addShopCard,
        useShopCard,
        walletBalanceAvailableText,
        walletLastUpdatedText,
        walletPaymentAutoApplyOnText,
        walletPaymentAutoApplyOffText,
        costcoWalletSettingsText,
        settingsEnableAutoApplyText,
        addedFundsNotificationText,
        serverDelayErrorText,
        scanCardText,
        cardScanSuccessMsg,
        enterManuallyText,
        shopCardPositionMsgAll,
        shopCardPositionMsgBold,
        orKeywordText,
        cardNumberText,
        invalidCardNumberAlert,
        invalidPinNumberAlert,
        cardNumberPinText,
        recaptchaDisclaimerText,
        amountAddedSuccessfulMessage,
        addCardButtonText,
        unableToScanCardAll, unableToScanCardBold,
        giftCardErrorNotification,
        loadLimitReachedTitle,
        loadLimitReachedErrorNotification,
        zeroBalanceErrorNotification,
        availableBalance,
        loadLimitReachedText,
        costcoShopCard)

        // isCardAdded is false, so the add link is rendered. The amount already contains "$". If
        // neither region check accepts Locale.CANADA_FRENCH, the sign is moved to the end and the
        // preview shows "1244.50 $".
        AddShopCardRowComponent(
            "Add Shop Cards",
            "$1244.50",
            false,
            onAddShopCardClick = onAddShopCardClick,
            digitalWalletStringTranslations, Locale.CANADA_FRENCH
        )
    }
}
