/*
 * Centres a grid of category items horizontally in a top-aligned row, with an optional bottom gap
 * of dp_16 when hasBottomPadding is true and none otherwise. The row wraps one full-width box
 * whose content is GridComponent, which gets the model, the item list and the click handler. The
 * same modifier is applied to the row, the box and the grid, so any size or padding it carries is
 * applied at each of the three levels.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.ui.theme.dp_16

@Composable
fun CategoryItemComponentTwoRow(
    data: AdSetCategoryComponentModel,
    modifier: Modifier,
    categoryModelList: List<AdSetCategoryItemComponentModel>,
    onUiClickHandler: (type: SDUIComponentTypeEnum, model: SdUiComponentType) -> Unit,
    hasBottomPadding: Boolean
) {
    Row(
        modifier = modifier
            .padding(bottom = if (hasBottomPadding) dp_16 else 0.dp)
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    )
    {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            GridComponent(
                data = data,
                modifier = modifier,
                list = categoryModelList,
                onUiClickHandler = onUiClickHandler
            )
        }
    }
}
