/*
 * Renders a cake-size picker made of a heading taken from the size config, an optional error
 * message and a grid of tappable size cards. The chosen card is kept locally as an index into
 * cakeSizeConfig.items and survives recreation through rememberSaveable. Each tap updates that
 * index and passes it to the caller through onSizeSelection. The caller owns validation and passes
 * it back in as isValidSize.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeSize
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.gray900

@Composable
fun SizeSelectorComponent(
    modifier: Modifier = Modifier,
    onSizeSelection: (Int?) -> Unit,
    isValidSize: Boolean,
    isPlaceOrderButtonClick: Boolean,
    cakeSizeConfig: CakeSize,
    fonts: FeatureFlagFontsFactory,
    isLandscape: Boolean,
    isTablet: Boolean
) {
    // Starts as null, so no card is highlighted and the caller has received no index until the
    // first tap. The value is a position in cakeSizeConfig.items, so a reordered list would map a
    // saved index to a different size.
    var selectedItemIndex by rememberSaveable { mutableStateOf<Int?>(null) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = cakeSizeConfig.heading,
            modifier = Modifier
                .focusable()
                .semantics {
                    // Marks the title as a heading for accessibility services, and focusable lets
                    // it receive focus on its own.
                    heading()
                },
            style = TextStyle(
                color = gray900,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = fonts.helveticaNeue.medium,
                lineHeight = 24.sp
            )
        )
        // Error container for error message
        if (!isValidSize && isPlaceOrderButtonClick) {
            // Both flags are needed. For example, before the place-order button is pressed no
            // error shows, even while no size is chosen.
            ErrorTextContainerComponent(
                errorText = stringResource(R.string.size_error), fonts = fonts
            )
        }
        // Uses two columns only on a phone in portrait, and three in landscape or on a tablet. The
        // height is held between 200 and 250 dp, so longer lists scroll inside that box.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (!isLandscape && !isTablet) 2 else 3),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp, max = 250.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(cakeSizeConfig.items.size) {
                // The state is set before the callback, so the caller receives the new index.
                // Tapping the same card again re-sends that index and never clears the selection.
                CakeOrderGridItem(
                    modifier = Modifier
                        .weight(1f),
                    title = cakeSizeConfig.items[it].title,
                    details = cakeSizeConfig.items[it].detail,
                    isSelected = selectedItemIndex == it,
                    imageUrl = cakeSizeConfig.items[it].image,
                    onItemClick = {
                        selectedItemIndex = it
                        onSizeSelection(selectedItemIndex)
                    },
                    price = cakeSizeConfig.items[it].price,
                    fonts = fonts
                )
            }
        }

    }

}
