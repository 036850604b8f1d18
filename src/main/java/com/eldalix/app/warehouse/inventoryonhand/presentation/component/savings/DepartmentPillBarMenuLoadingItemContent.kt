/*
 * Draws one placeholder filter pill for a loading row: a bordered loading text made only of
 * spaces, then a fixed-width gap after it. The Int at the given index appears only in the spoken
 * description.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.ui.theme.Gray500

internal class DepartmentPillBarMenuLoadingItemContent(
    private val items: List<Int>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // Reading items at index throws if index is outside the list. The value feeds only the
        // accessibility description.
        val bit = items[index]
        val padding12Sp = 12.sp
        val padding20Sp = 16.sp
        val fontWeight = FontWeight(400)
        val symbolPaddingSm = 8.dp
        val partioningPaddingSm =4.dp

        // A run of spaces gives the pill a width while showing no visible characters.
        BorderedTextComponentLoading(
            text = "            ",
            modifier = Modifier
                .clearAndSetSemantics {
                    // clearAndSetSemantics replaces any child semantics. An item value of 3 is
                    // announced as "3 Filter Selected".
                    contentDescription =
                        "$bit Filter Selected"
                },
            fontSize = padding12Sp,
            lineHeight = padding20Sp,
            fontWeight = fontWeight,
            textColor = Gray500,
            borderColor = Gray500,
            horizontalPadding = partioningPaddingSm,
            verticalPadding = symbolPaddingSm
        )

        // Uses the same 4 dp as the pill's horizontal padding, so it separates this pill from the
        // next one.
        Spacer(modifier = Modifier.width(partioningPaddingSm))
    }
}
