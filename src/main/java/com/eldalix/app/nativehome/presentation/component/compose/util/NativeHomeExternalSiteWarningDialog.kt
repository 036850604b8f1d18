/*
 * Shows a modal warning dialog with a centred title, a description and a row holding Cancel and
 * Confirm buttons, and reports the user's choice only through two callbacks. The dialog stays on
 * screen for as long as the caller keeps composing it, so each callback must change caller state
 * that removes it. Cancel, the back key and a tap outside all lead to onCancelRequest; only the
 * confirm button leads to onConfirmation.
 */
package com.eldalix.app.nativehome.presentation.component.compose.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp

/**
 * UI tests find the dialog's card by this tag, so renaming the value breaks any test that looks it
 * up.
 */
const val NATIVE_HOME_EXTERNAL_SITE_WARNING_TEST_TAG = "NativeHomeExternalSiteWarningDialogTestTag"

/**
 * Holds no state of its own, and neither callback hides the dialog directly.
 */
@Composable
fun NativeHomeExternalSiteWarningDialog(
    onCancelRequest: () -> Unit,
    onConfirmation: () -> Unit,
) {
    // With default dialog properties, the back key and a tap outside the card both call
    // onDismissRequest, so they act the same as the Cancel button.
    Dialog(onDismissRequest = onCancelRequest) {
        // The card's own colour is transparent, and the background modifier paints the fill with
        // the same corner radius. A change to the radius resource therefore updates both shapes
        // together.
        Card(
            shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.alert_dialog_radius)),
            backgroundColor = Color.Transparent,
            modifier = Modifier
                .testTag(NATIVE_HOME_EXTERNAL_SITE_WARNING_TEST_TAG)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color(0xD9F5F5F5),
                    shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.alert_dialog_radius))
                )
        ) {
            // spacedBy puts the same gap between every child: title, description, divider and
            // button row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(
                    space = dimensionResource(id = R.dimen.alert_dialog_arranged_space),
                    alignment = Alignment.Top
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // These two paddings are shared by both texts, so the title and description line
                // up at the same inset.
                val verticalPaddingDp = dimensionResource(id = R.dimen.alert_dialog_content_padding_vertical)
                val horizontalPaddingDp = dimensionResource(id = R.dimen.alert_dialog_content_padding_horizontal)
                // Only top padding is added here, so the gap between title and description comes
                // just from the column spacing.
                Text(
                    text = LocalContext.current.getString(R.string.alert_dialog_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = verticalPaddingDp)
                        .padding(horizontal = horizontalPaddingDp),
                    color = Color(0xFF333333),
                    fontSize = dimenToSp(R.dimen.alert_dialog_title),
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                    textAlign = TextAlign.Center,
                    lineHeight = dimenToSp(R.dimen.alert_dialog_line_height)
                )
                // Mirrors the title with bottom padding only, which adds extra space above the
                // horizontal divider.
                Text(
                    text = LocalContext.current.getString(R.string.alert_dialog_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = verticalPaddingDp)
                        .padding(horizontal = horizontalPaddingDp),
                    color = Color(0xFF333333),
                    fontSize = dimenToSp(R.dimen.alert_dialog_description),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                    textAlign = TextAlign.Center,
                    lineHeight = dimenToSp(R.dimen.alert_dialog_line_height)
                )
                // One thickness value sets both the horizontal divider's height and the vertical
                // divider's width, so the two lines always match.
                val thicknessDp = dimensionResource(id = R.dimen.alert_dialog_divider_thikness)
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(thicknessDp)
                        .background(color = Color(0x5C3C3C43))
                )
                // IntrinsicSize.Min sizes the row to its tallest child, which lets the vertical
                // divider's fillMaxHeight match the button height. Without it the divider could
                // stretch to the full height allowed.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons have weight 0.5, so they split the width left after the divider
                    // equally. For example, 300 dp minus a 1 dp divider gives each button 149.5
                    // dp.
                    TextButton(
                        onClick = onCancelRequest,
                        modifier = Modifier
                            .weight(0.5f),
                        content = { NativeHomeExternalSiteWarningDialogButtonText(text = LocalContext.current.getString(R.string.alert_dialog_cancel)) }
                    )
                    // Sits between the two weighted buttons and takes only its fixed width from
                    // the row.
                    Divider(
                        modifier = Modifier
                            .width(thicknessDp)
                            .fillMaxHeight()
                            .background(color = Color(0x5C3C3C43))
                    )
                    // This button is the only path that calls onConfirmation.
                    TextButton(
                        onClick = onConfirmation,
                        modifier = Modifier
                            .weight(0.5f),
                        content = { NativeHomeExternalSiteWarningDialogButtonText(text = LocalContext.current.getString(R.string.alert_dialog_confirm)) }
                    )
                }
            }
        }
    }
}
