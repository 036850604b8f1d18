/*
 * A lazy-list item that shows NearbyItemNoMatchFoundComponent for the warehouse name held in a
 * Compose State.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory

private class SearchNearbyMainNoMatch(
    private val selectedWarehouseNameState: State<String?>,
    private val fonts: FeatureFlagFontsFactory,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Reading value during composition subscribes to the State. When the value is null,
        // nothing is emitted for this item.
        selectedWarehouseNameState.value?.let { warehouseName ->
            NearbyItemNoMatchFoundComponent(
                warehouseName,
                fonts,
            )
        }
    }
}
