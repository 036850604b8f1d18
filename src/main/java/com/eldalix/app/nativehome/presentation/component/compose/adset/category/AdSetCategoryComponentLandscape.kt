/*
 * Places two optional category ad-set models side by side in one full-width row, each drawn by
 * AdSetCategoryComponent in its own equal-weight column with the shared click handler. One
 * dimension resource is applied as end padding on the left column and start padding on the right,
 * so the gap between items is twice that value.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel

/**
 * Set on the outer Row, so UI tests can locate this two-column landscape layout.
 */
const val TEST_TAG_AD_SET_CATEGORY_LANDSCAPE = "ad-set-category-component-landscape"

@Composable
fun AdSetCategoryComponentLandscape(
    left: AdSetCategoryComponentModel?,
    right: AdSetCategoryComponentModel?,
    clickHandler: NativeHomeComponentClickHandler,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(TEST_TAG_AD_SET_CATEGORY_LANDSCAPE),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight 1f, so the Row splits its width evenly whatever the content;
        // with a 400dp row and an 8dp resource, each column is 200dp and its content 192dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = dimensionResource(id = R.dimen.ad_set_category_in_between_padding))
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null left still leaves this column at half width, so a lone right item stays on
            // the right rather than stretching across.
            if (left != null) {
                AdSetCategoryComponent(
                    data = left,
                    clickHandler = clickHandler
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = dimensionResource(id = R.dimen.ad_set_category_in_between_padding))
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (right != null) {
                AdSetCategoryComponent(
                    data = right,
                    clickHandler = clickHandler
                )
            }
        }
    }
}
