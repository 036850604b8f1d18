/*
 * Builds the content lambda for a badge: one line of white text showing the view model's badge
 * count, centred vertically in the badge's row. The text uses a small fixed size and the regular
 * weight of a font family from the feature-flag font factory.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

@Composable
fun WareHouseSearchViewBadgeContent(badgeViewModel: WarehouseMapViewModel, fonts: FeatureFlagFontsFactory): @Composable (RowScope.() -> Unit) {
    // The count is read each time the returned lambda is composed, not when this function is
    // called.
    return {
        // The explicit fontSize, lineHeight, weight and family override the matching labelSmall
        // style values, and overflow clips long counts instead of adding an ellipsis.
        Text(
            text = badgeViewModel.getBadgeCount(),
            // The badge count is hidden from accessibility services
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clearAndSetSemantics { },
            color = Color.White,
            textAlign = null,
            overflow = TextOverflow.Clip,
            lineHeight = 16.sp,
            fontSize = 8.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts.helveticaNeue.regular,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
