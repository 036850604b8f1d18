/*
 * Draws the footer for placing an order: an optional error message, a full-width submit button,
 * and a centred disclaimer that ends with the email address in bold. The caller owns both the
 * order state and the submit action. This composable only reads placeOrderState to decide whether
 * the error shows and whether a tap reaches onSubmitButtonClick.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.ErrorTextContainerComponent
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState

/**
 * Pass in a FocusRequester to move focus onto the footer from outside. The default one is
 * remembered across recompositions, but nothing outside this function can reach it.
 */
@Composable
fun CookieOrderButtonComponent(
    onSubmitButtonClick: () -> Unit,
    emailAddress: String,
    cookieOrderBtnDisclaimer: String,
    placeOrderState: UiState<String>,
    requester: FocusRequester = remember { FocusRequester() },
) {
    // focusRequester only works when a focusable target sits under it, so focusable() must stay in
    // the chain. Because background comes before padding, the gray fills the 16dp padding as well.
    Column(
        modifier =
            Modifier
                .focusRequester(requester)
                .focusable()
                .background(PalletColor.gray95)
                .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The message is a fixed string resource. Nothing from the Error value itself is shown,
        // and every other state shows no message.
        if (placeOrderState is UiState.Error) {
            ErrorTextContainerComponent(
                errorText = stringResource(R.string.place_order_api_error_text),
            )
            // This gap sits inside the if, so the button moves up when there is no error.
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The outlined colour set is used with a filled container, and a border of the same
        // colour, so the button looks like a solid blue block.
        Button(
            // Ignore taps while an order is already being placed
            onClick = { if (placeOrderState !is UiState.Loading) onSubmitButtonClick() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(3),
            colors =
                ButtonDefaults.outlinedButtonColors(
                    containerColor = PalletColor.costcoBlue,
                ),
            border =
                BorderStroke(
                    width = 1.dp,
                    color = PalletColor.costcoBlue,
                ),
            content = {
                Text(
                    text = stringResource(R.string.place_order_button_text),
                )
            },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // An annotated string lets only the email be bold while both parts share one Text and wrap
        // together.
        val disclaimerText =
            buildAnnotatedString {
                append(cookieOrderBtnDisclaimer)
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" ${emailAddress}")
                }
            }
        // The font family comes from a composition local, so it follows whichever theme wraps this
        // composable.
        Text(
            text = disclaimerText,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
            style =
                TextStyle(
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                ),
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
