/*
 * Renders a product title as one clickable text, styled with the default text color, 14 sp size on
 * a 20 sp line height and the font family of the current typography local. Its semantics are
 * replaced so accessibility services announce it as a button labelled with the title. A preview
 * shows it with sample text.
 */
package com.eldalix.app.sdui.presentation.component.productInfoCard

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20

@Composable
fun ProductTitle(modifier: Modifier = Modifier, title: String, overflow: TextOverflow = TextOverflow.Visible, maxLines: Int = Int.MAX_VALUE, onClick: () -> Unit) {
    Text(
        modifier = modifier
            .clearAndSetSemantics {
                role = Role.Button
                contentDescription = title
            }
            .clickable(
                onClick = onClick
            ),
        text = title,
        color = defaultTextColor,
        fontSize = sp_14,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = sp_20,
        overflow = overflow,
        maxLines = maxLines
    )
}

@Preview
@Composable
private fun ProductTitlePreview(){
    ProductTitle(
        title = "Kaelyn 5-piece Dining Table Set", onClick = {}
    )
}
