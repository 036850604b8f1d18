/*
 * Shows one cookie quantity option as a full-width column whose content depends on two flags. When
 * either isDisabled or isLimitReached is true, it renders only CookiePlusMinusCounter inside a
 * Row. Otherwise it renders the option's heading, when present, above the same counter. In both
 * cases quantity, limit, currentCount and onEvent go to the counter unchanged, so counter events
 * reach the caller through onEvent.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieQuantity
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract

@Composable
fun CookieQuantityComponent(
    modifier: Modifier = Modifier,
    quantity: CookieQuantity,
    isDisabled: Boolean,
    isLimitReached: Boolean,
    limit: Int,
    currentCount: String,
    onEvent: (CookiesOrderingContract.Event) -> Unit
) {

    // isDisabled and isLimitReached are read only here to choose the layout and are not passed to
    // the counter. For example, isDisabled = false with isLimitReached = true still takes this
    // branch, so the heading is hidden.
    if (isDisabled || isLimitReached) {

        // The caller's modifier goes on this outer Column only, with fillMaxWidth added after it.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Quantity Column
                Column(
                    modifier = Modifier.weight(weight = 1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Both branches pass limit as currentQuantity, so the counter gets the limit
                    // in that parameter and the displayed count in currentCount.
                    CookiePlusMinusCounter(
                        quantity = quantity,
                        currentQuantity = limit,
                        currentCount = currentCount,
                        onEvent = onEvent
                    )
                }
            }
        }
    } else {

        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank heading is skipped entirely, so no empty node marked as a heading is
            // emitted.
            if (quantity.heading.isNotEmpty()) {
                // focusable plus heading semantics lets screen readers stop on this text and jump
                // to it as a heading.
                Text(
                    modifier = Modifier.focusable().semantics { heading() },
                    text = quantity.heading,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 18.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp,
                    )
                )
            }


            CookiePlusMinusCounter(
                quantity = quantity,
                currentQuantity = limit,
                currentCount = currentCount,
                onEvent = onEvent
            )
        }
    }
}
