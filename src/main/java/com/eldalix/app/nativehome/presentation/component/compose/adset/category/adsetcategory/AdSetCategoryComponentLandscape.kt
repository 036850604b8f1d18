/*
 * Lays out two optional ad set category models for landscape, passing each to
 * AdSetCategoryComponent with the same click handler and accessibility manager. If the left model
 * uses the rotating style, the two models go into separate full-width columns. Otherwise they
 * share one Row in equal halves. The modifier parameter and the test tag are applied only in the
 * Row branch.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category.adsetcategory

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.model.adset.category.AdSetCategoryComponentModel

/**
 * Tags only the side-by-side Row, so tests looking for it find nothing when the rotating layout is
 * chosen.
 */
const val TEST_TAG_AD_SET_CATEGORY_LANDSCAPE = "ad-set-category-component-landscape"

@Composable
fun AdSetCategoryComponentLandscape(
    left: AdSetCategoryComponentModel?,
    right: AdSetCategoryComponentModel?,
    accessibilityManager: AccessibilityManager,
    clickHandler: NativeHomeComponentClickHandler,
    modifier: Modifier = Modifier,
) {
    // Left needs both rotating options and a style equal to "rotating" after lowercasing, so
    // "ROTATING" also matches; right's style is never checked.
    if (left?.adSetRotatingOptions != null && left.adSetStyle?.lowercase() == "rotating") {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            AdSetCategoryComponent(left, clickHandler, accessibilityManager = accessibilityManager)
        }
        // These columns are emitted straight into the caller's layout, not a Row, so their
        // arrangement depends on that parent; the 16dp top padding separates right from left.
        Column(
            modifier =
            Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.dimen_size_16dp)),
        ) {
            right?.let {
                AdSetCategoryComponent(
                    it,
                    clickHandler,
                    accessibilityManager = accessibilityManager,
                )
            }
        }
    } else {
        Row(
            modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag(TEST_TAG_AD_SET_CATEGORY_LANDSCAPE),
        ) {
            // Each column has weight 1f and so takes half the Row's width; this end padding plus
            // the right column's start padding make a gap of twice the in-between dimension.
            Column(
                modifier =
                Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(end = dimensionResource(R.dimen.ad_set_category_in_between_padding))
                    .weight(1f),
            ) {
                // A null model leaves its column empty, but the column still takes its half, so
                // the other item keeps the same width.
                left?.let { AdSetCategoryComponent(it, clickHandler, accessibilityManager = accessibilityManager) }
            }
            Column(
                modifier =
                Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = dimensionResource(R.dimen.ad_set_category_in_between_padding))
                    .weight(1f),
            ) {
                right?.let {
                    AdSetCategoryComponent(
                        it,
                        clickHandler,
                        accessibilityManager = accessibilityManager,
                    )
                }
            }
        }
    }
}
