package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * A Composable function that displays a message row with disclaimer information for the IOH screens per department
 *
 * This function creates a text message with consistent styling.
 * The message text is expected to be passed as a parameter.
 */
@Composable
fun DepartmentDisclaimerMessageRow(departmentDisclaimerMessage: String) {
    // Spacer and Text are emitted without their own container, so the caller's layout places them.
    // The 4dp gap only stacks above the text when the caller is a Column.
    Spacer(Modifier.height(4.dp))
    // The message fills the parent's width, so long messages wrap at that width.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = departmentDisclaimerMessage,
        color = PalletColor.gray50,
        fontWeight = PalletFontWeight.regular,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = LocalCostcoTypography.current.fontFamily,
    )
}
