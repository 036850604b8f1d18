/*
 * Renders the order-submission block of the cake order form: an error message when the last
 * place-order attempt failed, a full-width submit button, and a centered disclaimer that ends with
 * the customer's email in bold. The caller owns the placement state and the submit action, and
 * this block only reads that state and forwards clicks. The focus requester is attached to the
 * whole column so the caller can move focus onto this block, for example after validation.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState

/**
 * When no focus requester is passed, a remembered one is created so the same instance survives
 * recomposition.
 */
@Composable
fun OrderButtonComponent(
    onSubmitButtonClick: () -> Unit,
    emailAddress: String,
    cakeOrderBtnDisclaimer: String,
    placeOrderState: UiState<String>,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // focusRequester is placed before focusable so requests reach this column's focus target.
    // Padding comes after background so the gray also fills the padded area.
    Column(
        modifier = Modifier
            .background(PalletColor.gray98)
            .focusRequester(focusRequester)
            .focusable()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the Error state shows the message. Loading and any other state render the button
        // and disclaimer with no error text.
        if (placeOrderState is UiState.Error) {
            ErrorTextContainerComponent(
                errorText = stringResource(id = R.string.place_order_api_error_text),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Clicks while the state is Loading are dropped rather than disabling the button, so a
        // pending request cannot be submitted twice while the button keeps its normal look.
        Button(
            onClick = { if (placeOrderState !is UiState.Loading) onSubmitButtonClick() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(3),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = PalletColor.costcoBlue),
            border = BorderStroke(1.dp, PalletColor.costcoBlue)
        ) {
        }
        Spacer(Modifier.height(8.dp))
        val dynamicText = buildAnnotatedString {
            append(cakeOrderBtnDisclaimer)
            withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                append(" $emailAddress")
            }
        }
        Text(
            text = dynamicText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            style = TextStyle(
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

}
