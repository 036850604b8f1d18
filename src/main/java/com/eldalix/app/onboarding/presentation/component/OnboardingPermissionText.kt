package com.eldalix.app.onboarding.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.onboarding.presentation.theme.dimen16
import com.eldalix.app.onboarding.presentation.theme.dimen20
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * The layout the onboarding permission steps share: a heading, a message, a main button and a
 * "not now" text button, centred on a white page.
 */
@Composable
internal fun OnboardingPermissionPage(
    title: String,
    message: String,
    continueLabel: String,
    notNowLabel: String,
    onContinue: () -> Unit,
    onNotNow: () -> Unit,
    extraContent: @Composable ColumnScope.() -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimen20),
        verticalArrangement = Arrangement.spacedBy(dimen16, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.semantics { heading() },
            color = PalletColor.gray50,
            fontSize = 22.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
        )
        Text(
            text = message,
            color = PalletColor.gray50,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
        )
        extraContent()
        Button(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = PalletColor.costcoBlue),
        ) {
            Text(text = continueLabel, fontFamily = LocalCostcoTypography.current.fontFamily)
        }
        TextButton(onClick = onNotNow) {
            Text(text = notNowLabel, color = PalletColor.costcoBlue, fontFamily = LocalCostcoTypography.current.fontFamily)
        }
    }
}
