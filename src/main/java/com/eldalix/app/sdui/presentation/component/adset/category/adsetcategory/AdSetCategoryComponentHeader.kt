/*
 * Shows the caller's composable content stacked from the top-left, either inside an elevated
 * rounded card or in a bare column. Only a `showCard` value of exactly true picks the card. Both
 * layouts carry the same test tag, so UI tests find the component the same way in either form.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource

import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_4

@Composable
fun AdSetCategoryComponentHeader(
    showCard: Boolean?,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // A null `showCard` counts as false, so null also falls through to the bare column.
    if (showCard == true) {
        // The caller's `modifier` is not applied in this branch; the card builds its own start and
        // end padding from the shared screen dimension instead.
        Card(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.home_screen_vertical_padding_size),
                end = dimensionResource(id = R.dimen.home_screen_vertical_padding_size)
            ),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dimen_size_8dp)),
            elevation = dp_4
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .testTag("ad-set-category-component"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    } else {
        // Here the caller's `modifier` is chained in front of the size and tag modifiers.
        Column(
            modifier = modifier
                .wrapContentSize()
                .testTag("ad-set-category-component"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
