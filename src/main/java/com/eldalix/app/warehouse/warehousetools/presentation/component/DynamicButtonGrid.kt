/*
 * Renders service entries as a fixed-column grid of tiles, each showing an icon and a name, and
 * keeps the tiles at one shared height. DynamicButtonGrid reads the selected title and the shared
 * height from the view model's state, then passes both to each TileItem. Each tile reports its
 * measured pixel height back, and the grid passes on only values larger than the current one, so
 * the shared minimum can only grow. The tile whose serviceName matches the selected title gets a
 * darker background, a "selected" accessibility suffix and a focus request.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import kotlinx.coroutines.delay

/**
 * Keys are serviceCode values. A code that is not listed here, or a null code, falls back to the
 * carwash drawable in getImageForService.
 */
private val SERVICE_IMAGE_MAP = mapOf(
    "carwash" to R.drawable.ic_carwash,
    "food" to R.drawable.ic_food,
    "gas" to R.drawable.ic_gas,
    "hearing" to R.drawable.ic_hearing,
    "optical" to R.drawable.ic_optical,
    "pharmacy" to R.drawable.ic_pharmacy,
    "photoCenter" to R.drawable.ic_photocenter,
    "propane" to R.drawable.ic_propane,
    "services" to R.drawable.ic_services,
    "auto" to R.drawable.ic_tires,
    "travel" to R.drawable.ic_travel,
    "citivisa" to R.drawable.ic_cityvisa,
    "sameday" to R.drawable.ic_sameday
)

@Composable
fun DynamicButtonGrid(
    buttonTexts: List<IOHServiceItemConfig>,
    toolsViewModel: WarehouseToolsViewModel,
    onClick: (IOHServiceItemConfig) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Any orientation other than portrait, including an undefined one, gets 6 columns. For
    // example, 13 items fill 5 rows in portrait and 3 rows in landscape.
    val columns = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 6

    val localAncillaryTitle by toolsViewModel.ancillaryTitle.collectAsState()
    val maxButtonHeight by toolsViewModel.maxButtonHeight.collectAsState()

    // The 400 dp cap limits the grid's height, so rows beyond it scroll inside the lazy grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 400.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The key uses serviceCode, or serviceName when the code is null, plus the index.
        // Duplicate codes therefore still get distinct keys, such as "gas-2" and "gas-5". If both
        // are null, the key becomes "null-3".
        items(
            count = buttonTexts.size,
            key = { index -> "${buttonTexts[index].serviceCode ?: buttonTexts[index].serviceName}-$index" },
        ) { index ->


            val item = buttonTexts[index]
            // Selection is matched on the name, not the code, so every tile with the selected name
            // is drawn as selected.
            val isSelected = localAncillaryTitle == item.serviceName

            TileItem(
                item = item,
                isSelected = isSelected,
                maxHeight = maxButtonHeight,
                onMeasured = { height ->
                    if (height > maxButtonHeight) {
                        // The value is in pixels from onSizeChanged. Because only a taller
                        // measurement is forwarded, the shared height never shrinks through this
                        // path.
                        toolsViewModel.updateMaxButtonHeight(height)
                    }
                },
                onClick = onClick
            )

        }
    }
}

@Composable
fun TileItem(
    item: IOHServiceItemConfig,
    maxHeight: Int,
    isSelected: Boolean,
    onMeasured: (Int) -> Unit,
    onClick: (IOHServiceItemConfig) -> Unit
) {
    val density = LocalDensity.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current


    // Because the effect is keyed on Unit, it runs once each time the tile enters the selected
    // state, not on every recomposition. Focus is cleared first, and after 100 ms this tile
    // requests focus.
    if (isSelected) {
        LaunchedEffect(Unit) {
            focusManager.clearFocus()
            delay(100)
            focusRequester.requestFocus()
        }
    }

    val backgroundColor = if (isSelected)
        PalletColor.blue40 else PalletColor.blue50


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onSizeChanged { size -> onMeasured(size.height) }
            .then(
                if (maxHeight > 0) {
                    // The shared pixel height is converted back to dp at the current density, so
                    // 210 px at density 2.625 gives 80 dp. A value of 0 applies no minimum.
                    Modifier.heightIn(min = with(density) { maxHeight.toDp() })
                } else Modifier
            )
            .background(backgroundColor, shape = RoundedCornerShape(8.dp))
            .border(1.dp, PalletColor.white, RoundedCornerShape(8.dp))
            .clickable { onClick(item) }
            .semantics { role = Role.Button }
            .clearAndSetSemantics {
                // Child semantics are replaced by this one label, so the icon and the Text are not
                // announced separately. The result reads "Pharmacy , selected" when selected and
                // "Pharmacy " otherwise. A null name leaves only the space and the suffix.
                contentDescription = "${item.serviceName ?: ""} ${if (isSelected) ", selected" else ""}"
            }
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = getImageForService(item),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = PalletColor.white
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = item.serviceName ?: "",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                color = PalletColor.white,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.bold,
                textAlign = TextAlign.Center
            )
        }
    }
}


@Composable
fun getImageForService(item: IOHServiceItemConfig): Painter {
    // A null or unmapped serviceCode falls back to the carwash icon.
    val imageRes = SERVICE_IMAGE_MAP[item.serviceCode] ?: R.drawable.ic_carwash
    return painterResource(id = imageRes)
}
