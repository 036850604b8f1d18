/*
 * Holds a single shared composable for the change-warehouse button label; its RowScope receiver
 * means it can only be invoked as row content, such as a button's content slot.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16

/**
 * Label of the change warehouse button.
 */
internal object `ComposableSingletons$NearByWarehouseComponentKt` {
    /**
     * The explicit colour, size, weight and line height override the same fields of bodyMedium, so
     * the style supplies only its other attributes; the font family follows the typography
     * composition local in scope.
     */
    internal val changeWarehouseButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.change_warehouse),
            color = PalletColor.white,
            fontSize = sp_14,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_16,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
