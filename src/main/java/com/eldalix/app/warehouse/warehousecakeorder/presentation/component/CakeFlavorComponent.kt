/*
 * Shows a flavor picker made of a heading, an optional error line and a grid of flavor cards. A
 * tapped card's index is kept in local state to highlight it, and that flavor's code goes to the
 * view model as the Flavor section's form state. Validity and error display come from the caller
 * and are not computed here.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Flavors
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel

@Composable
fun FlavorSelectorComponent(
    modifier: Modifier = Modifier,
    cakeOrderViewModel: CakeOrderViewModel,
    isValid: Boolean,
    showError: Boolean,
    flavors: Flavors,
    isCompact : Boolean,
    isExpanded : Boolean
) {
    val focusManager = LocalFocusManager.current

    // Holds the index of the highlighted card; -1 means nothing is selected, since no grid index
    // is negative.
    val selectedState = remember { mutableStateOf<Int>(-1) }
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = flavors.heading,
            modifier = Modifier
                .focusable()
                .semantics {
                    // Marks the title as a heading for accessibility services, and focusable lets
                    // focus land on it.
                    heading()
                },
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp
            )

        )
        // The error appears only when both flags are set, so an invalid section stays quiet until
        // the caller sets showError.
        if (!isValid && showError) {
            ErrorTextContainerComponent(
                errorText = stringResource(R.string.flavor_error_msg)
            )
        }
        // Uses three columns when either isCompact or isExpanded is true, otherwise two; with both
        // false, six flavors fill three rows of two.
        LazyVerticalGrid(
            columns = GridCells.Fixed(
                count = if (isCompact || isExpanded) 3 else 2
            ),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp, max = 250.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Filled cells
            items(flavors.items.size) { index ->
                val text = flavors.items[index].title
                val detail = flavors.items[index].detail
                // Selection is tracked by position, not by code, so a reordered or replaced
                // flavors list keeps highlighting whatever now sits at that index.
                val isSelected = selectedState.value == index
                val image = flavors.items[index].image
                // On tap, the local index is updated first to move the highlight, then the section
                // is reported with the flag true and the tapped item's code.
                CakeOrderGridItem(
                    Modifier.weight(1f),
                    text,
                    detail,
                    image,
                    isSelected,
                    onItemClick = {
                        selectedState.value = index
                        cakeOrderViewModel.updateFormState(
                            FormSectionState.Flavor(
                                true,
                                flavors.items[index].code
                            )
                        )

                    }

                )
            }
        }
    }
}
