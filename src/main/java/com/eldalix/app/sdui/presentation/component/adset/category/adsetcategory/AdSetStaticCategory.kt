/*
 * Draws a non-rotating category ad set as one row through CategoryItemComponentRow, using the
 * model's bgColor as its background.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel

@Composable
fun AdSetStaticCategory(
    data: AdSetCategoryComponentModel,
    modifier: Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit
) {
    // A null item list renders nothing, while an empty list still reaches the row.
    data.categoryItems?.let {
        CategoryItemComponentRow(modifier, data, data.bgColor, onUiClickHandler)
    }
}
