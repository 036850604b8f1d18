/*
 * Renders the payment section of a membership card screen, driven by the wallet view model's UI
 * state. It reads three legacy fields from the collected state: whether a co-branded card exists,
 * whether a credit card is linked, and that card's last four digits. Nothing is drawn unless the
 * card flag passed in is true. A linked card then appears as a tappable summary row that opens the
 * payment screen, and otherwise an add-payment button appears. Both actions fire only when the
 * membership data carries a card number, and the button ignores repeat taps for 300 ms.
 */
package com.eldalix.app.dmc.presentation.component

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import unnamed.toCamelCase

@Composable
fun MemberShipCardPaymentsContentColumn(
    membershipData: CoreDigitalCardType,
    isCitiCard: Boolean,
    navigateToPaymentScreen: () -> Unit,
    navigateToAddPaymentScreen: () -> Unit,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
) {
    // Collection runs only while the lifecycle is at least started, and each new UI state triggers
    // recomposition, which re-reads the three fields below.
    val state = dmcWalletCardsViewModel.walletCardUiState.collectAsStateWithLifecycle()
    val hasCobrandedLegacy = state.value.hasCobrandedLegacy
    val hasCCLinkedLegacy = state.value.hasCCLinkedLegacy
    val lastFourDigitsLegacy = state.value.ccLast4Digits
    // When this flag is false the function emits no UI at all.
    if (isCitiCard ?: false) {
        // A linked card gets the summary row; without a link the user is offered the add-payment
        // button instead.
        if (hasCCLinkedLegacy) {
            Column {
                Card(
                    onClick = {
                        membershipData?.memberCardNumber?.let {
                            // Navigation depends only on the card number being non-null; the
                            // number itself is not passed on, and a tap with no number does
                            // nothing.
                            navigateToPaymentScreen()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(7.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The same co-branded flag picks both the icon and the card name below, so
                        // the image and label always match.
                        val painter = if (hasCobrandedLegacy
                                ?: false
                        ) painterResource(R.drawable.ic_citi_visa_card)
                        else painterResource(
                            R.drawable.ic_visa_icon
                        )
                        val cardName = if (hasCobrandedLegacy
                                ?: false
                        ) stringResource(R.string.citi_bank) else stringResource(
                            R.string.any_visa
                        )
                        // The card icon is drawn at a fixed 33 by 20 dp inside 10 dp padding,
                        // whatever the drawable's own size.
                        Image(
                            painter = painter,
                            contentDescription = stringResource(R.string.desc_cc),
                            modifier = Modifier
                                .padding(10.dp)
                                .size(33.dp, 20.dp),
                        )
                        Text(
                            text = cardName,
                            modifier = Modifier.padding(10.dp),
                            color = PalletColor.gray20,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // The label joins the product type in camel case, a space and asterisk,
                        // and the last four digits from UI state; digits 1234 give a label ending
                        // in " *1234".
                        Text(
                            text = membershipData?.ccProductType?.toCamelCase()?.toString() + " *" + lastFourDigitsLegacy,
                            modifier = Modifier.padding(horizontal = 3.dp, vertical = 10.dp),
                            color = PalletColor.gray40,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The weighted spacer takes all leftover row width, pushing the payment
                        // icon to the far end of the card.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.icon_paymentcard),
                            contentDescription = stringResource(R.string.desc_payment),
                            modifier = Modifier.padding(10.dp)
                        )
                    }

                }

            }
        } else {
            // Remembered so the flag survives recomposition; it resets to true if this branch
            // leaves and re-enters composition.
            var isButtonEnabled by remember { mutableStateOf(true) }  // State to control button click
            // A main-looper handler makes the delayed reset run on the UI thread; remembering it
            // keeps one handler across recompositions.
            val handler = remember { Handler(Looper.getMainLooper()) }
            val borderWidth: Dp = 1.dp
            val customBorderColor = PalletColor.costcoBlue
            Button(
                onClick = {
                    if (isButtonEnabled) {
                        // The flag is cleared before navigating, and the check above it also drops
                        // taps that arrive before recomposition has disabled the button.
                        isButtonEnabled = false
                        membershipData?.memberCardNumber?.let {
                            navigateToAddPaymentScreen()
                        }
                        // Re-enable the button after 300 ms
                        handler.postDelayed({
                            // For a tap at 0 ms, any tap before 300 ms is ignored, and the button
                            // accepts taps again from 300 ms on, whether or not navigation
                            // happened.
                            isButtonEnabled = true
                        }, 300)
                    }
                },
                modifier = Modifier
                    .addPaymentButtonSize(),
                enabled = isButtonEnabled, // Disable the button when the state is false
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(containerColor = PalletColor.white),
                border = BorderStroke(
                    width = borderWidth, // Set the desired border width
                    color = customBorderColor // Use the defined border color
                )
            ) {
                // The label uses the same blue as the button border, set against a white
                // container.
                Text(
                    text = stringResource(R.string.add_payment),
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = PalletFontWeight.semiBold,
                    fontSize = 15.sp,
                    color = PalletColor.costcoBlue,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
