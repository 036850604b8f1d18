/*
 * Shows a white full-screen order confirmation: a centered heading, a gray message, the customer's
 * email, then two full-width buttons. The screen holds no order data or navigation state; the
 * email comes in as a parameter and each button hands control back to the caller through its own
 * lambda. A preview renders it inside MaterialTheme with a sample email and no-op callbacks.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.navheader.presentation.theme.GRAY_HINT
import com.eldalix.app.navheader.presentation.theme.PRIMARY_BLUE
import com.eldalix.app.ui.theme.BLACK
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.shapes

/**
 * The email is shown verbatim with no formatting or check, so an empty string just leaves a blank
 * line between the message and the buttons.
 */
@Composable
fun OrderConfirmationScreen(
    email: String,
    fonts: FeatureFlagFontsFactory,
    onOrderAnotherCake: () -> Unit,
    onBackToWarehouse: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // column below stays the same instance.
    val focusRequester = remember { FocusRequester() }
    // With enabled set to false, this handler never intercepts back presses, so system back
    // behaves normally and does not call onOrderAnotherCake.
    BackHandler(enabled = false) { onOrderAnotherCake() }
    // Modifier order matters here: background comes before padding, so the white fill covers the
    // 24dp vertical and 16dp horizontal insets too. The focus modifiers make the whole column a
    // focus target that the requester above can address.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusTarget()
            .fillMaxSize()
            .background(Color.White)
            .padding(vertical = 24.dp, horizontal = 16.dp)
    ) {
        // "Thank You for Your Order" text

        Text(
            text = stringResource(id = R.string.thank_you_for_your_order),
            fontSize = 24.sp,
            fontWeight = FontWeight(700),
            fontFamily = fonts.helveticaNeue.medium,
            color = BLACK,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp
        )

        // 16dp separates the heading from the message; the message's own 8dp bottom padding then
        // sets the smaller gap before the email.
        Spacer(modifier = Modifier.height(16.dp))

        // Description in first line
        Text(
            text = stringResource(id = R.string.confirmation_message),
            fontSize = 18.sp,
            fontFamily = fonts.helveticaNeue.medium,
            color = GRAY_HINT,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // Email in next line
        Text(
            text = email,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts.helveticaNeue.bold,
            color = BLACK,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )

        // Another 16dp gap separates the text block from the action buttons.
        Spacer(modifier = Modifier.height(16.dp))

        // Order Another Cake Button (solid blue)
        Button(
            onClick = onOrderAnotherCake,
            modifier = Modifier.fillMaxWidth(),
            shape = shapes.medium,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = PRIMARY_BLUE,
                contentColor = Color.White
            ),
            border = BorderStroke(1.dp, PRIMARY_BLUE)
        ) {
            // No color is set here, so the label takes the button's white content color.
            Text(
                text = stringResource(id = R.string.order_another_cake_button),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = fonts.helveticaNeue.medium,
                textAlign = TextAlign.Center
            )
        }


        // The buttons sit 8dp apart, closer together than the 16dp gaps used between the text
        // sections.
        Spacer(modifier = Modifier.height(8.dp))

        // Back to Warehouse Tools Button (outlined)
        OutlinedButton(
            onClick = onBackToWarehouse,
            modifier = Modifier.fillMaxWidth(),
            shape = shapes.medium,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = Color.White,
                contentColor = PRIMARY_BLUE
            ),
            border = BorderStroke(1.dp, PRIMARY_BLUE)
        ) {
            // This label takes PRIMARY_BLUE from the explicit content color, matching the 1dp
            // outline, on a white container.
            Text(
                text = stringResource(id = R.string.back_to_warehouse_tools_button),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = fonts.helveticaNeue.medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * showBackground draws a backdrop behind the preview; the screen also paints its own white
 * background.
 */
@Preview(showBackground = true)
@Composable
fun PreviewOrderConfirmationScreen() {
    // MaterialTheme supplies the theme defaults that ButtonDefaults.buttonColors() reads when the
    // buttons are built.
    MaterialTheme {
        // The fonts factory is built with false, and both callbacks are empty, so taps in the
        // preview do nothing.
        OrderConfirmationScreen(
            email = "customer@mail.example",
            fonts = FeatureFlagFontsFactory(false),
            onOrderAnotherCake = {},
            onBackToWarehouse = {}
        )
    }
}
