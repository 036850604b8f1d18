/*
 * Draws a filter button from the label-with-icon card component and, when the applied-filter count
 * is above zero, places a small red circular badge with that count at the button's top-right
 * corner. The count is read from an optional MutableState, and a null state counts as zero.
 * Because the value is read during composition, changing the state redraws the badge and updates
 * the spoken description together.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.labelWithIcon.LabelWithIconOnCardComponent
import com.eldalix.app.ui.theme.dp_6

@Composable
fun FilterContainerComponent(
    modifier: Modifier = Modifier,
    context: Context,
    function: () -> Unit = {},
    state: MutableState<Int>? = null, // State to track number of applied filters
    label : String? = null) {

    // Get the current value of the selectedFilterCount state (or 0 if null)
    val selectedFilterCount = state?.value ?: 0

    // A caller-supplied label takes priority; otherwise the text comes from the filter string
    // resource. The same text serves as the visible label and as the start of the accessibility
    // description, so with label "Filter" and a count of 3 the description is "Filter, 3", and
    // with a count of 0 it is just "Filter".
    val badgeCategoryVisitedLabel: String = label ?: context.getString(R.string.filter_label)

    // Set the content description (for accessibility)
    val contentDescription =
        if (selectedFilterCount > 0) "$badgeCategoryVisitedLabel, $selectedFilterCount" else "$badgeCategoryVisitedLabel"

    // TopEnd alignment, combined with the 6dp end padding on the label's box, lets the badge sit
    // partly past the label's right edge instead of fully covering it.
    Box(
        contentAlignment = Alignment.TopEnd // Important for positioning the badge at the top-end (right)
    ) {
        Box(
            modifier = Modifier.padding(end = dp_6)
        ) {
            // Label (filter icon)
            LabelWithIconOnCardComponent(modifier,contentDescription,label = badgeCategoryVisitedLabel, R.drawable.ic_filter, true, true,function)
        }
        // Display the badge only if there are filters applied
        if (selectedFilterCount > 0) {
            // The fixed 20dp size keeps the badge circular whatever the count, and the 2dp white
            // ring separates it from the label underneath.
            Box(
                modifier = Modifier
                    .size(20.dp) // Badge size
                    .background(PalletColor.red40, shape = CircleShape)
                    .border(2.dp, Color.White, shape = CircleShape)
                    .padding(start = 3.dp, top = 1.5.dp, bottom = 1.5.dp, end = 3.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = selectedFilterCount.toString(), // Display the filter count
                    modifier = Modifier.clearAndSetSemantics{
                        // The count is already included in the label's contentDescription, so
                        // hiding the badge text keeps screen readers from announcing the number
                        // twice.
                        invisibleToUser()
                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center
                    ),
                )
            }
        }
    }
}
/**
 * The preview starts at 10 to show the badge with a two-digit count.
 */
@Preview(showBackground = true)
@Composable
fun PreviewFilterContainerComponent() {
    val context = LocalContext.current
    // mutableIntStateOf returns a MutableIntState, which is also a MutableState<Int>, so it fits
    // the state parameter directly.
    val state = remember { mutableIntStateOf(10) } // Initial state with 10

    FilterContainerComponent(
        context = context,
        state = state // Pass the state for preview
    )
}
