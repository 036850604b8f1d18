package com.eldalix.app.dmc.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import java.util.Locale

@Composable
private fun AddCostcoPayCard(
    onClick: () -> Unit,
    enabled: Boolean,
    isCostcoPay: Boolean
) {
    // Image, title and add text all depend on isCostcoPay and the current context.
    val addPaymentCardImageText = getPaymentCardUiData(isCostcoPay, LocalContext.current)
    AddCard(
        addPaymentCardImageText.imgResId,
        addPaymentCardImageText.cardTitle,
        addPaymentCardImageText.addCardText,
        onClick,
        enabled
    )
}

@Composable
private fun AddShopCardItem(
    onClick: () -> Unit,
    enabled: Boolean,
    translations: DigitalWalletStringTranslations,
    userLocale: Locale
) {
    // Title and text come from the passed translations, while the image depends on userLocale.
    val title = translations.shopCard
    val text = translations.addShopCard
    AddCard(
        getShopCardDrawableRes(userLocale),
        title,
        text,
        onClick,
        enabled
    )
}

/**
 * Text item that slides in and out horizontally as enabled changes; lineHeight defaults to 16 sp.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedWalletCardListItemText(
    displayText: String,
    textColor: Color,
    lineHeight: TextUnit = 16.sp,
    enabled: Boolean
) {

    // When enabled turns false the item slides out over 350 ms and then leaves composition, so
    // nothing is shown while disabled.
    AnimatedVisibility(
        visible = enabled,
        enter = slideInHorizontally(animationSpec = tween(durationMillis = 350)),
        exit = slideOutHorizontally(animationSpec = tween(durationMillis = 350))
    ) {

        // Background turns green once the item has fully entered
        val animatedBackgroundColor by transition.animateColor(
            label = "color"
        ) { state ->
            if (state == EnterExitState.Visible) PalletColor.green95 else PalletColor.white
        }

        // Shadow comes before background because its clip defaults to on for a nonzero elevation,
        // so the background is also cut to the 3 dp rounded corners.
        Box(
            modifier = Modifier
                .shadow(elevation = 1.dp, shape = RoundedCornerShape(3.dp))
                .background(animatedBackgroundColor),
            contentAlignment = Alignment.CenterStart
        ) {
            // Font family is read from the current theme typography, while size and weight stay
            // fixed here.
            Text(
                text = displayText,
                style = TextStyle(
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = lineHeight,
                )
            )
        }
    }

}
