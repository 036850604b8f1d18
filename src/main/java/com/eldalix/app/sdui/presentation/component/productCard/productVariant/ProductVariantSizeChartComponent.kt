/*
 * Draws a size chart as an underlined "Size Chart" label at the end of a full-width, padded box,
 * followed by a horizontal slider of size buttons. The size list is fixed in the code, and every
 * button carries the same link. Both click handlers ignore their argument, so tapping a button or
 * "see all" does nothing here.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.eldalix.app.sdui.presentation.component.buttonslider.CategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.ui.theme.dp_16

@Composable
fun ProductVariantSizeChartComponent(
    modifier: Modifier,
    isApplyHorizontalPadding: Boolean = false
) {
    // This gives twelve buttons: the six names in order, then the same six again, each built with
    // an identical URL.
    val sizeChartData =
        listOf(
            "Small", "Medium", "Large", "Extra Large", "Double Extra Large", "Triple Extra Large",
            "Small", "Medium", "Large", "Extra Large", "Double Extra Large", "Triple Extra Large"
        ).map { ButtonComponentModel(it, "https://www.eldalix.com") }
    // The same model is passed below as both buttonSetComponentModel and data.
    val sliderData = ButtonSetComponentModel(buttonsList = sizeChartData)
    Box(
        modifier = modifier.fillMaxWidth().padding(dp_16),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Text("Size Chart", style = TextStyle(fontSize = 14.sp, textDecoration = TextDecoration.Underline))
    }
    // The slider is a sibling of the Box, not its child, so the caller's modifier and the padding
    // only affect the label box.
    CategoryButtonSliderComponent(
        buttonSetComponentModel = sliderData,
        data = sliderData,
        onSeeAllClick = { _: ButtonSetComponentModel -> },
        onItemClick = { _: ButtonComponentModel -> }
    )
}
