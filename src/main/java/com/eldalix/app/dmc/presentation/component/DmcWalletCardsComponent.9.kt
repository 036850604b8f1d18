package com.eldalix.app.dmc.presentation.component

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.data.model.PaymentCardUiData
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.utils.isCARegionEN
import com.eldalix.app.dmc.utils.isCARegionFR
import com.eldalix.app.dmc.utils.isUSRegion
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_4
import java.util.Locale

@Composable
private fun WalletWithSettingsAndRefresh(
    walletSettingsIcon: FocusRequester,
    autoApplyText: String? = null,
    showLoading: Boolean,
    startRefresh: () -> Unit,
    stopRefresh: () -> Unit,
    showWalletSettingsTutorial: Boolean,
    translations: DigitalWalletStringTranslations,
    tutorialViewModel: AppTutorialViewModel,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column all width left after the icons, keeping the icons at
        // their own size on the right.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dp_4, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            WalletCardTitle(translations = translations)
            // A null autoApplyText shows the off string resource, never the translation.
            ShowAutoApplyText(
                autoApplyText = autoApplyText ?: stringResource(R.string.wallet_payment_auto_apply_off_text),
                translations = translations
            )
        }

        WalletSettingsAndRefreshIcons(
            walletSettingsIcon = walletSettingsIcon,
            showLoading = showLoading,
            startRefresh = startRefresh,
            stopRefresh = stopRefresh,
            showWalletSettingsTutorial = showWalletSettingsTutorial,
            tutorialViewModel = tutorialViewModel
        )
    }
}

@Composable
private fun autoApplyState(
    b: Boolean?,
    translations: DigitalWalletStringTranslations,
) =
    b?.let {
        // A null or false flag gives the off text. True falls back to the off text when no on text
        // is set.
        if (it) {
            translations.walletAutoApplyOnText
                ?: translations.walletAutoApplyOffText
        } else {
            translations.walletAutoApplyOffText
        }
    } ?: translations.walletAutoApplyOffText


private fun getPaymentCardUiData(
    isVisa: Boolean,
    context: Context,
): PaymentCardUiData {
    return if (isVisa) {
        PaymentCardUiData(
            icon = R.drawable.ic_visa_icon,
            title = context.getString(R.string.no_card_saved),
            buttonText = context.getString(R.string.add_any_visa)
        )
    } else {
        PaymentCardUiData(
            icon = R.drawable.ic_citi_visa_card,
            title = context.getString(R.string.costco_anywhere_visa),
            buttonText = context.getString(R.string.add_card_button_text)
        )
    }
}

fun getShopCardDrawableRes(userLocale: Locale): Int =
    when {
        isUSRegion(userLocale) -> R.drawable.en_us_costco_shop_card
        isCARegionEN(userLocale) -> R.drawable.ca_en_costco_shop_card
        isCARegionFR(userLocale) -> R.drawable.fr_ca_costco_shop_card
        else -> R.drawable.en_us_costco_shop_card
    }


@Composable
private fun onOffStatusColor(s: String): Color =
    if (s.equals(stringResource(R.string.wallet_payment_auto_apply_on_text), ignoreCase = true)) {
        PalletColor.green40
    } else {
        PalletColor.gray50
    }


// Draws the animated shimmer gradient as a rounded background
fun Modifier.shimmer(): Modifier {
    // composed gives each modified element its own composition, which shimmerBrush needs because
    // it is @Composable and remembers its own transition.
    return composed {
        this.background(
            brush = shimmerBrush(),
            shape = RoundedCornerShape(4.dp)
        )
    }
}

@Composable
fun shimmerBrush(): Brush {
    val colors = listOf(
        PalletColor.white.copy(alpha = 0.3f),
        PalletColor.white.copy(alpha = 0.5f),
        PalletColor.white.copy(alpha = 1f),
        PalletColor.white.copy(alpha = 0.5f),
        PalletColor.white.copy(alpha = 0.3f),
    )

    val transition = rememberInfiniteTransition(label = "shimmer")
    // Moves 0 to 1000 px in 1200 ms at constant speed, then jumps back to 0. Reading the value
    // below recomposes the caller on every frame so a fresh brush is built.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerTranslate"
    )

    return Brush.linearGradient(
        colors = colors,
        start = Offset(x = translateAnim.value - 200f, y = translateAnim.value - 200f),
        end = Offset(x = translateAnim.value, y = translateAnim.value)
    )
}
