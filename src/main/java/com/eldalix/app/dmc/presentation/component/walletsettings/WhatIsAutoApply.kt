/*
 * Shows an auto-apply explanation block built from a Feature. Nothing renders unless subTitle is
 * non-null. When it is, a bold gray subtitle appears, followed by an 8dp gap and the description
 * text if description is also non-null.
 */
package com.eldalix.app.dmc.presentation.component.walletsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import com.eldalix.app.dmc.data.model.Feature
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8

@Composable
fun WhatIsAutoApply(feature: Feature) {
    val subTitle: String? = feature.subTitle
    val description: String? = feature.description

    subTitle?.let { sTitle ->
        Column(
            modifier = Modifier.padding(horizontal = dp_4),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The subtitle style is fixed at 14sp text on a 20sp line height, with the font family
            // taken from the current theme typography.
            WalletFeatureText(
                displayText = sTitle,
                weight = PalletFontWeight.bold,
                fontSize = 14.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp,
                color = PalletColor.gray20
            )

            // The spacer sits inside this let, so the gap appears only when a description follows.
            // With a null description, the column holds the subtitle alone.
            description?.let {
                Spacer(Modifier.height(dp_8))
                WalletFeatureDescriptionText(description)
            }
        }
    }
}
