/*
 * Renders one selectable filter row in a lazy list, followed by an inset gray divider. The entry
 * at the given index is cast to FilterModel, and its isSelected value seeds a local flag that the
 * row draws from. A click flips that flag, sends the new value to the view model for this item,
 * and only then asks the view model for the updated badge count.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

class FilterResultItemContent constructor(
  val list: List<Any>,
  private val viewModel: WarehouseMapViewModel
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // This throws a ClassCastException if the entry is not a FilterModel, and an
    // IndexOutOfBoundsException if index falls outside list.
    val item = list[index] as FilterModel
    // Local copy of the selection, read fresh from the model on every composition
    var isFilterEnabled = item.isSelected.value
    Row(
      modifier = Modifier.fillMaxWidth()
        .clickable {
          isFilterEnabled = !isFilterEnabled
          viewModel.updateWarehouseFilterValueState(item, isFilterEnabled)
          viewModel.getUpdatedBadgeCount()
        },
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) { WarehouseResultFilterRow(item, isFilterEnabled, viewModel) }

    Divider(
      modifier = Modifier.padding(start = 16.dp, end = 16.dp),
      color = PalletColor.gray90
    )
  }
}
