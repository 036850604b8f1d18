/*
 * Previews CookiePlusMinusCounter with local remembered state in place of a screen's state holder.
 * The onEvent lambda changes the count only for increment and decrement events and ignores all
 * other events.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieQuantity
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract

@Preview(showBackground = true)
@Composable
private fun CookiePlusMinusCounterPreview() {
    // The count is held as a String because the counter takes it that way as currentCount.
    var quantity by remember { mutableStateOf("1") }
    var showError by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CookiePlusMinusCounter(
            quantity = CookieQuantity(
                heading = "Quantity",
                subheading = "Select Quantity",
                maxquantity = 5,
                errormessage = "Maximum quantity is %d"
            ),
            currentQuantity = 1,
            currentCount = quantity,
            onEvent = { event ->
                when (event) {
                    is CookiesOrderingContract.Event.IncrementQuantity -> {
                        // Text that does not parse counts as 0, so an increment from it yields 1.
                        val current = quantity.toIntOrNull() ?: 0
                        // This cap of 5 repeats maxquantity; at 5 the count stays the same and the
                        // error flag is set instead.
                        if (current < 5) {
                            quantity = (current + 1).toString()
                        } else {
                            showError = true
                        }
                    }

                    is CookiesOrderingContract.Event.DecrementQuantity -> {
                        val current = quantity.toIntOrNull() ?: 0
                        // Decrement stops at 0, so the count never goes negative; each step down
                        // also clears the error flag.
                        if (current > 0) {
                            quantity = (current - 1).toString()
                            showError = false
                        }
                    }

                    else -> Unit
                }
            }
        )
        // Flips the local error flag, and the flag in turn picks this button's label.
        Button(onClick = { showError = !showError }) {
            Text(if (showError) "Hide Error Preview" else "Show Error Preview")
        }
    }
}
