/*
 * Renders the flavor step of a cake order form as a heading, an optional error message and a
 * fixed-column grid of flavor cards. Tapping a card stores its index in local UI state to
 * highlight it, then sends a valid Flavor section holding that item's code to the view model. The
 * parent decides when the error appears by passing both the validity flag and the place-order
 * flag.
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
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Flavors
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.presentation.theme.gray900

/**
 * Selection lives in two places: the highlighted index stays local, while the chosen code goes to
 * the view model through updateFormState.
 */
@Composable
fun FlavorSelectorComponent(
    modifier: Modifier = Modifier,
    cakeOrderViewModel: CakeOrderViewModel,
    isValidFlavor:Boolean,
    isPlaceOrderButtonClick:Boolean,
    flavors: Flavors,
    fonts: FeatureFlagFontsFactory,
    isLandscape: Boolean, isTablet: Boolean
) {
    // -1 matches no grid index, so no card is highlighted at first. The index is held only in this
    // composition and is never read back from the view model.
    var selectedItemIndex by remember { mutableStateOf(-1) }
    val manager = LocalFocusManager.current

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

      // Being focusable and marked as a heading lets accessibility services reach this title and
      // announce it as a section heading.
      Text(
            text = flavors.heading,
            modifier = Modifier
                .focusable()
                .semantics { heading() },
            style = TextStyle(
                color = gray900,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = fonts.helveticaNeue.medium,
                lineHeight = 24.sp
            )
        )


        // The error needs both flags, so an untouched form shows no error until the place-order
        // button has been pressed.
        if (!isValidFlavor&&isPlaceOrderButtonClick) {
            ErrorTextContainerComponent(
                errorText = stringResource(R.string.flavor_error_msg), fonts = fonts
            )
        }

        // A portrait phone gets 2 columns, and landscape or a tablet gets 3. For example, 7
        // flavors fill 4 rows on a phone and 3 rows in landscape.
        val columns = if (isLandscape || isTablet) 3 else 2

        // Its height is kept between 200 and 250 dp, so rows that do not fit scroll inside the
        // grid instead of stretching the column.
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp, max = 250.dp),
            columns = GridCells.Fixed(columns),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {


            // Cards are addressed by position, so the stored index and the code sent on click both
            // refer to the same entry of flavors.items.
            items(flavors.items.size) { index->
                CakeOrderGridItem(
                    modifier = Modifier.weight(1f),
                    title = flavors.items[index].title,
                    details = flavors.items[index].detail,
                    imageUrl = flavors.items[index].image,
                    isSelected = selectedItemIndex == index,
                    onItemClick = {
                        selectedItemIndex = index
                        cakeOrderViewModel.updateFormState(FormSectionState.Flavor(
                            isValid = true,
                            selectedOption = flavors.items[index].code
                        ))
                    },
                    fonts = fonts
                )
            }
        }
    }
}
