/*
 * Renders the quantity section of a cake order: a bold heading taken from the Quantity model,
 * followed by a PlusMinusCounter. The composable picks one of two layouts from isLandscape and
 * isTablet. Both layouts use the same heading style and pass the same quantity, view model, fonts
 * and remainingQuantity to the counter, so stepping the amount is left to the counter. The view
 * model defaults to the instance Hilt provides for the current navigation scope, so callers pass
 * one only when they need a specific instance.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Quantity
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel

/**
 * remainingQuantity is forwarded unchanged to the counter, and fonts must expose
 * helveticaNeue.bold for the heading.
 */
@Composable
internal fun QuantityComponent(
    modifier: Modifier = Modifier,
    quantity: Quantity,
    model: CakeOrderViewModel = hiltViewModel(),
    fonts: FeatureFlagFontsFactory,
    isLandscape: Boolean,
    isTablet: Boolean,
    remainingQuantity: Int,
) {
    val quantityValue by model.quantity.collectAsState()
    // Either flag alone selects the wide layout; only when both are false, as on a phone in
    // portrait, does the else branch run.
    if (isLandscape || isTablet) {
        // IntrinsicSize.Min sizes the column to the smallest height its children need, and
        // spacedBy(8.dp) puts 8dp between the heading and the counter.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .focusable(enabled = true)
                    .semantics {
                        // Marking the text as a focusable heading lets screen readers jump to it
                        // and land on it when moving between sections.
                        heading()
                    },
                text = quantity.heading,
                style = TextStyle(
                    fontFamily = fonts.helveticaNeue.bold,
                    fontWeight = FontWeight(700),
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    color = Color(0xFF333333),
                ),
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) on the only weighted child of the row gives this column all the row
                // width left over, so the counter spans the full width in the wide layout.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PlusMinusCounter(
                        quantity = quantity,
                        cakeOrderViewModel = model,
                        fonts = fonts,
                        remainingQuantity = remainingQuantity
                    )
                }
            }
        }
    } else {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .focusable(enabled = true)
                    .semantics {
                        heading()
                    },
                text = quantity.heading,
                style = TextStyle(
                    fontFamily = fonts.helveticaNeue.bold,
                    fontWeight = FontWeight(700),
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    color = Color(0xFF333333),
                ),
            )

            // In portrait the counter sits directly under the heading, with no row or weighted
            // column around it, and gets the same arguments as in the wide layout.
            PlusMinusCounter(
                quantity = quantity,
                cakeOrderViewModel = model,
                fonts = fonts,
                remainingQuantity = remainingQuantity
            )
        }
    }
}
