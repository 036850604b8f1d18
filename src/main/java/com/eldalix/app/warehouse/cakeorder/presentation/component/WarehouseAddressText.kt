/*
 * Shows the selected warehouse address as one line of medium-weight 14 sp text, cut off with an
 * ellipsis when it is wider than the field.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.presentation.theme.gray900

@Composable
internal fun WarehouseAddressText(
    selWarehouse: MutableState<WarehouseAddress>?,
    fonts: FeatureFlagFontsFactory,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        propagateMinConstraints = false,
        contentAlignment = Alignment.TopStart,
    ) {
        // A null state and a null address both become an empty string, so the field shows nothing
        // instead of failing.
        val address = selWarehouse?.value?.address.orEmpty()
        // With softWrap off and maxLines at 1, a long address stays on a single line. An address
        // wider than the field ends in an ellipsis and does not make the field taller.
        Text(
            text = address,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            style =
                TextStyle(
                    fontFamily = fonts.helveticaNeue.medium,
                    fontWeight = FontWeight.W400,
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    color = gray900,
                ),
        )
    }
}
