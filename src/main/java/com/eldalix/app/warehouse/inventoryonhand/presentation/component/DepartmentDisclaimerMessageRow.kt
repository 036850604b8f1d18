/*
 * Shows a department disclaimer as small gray body text, set 12sp on a 16sp line height in the
 * app's bundled font. A 4dp spacer above the text separates it from the preceding content.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.R

@Composable
fun DepartmentDisclaimerMessageRow(departmentDisclaimerMessage: String) {
    // The spacer and text are emitted without a container of their own, so the caller's layout
    // places them, and the 4dp gap only appears above the text when the parent stacks its children
    // vertically.
    Spacer(Modifier.height(4.dp))
    Text(
        text = departmentDisclaimerMessage,
        color = GRAY_700,
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
        lineHeight = 16.sp,
    )
}
