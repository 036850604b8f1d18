/*
 * Draws one row of the sort dropdown. It shows a check mark when this row's index equals the view
 * model's selected option, otherwise an empty spacer, and then the option label. The check reads
 * selectedOption's intValue during composition, so when the selection changes, the row recomposes.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.layout.Arrangement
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
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.presentation.theme.dimen4

private class SortSavingsRowSelectedItemLambda(
    private val savings: IOHSavingViewModel,
    private val index: Int,
    private val option: String
) {
    @Composable
    operator fun invoke(dropdownMenuItem: RowScope) {
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // Only the row whose index equals the stored selection gets the check. For example,
            // with selection 2, only the third option (index 2) is marked.
            if (savings.selectedOption.intValue == index) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Selected",
                    modifier = Modifier.padding(start = 8.dp)
                )
            } else {
                // With 16.dp on every side, this empty box is 32dp wide. That matches the check
                // icon's 8dp start padding plus its 24dp default width, so labels line up whether
                // or not the row is checked.
                Box(modifier = Modifier.padding(16.dp))
            }
            Spacer(modifier = Modifier.width(dimen4))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(dimen4))
                Text(
                    option, modifier = Modifier.padding(11.dp)
                )
            }
        }
    }
}
