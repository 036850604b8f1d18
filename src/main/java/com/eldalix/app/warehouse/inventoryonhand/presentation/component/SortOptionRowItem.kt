/*
 * Draws one dropdown sort option as a row with a leading marker slot and the option text. The
 * marker is a check icon only when the view model's selected index equals this row's index, so the
 * check follows selection changes.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.theme.dimen4

/** Content of one sort option in the dropdown; the selected option shows a check mark. */
@Composable
internal fun RowScope.SortOptionRowItem(
    inventory: SearchInventoryViewModel,
    index: Int,
    option: String
) {
    Row {
        // Reading the selected index state here makes this row recompose whenever the selection
        // changes.
        if (inventory.selectedOption.intValue == index) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Selected",
                modifier = Modifier.padding(start = 8.dp)
            )
        } else {
            // Keeps unselected options aligned with the selected one
            Box(Modifier.padding(16.dp))
        }
        Spacer(Modifier.width(dimen4))
        // The inner row fills the remaining width and vertically centres the text against the
        // marker slot.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A second gap of the same width sits inside the inner row, so the text starts two
            // gaps after the marker.
            Spacer(Modifier.width(dimen4))
            Text(
                text = option,
                modifier = Modifier.padding(11.dp)
            )
        }
    }
}
