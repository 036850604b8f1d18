/*
 * Shows a quantity section made of a bold heading taken from the Quantity model, followed by a
 * PlusMinusCounter that gets the same Quantity, the view model and the caller's limit. The layout
 * depends on the window flags. When isCompact or isExpanded is true, the counter sits inside a Row
 * and a weighted Column. When both are false, the counter goes straight under the heading.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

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
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Quantity
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel

/**
 * The model parameter defaults to hiltViewModel(), which returns the instance scoped to the
 * nearest ViewModelStoreOwner, so components under one owner share state unless the caller passes
 * a model in.
 */
@Composable
fun QuantityComponent(
    modifier: Modifier = Modifier,
    quantity: Quantity,
    model: CakeOrderViewModel = hiltViewModel(),
    isCompact: Boolean,
    isExpanded: Boolean,
    limit: Int,
) {
    val uiState by model.quantity.collectAsState()
    // These values are read once per composition and reused by both branches: 8dp between
    // children, 16dp side padding and an 18sp bold heading.
    val gray20 = PalletColor.gray20
    val fontWeightBold = PalletFontWeight.bold
    val fontSizeLarge = 18.sp
    val spacing4 = 8.dp
    val spacing5 = 16.dp

    // Both branches show the same heading and counter, and both apply the caller's modifier.
    if (isCompact || isExpanded) {
        // IntrinsicSize.Min sizes the column to its children's minimum intrinsic height, and
        // spacedBy puts 8dp between the heading and the counter.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = spacing5)
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(spacing4, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // With focusable and heading semantics, accessibility services can move to this text
            // as a section heading.
            Text(
                text = quantity.heading,
                modifier = Modifier
                    .focusable()
                    .semantics { heading() },
                style = TextStyle(
                    color = gray20,
                    fontWeight = fontWeightBold,
                    fontSize = fontSizeLarge,
                    lineHeight = 24.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                )
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives this column all the Row's remaining width, and since it is the
                // Row's only child, the counter spans the full padded width.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PlusMinusCounter(
                        quantity = quantity,
                        cakeOrderViewModel = model,
                        quantityValue =  limit
                    )
                }
            }

        }
    } else {
        // This branch runs only when both isCompact and isExpanded are false.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = spacing5)
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(spacing4, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = quantity.heading,
                modifier = Modifier
                    .focusable()
                    .semantics { heading() },
                style = TextStyle(
                    color = gray20,
                    fontWeight = fontWeightBold,
                    fontSize = fontSizeLarge,
                    lineHeight = 24.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                )
            )
            // The counter gets the same arguments as in the other branch, so only its wrapping
            // differs between the two layouts.
            PlusMinusCounter(
                quantity = quantity,
                cakeOrderViewModel = model,
                quantityValue = limit
            )
        }
    }
}
