/*
 * Holds a single shared composable for the label of the button that sends the user to update the
 * location permission; its RowScope receiver limits it to row content such as a button slot.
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
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16

/**
 * Label of the button that leads the user to update the location permission.
 */
internal object ComposableSingletonsNoLocationPermissionScreenKt {
    /**
     * The size, medium weight, blue palette colour and line height set here win over the matching
     * fields of bodySmall; the font family comes from the typography composition local in scope.
     */
    internal val `lambda$_1217275528`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.Update_Location_Permission),
            color = PalletColor.costcoBlue,
            fontSize = sp_12,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_16,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
