/*
 * Renders the place-order section: an error message when placeOrderState is Error, a full-width
 * button that forwards taps to onSubmitButtonClick, and a centred disclaimer that ends with the
 * email address in bold. The caller owns placeOrderState and passes a new value to drive each
 * change. This component only reads the state to choose what to show and whether to react to a
 * tap.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.navheader.presentation.theme.PRIMARY_BLUE
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.white

@Composable
fun OrderButtonComponent(
    onSubmitButtonClick: () -> Unit,
    fonts: FeatureFlagFontsFactory,
    emailAddress: String,
    cakeOrderBtnDisclaimer: String,

    placeOrderState: UiState<String>,
) {
    // The value is recomputed whenever the caller passes a new state and the function recomposes.
    // The click handler below reads it, so taps are dropped only while the state is Loading.
    val isLoading =placeOrderState is UiState.Loading

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Error Message Display
        if (placeOrderState is UiState.Error) {
            // Both spacers are added only together with the error text, so in non-error states the
            // button sits directly at the top of the column.
            Spacer(modifier = Modifier.height(4.dp))
                ErrorTextContainerComponent(
                    errorText = stringResource(id = R.string.place_order_api_error_text),
                    fonts = fonts
                )
            Spacer(modifier = Modifier.height(4.dp))

        }
        // The button keeps the same look and stays enabled in every state; any loading cue has to
        // come from elsewhere.
        Button(
            onClick = {
                // Ignore clicks while an order is being placed
                if (!isLoading) {
                    onSubmitButtonClick()
                }
            },
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(3),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = PRIMARY_BLUE
            ),
            border = BorderStroke(1.dp, PRIMARY_BLUE)
        ) {
            // The label is drawn in white on the PRIMARY_BLUE container and border set above.
            Text(
                text = stringResource(id = R.string.place_order),
                color = white,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = fonts.helveticaNeue.medium,
                lineHeight = 16.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))


        // Annotated String for Bolded Text
        val disclaimerText = buildAnnotatedString {
            // The disclaimer keeps the regular weight set in the Text style below; only the
            // appended email span is bold.
            append(cakeOrderBtnDisclaimer)

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                // The leading space is placed inside the bold span, so a disclaimer "Contact" and
                // an email "x" render as "Contact x" with " x" bold.
                append(" " + emailAddress)
            }
        }

        // Display the Text
        Text(
            text = disclaimerText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),

            style = TextStyle(
                color = gray800,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = fonts.helveticaNeue.medium,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        )

        // Adds trailing space below the disclaimer, in every state.
        Spacer(modifier = Modifier.height(16.dp))

    }

}
