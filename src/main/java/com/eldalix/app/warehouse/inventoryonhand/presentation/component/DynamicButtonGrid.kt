/*
 * Shows service configurations as a grid of tappable tiles, each with an icon and a label. The
 * grid's column count and height cap follow the screen orientation. Each tile watches the tools
 * view model's ancillaryTitle. When that value equals the tile's serviceName, the tile takes the
 * alternate background and pulls focus to itself. A tap hands the tile's item to the caller's
 * callback, and the icon is picked by serviceCode.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import kotlinx.coroutines.delay

@Composable
fun DynamicButtonGrid(
    buttonTexts: List<IOHServiceItemConfig>,
    toolsViewModel: WarehouseToolsViewModel,
    onClick: (IOHServiceItemConfig) -> Unit
) {
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    // Only portrait gets 3 columns; landscape and any other orientation value get 6. For example,
    // 7 items in portrait fill 3 rows.
    val columns = if (orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 6
    // These are dp caps for the grid, not fixed heights; content taller than the cap scrolls
    // inside the lazy grid.
    val height = if (orientation == Configuration.ORIENTATION_PORTRAIT) 400 else 200

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .padding(vertical = 4.dp)
            .heightIn(min = 48.dp, max = height.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys are list positions, so duplicate items are allowed, and tile state stays with a
        // position rather than with an item when the list changes.
        itemsIndexed(buttonTexts, key = { index, _ -> index }) { _, item ->
            TileItem(
                item = item,
                toolsViewModel = toolsViewModel,
                onClick = onClick
            )
        }
    }
}
@Composable
fun TileItem(
    item: IOHServiceItemConfig,
    toolsViewModel: WarehouseToolsViewModel,
    onClick: (IOHServiceItemConfig) -> Unit,
) {
    // The label size grows with the system font scale through the sp unit.
    val textSize = 12.sp
    // Starts at 0, so the first measure uses only the content height. Once the label reports its
    // size, the state change triggers a new measure.
    var textHeight by remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val lastSelectedAncillaryService by toolsViewModel.ancillaryTitle.collectAsState()
    val focusManager = LocalFocusManager.current
    // Keyed on the title, so it reruns in every tile whenever the title changes, but only a
    // matching tile acts.
    LaunchedEffect(lastSelectedAncillaryService) {
        if (lastSelectedAncillaryService == item.serviceName) {
                // Focus is cleared first, and the request comes 100 ms later, after the delay.
                focusManager.clearFocus()
                delay(100)
                focusRequester.requestFocus()
        }
    }
    Box(
        modifier = Modifier
            .border(1.dp, Color.White, RoundedCornerShape(8.dp))
            .focusRequester(focusRequester)
            .then(
                if (lastSelectedAncillaryService == item.serviceName) {
                    Modifier
                        .background(Color(0xFF0067B9), RoundedCornerShape(8.dp))
                        .focusProperties {

                        }
                } else {
                    Modifier
                        .background(Color(0xFF2675B8), RoundedCornerShape(8.dp))
                }
            )
            .clickable {
                // Passes the whole config item, not just its name.
                onClick.invoke(item)
            }.semantics(mergeDescendants = false) {

            }
            .padding(8.dp)
            // Keep the tile at least as tall as its measured label
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // For example, content measured at 60 px with a stored label height of 80 px gives
                // an 80 px tile. The width always takes the cell's maximum width.
                val maxHeight = maxOf(placeable.height, textHeight)
                layout(constraints.maxWidth, maxHeight) {
                    // Content is pinned to the top-left corner, so any extra height added by the
                    // max above stays empty below it.
                    placeable.place(0, 0)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Runs on every recomposition of the tile, because the lookup is itself composable.
            val image = getImageForService(item)
            Icon(
                painter = image,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )

            Spacer(modifier = Modifier.height(4.dp))
            // A null serviceName shows as an empty label.
            Text(
                text = item.serviceName.orEmpty(),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(4.dp)
                    .onGloballyPositioned {
                        // Stores the size in pixels, which is the same unit the layout block above
                        // compares against.
                        textHeight = it.size.height
                    },
                color = Color.White,
                fontSize = textSize,
                fontWeight = FontWeight.W700,
            )
        }
    }
}

@Composable
fun getImageForService(item: IOHServiceItemConfig): Painter {
    // A code with no match, including null, falls back to the carwash icon, so every tile gets an
    // icon.
    val imageRes = when (item.serviceCode) {
        "carwash" -> R.drawable.ic_carwash
        "pharmacy" -> R.drawable.ic_pharmacy
        "photoCenter" -> R.drawable.ic_photocenter
        "auto" -> R.drawable.ic_tires
        "food" -> R.drawable.ic_food
        "hearing" -> R.drawable.ic_hearing
        "travel" -> R.drawable.ic_travel
        "propane" -> R.drawable.ic_propane
        "optical" -> R.drawable.ic_optical
        "services" -> R.drawable.ic_services
        "gas" -> R.drawable.ic_gas
        else -> R.drawable.ic_carwash
    }
    // painterResource can only be called during composition, which is why this lookup is marked
    // composable.
    return painterResource(id = imageRes)
}
