/*
 * Shows a red-bordered error banner with an alert icon, the error text and a close button, but
 * only while the caller passes isVisible as true. Screen readers get one merged announcement for
 * the banner, and the close button is announced separately. The close button does not hide the
 * banner itself. It calls setSnackbarState(false), so the caller must hold the visibility state
 * and feed it back as isVisible.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_21

/**
 * When isVisible is false nothing is emitted, and no space is kept for the banner.
 */
@Composable
fun AddToCartErrorMessageComponent(
    errorMessage: String,
    setSnackbarState: (Boolean) -> Unit,
    isVisible: Boolean,
) {
    // Read here, outside the semantics lambda, because stringResource can only be called in
    // composable scope.
    val crossIconDesc = stringResource(R.string.ally_error_cross_icon)
    if (isVisible) {
        Row(
            modifier =
                Modifier
                    .semantics(mergeDescendants = true) {
                        // The whole banner is read as one item. For errorMessage "Out of stock" a
                        // screen reader says "Error: Out of stock".
                        contentDescription = "Error: $errorMessage"
                    }.clip(RoundedCornerShape(10))
                    .background(PalletColor.red90)
                    .border(
                        dp_1,
                        PalletColor.red40,
                        RoundedCornerShape(10),
                    ).padding(dp_12),
            horizontalArrangement = Arrangement.spacedBy(dp_8),
            verticalAlignment = Alignment.Top,
        ) {
            // Decorative only. Its semantics are cleared so it adds nothing to the merged
            // announcement.
            Icon(
                painter = painterResource(R.drawable.ic_alert),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(dp_20)
                        .clearAndSetSemantics { }
                        .align(Alignment.Top),
                tint = PalletColor.gray20,
            )
            // The text's semantics are cleared so the message is not read twice alongside the
            // row's description. weight(1f) gives it the width left after the 20dp icon, the 24dp
            // button and two 8dp gaps, so long text wraps instead of pushing the button off.
            Text(
                text = errorMessage,
                modifier =
                    Modifier
                        .align(Alignment.Top)
                        .clearAndSetSemantics { }
                        .weight(1f),
                color = PalletColor.gray20,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_21,
            )
            // Tapping only asks the caller to set the state to false. The button stays centred
            // while the icon and text are top-aligned.
            IconButton(
                onClick = { setSnackbarState(false) },
                modifier =
                    Modifier
                        .size(dp_24)
                        .semantics {
                            contentDescription = crossIconDesc
                            // The Button role and its own description keep the close action
                            // separately reachable by screen readers.
                            role = Role.Button
                        }.align(Alignment.CenterVertically),
            ) {
                // Cleared so the button's description is the only label announced.
                Icon(
                    painter = painterResource(R.drawable.ic_crossicon),
                    contentDescription = null,
                    tint = PalletColor.gray20,
                    modifier = Modifier.clearAndSetSemantics { },
                )
            }
        }
    }
}

/**
 * The no-op callback means the close button does nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
fun AddToCartErrorMessageComponentPreview() {
    AddToCartErrorMessageComponent(
        errorMessage = "Error message",
        setSnackbarState = {},
        isVisible = true,
    )
}
