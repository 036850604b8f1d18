/*
 * Shows a full-screen order confirmation: a thank-you heading, a confirmation message, and the
 * given email in bold, followed by action buttons picked by the order type. Cake orders get a
 * filled "order another cake" button wired to onOrderAnotherCake and an outlined "back to
 * warehouse" button wired to onBackToWarehouse. Cookie orders get only the back button. The screen
 * keeps no state of its own, so the caller owns all navigation through the two callbacks. Two
 * previews render each order type with an example email and empty callbacks.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.presentation.theme.shapes
import com.eldalix.app.warehouse.warehousemain.util.BakeryOrderType

/**
 * The email is shown exactly as passed, with no formatting or checks. An empty string still leaves
 * a bold line that takes up its 24sp line height. Each callback is handed straight to a button's
 * onClick, so it runs once per click, and the screen never closes itself.
 */
@Composable
fun OrderConfirmationScreen(
    email: String,
    bakeryOrderType: BakeryOrderType,
    onOrderAnotherCake:()->Unit,
    onBackToWarehouse:()->Unit
) {
    val focusRequester = remember { FocusRequester() }
    BackHandler(enabled = false) {
        onOrderAnotherCake()
    }
    // The background comes before the padding in the chain, so white fills the whole screen,
    // including the 16dp side insets and the 24dp top and bottom insets. Content starts at the top
    // and is centred horizontally.
    Column(
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusTarget()
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Font size, weight and line height are set inline here. Only the font family is read from
        // LocalCostcoTypography, so it follows whatever value the surrounding composition
        // provides.
        Text(
            text = stringResource(R.string.thank_you_for_your_order),
            color = PalletColor.black,
                fontSize = 24.sp,
                fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The 8dp bottom padding, with no spacer after it, keeps this message close to the email
        // line below it. The 16dp spacers keep the heading and the buttons further apart.
        Text(
            text = stringResource(R.string.confirmation_message),
            modifier = Modifier.padding(bottom = 8.dp),
            color = PalletColor.gray40,
            fontSize = 18.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        Text(
            text = email,
            color = PalletColor.black,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        when(bakeryOrderType) {
            BakeryOrderType.Cake ->{
                // Calling copy on buttonColors() changes only the enabled container and content
                // colours and keeps the default disabled colours. The 1dp border matches the
                // container, so this button lines up in size with the outlined one below.
                Button(
                    onClick = onOrderAnotherCake,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = PalletColor.costcoBlue,
                        contentColor = Color.White
                    ),
                    shape = shapes.medium,
                    border = BorderStroke(1.dp, PalletColor.costcoBlue),
                    content = {
                        Text(text = stringResource(id = R.string.order_another_cake),
                        )
                    }
                )
                // Leaves an 8dp gap between the two stacked full-width buttons.
                Spacer(modifier = Modifier.height(8.dp))
                // A white container with blue text and a blue border gives the reverse look of the
                // primary button above. This is the secondary action.
                OutlinedButton(
                    onClick = onBackToWarehouse,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = Color.White,
                        contentColor = PalletColor.costcoBlue
                    ),
                    shape = shapes.medium,
                    border = BorderStroke(1.dp, PalletColor.costcoBlue),
                    content = {
                        Text(text = stringResource(id = R.string.back_to_warehouse),
                        )
                    }
                )
            }
            BakeryOrderType.Cookies ->{
                // This OutlinedButton gets a blue container and white text, so it looks like the
                // filled primary button in the cake branch. It is the only action on a cookie
                // confirmation.
                OutlinedButton(
                    onClick = onBackToWarehouse,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = PalletColor.costcoBlue,
                        contentColor = Color.White,
                    ),
                    shape = shapes.medium,
                    border = BorderStroke(1.dp, PalletColor.costcoBlue),
                    content = {
                        Text(text = stringResource(id = R.string.back_to_warehouse),
                        )
                    }
                )
            }
        }
    }
}

/**
 * The Cake preview shows both buttons. Its arguments are, in order: the email, the order type,
 * onOrderAnotherCake and onBackToWarehouse, with both callbacks left empty.
 */
@Preview(showBackground = true)
@Composable
fun PreviewOrderConfirmationScreen() {
    MaterialTheme {
        OrderConfirmationScreen(
            "jane.doe@mail.example",
            BakeryOrderType.Cake ,
            {},{}
        )
    }
}

/**
 * The Cookies preview shows the single back-to-warehouse button.
 */
@Preview(showBackground = true)
@Composable
fun PreviewOrderConfirmationScreenforCookies() {
    MaterialTheme {
        OrderConfirmationScreen(
            "jane.doe@mail.example",
            BakeryOrderType.Cookies ,
            {},{}
        )
    }
}
