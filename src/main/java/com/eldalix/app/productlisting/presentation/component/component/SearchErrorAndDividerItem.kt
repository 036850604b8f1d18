/*
 * Renders one lazy list item that stacks a search results error message above a full-width gray
 * divider, both aligned to the top and start. It is built from a model, a strings map and a locale
 * supplier, then drawn through its LazyItemScope invoke operator.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.eldalix.app.sdui.presentation.model.categorylanding.FusionModel
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.Gray500

import java.util.Locale

class SearchErrorAndDividerItem(
    private val model: FusionModel,
    private val stringsMap: Map<String, String>,
    private val onLocale:() -> Locale
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
        // The locale is read from onLocale each time this item composes, not stored, so a changed
        // locale shows on the next recomposition.
        SearchResultsErrorMessageComponent(fusionModel = model, stringsMap = stringsMap, locale = onLocale())
        // The divider's height comes from the theme's dp_1 value, and fillMaxWidth stretches it
        // across the column.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(dp_1),
            color = Gray500)
        }
    }
}
