/*
 * Renders a fixed, non-localized message padded 16 dp; as a LazyItemScope extension it can only be
 * called from inside a lazy list item.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.NoTimeSlotsText() {
    Text(
        text = "No time slots available for the selected date.",
        modifier = Modifier.padding(16.dp)
    )
}
