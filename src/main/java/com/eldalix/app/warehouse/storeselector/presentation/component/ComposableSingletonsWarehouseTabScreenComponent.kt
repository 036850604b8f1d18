/*
 * Defines a composable lambda with a RowScope receiver that draws the localized change-warehouse
 * label, for any caller supplying row content.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * The explicit colour, size, weight, font family and line height override the same attributes of
 * bodySmall, so only that style's remaining settings apply.
 */
internal val `lambda$-1770200364`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.change_warehouse),
        color = PalletColor.costcoBlue,
        fontSize = 12.sp,
        fontWeight = PalletFontWeight.medium,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 16.sp,
        style = MaterialTheme.typography.bodySmall
    )
}
