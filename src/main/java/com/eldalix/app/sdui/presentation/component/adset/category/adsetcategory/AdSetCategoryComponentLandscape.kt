/*
 * Renders one or two ad-set category models in a landscape layout and forwards clicks to the
 * caller. A model with rotating options and a "rotating" style, or a "static" style with
 * "multi_row" display, is stacked above the secondary model with a top gap. Any other input is
 * placed side by side in a Row, where each model's weight depends on how many category items it
 * has. Both side-by-side columns feed their measured heights into one shared list, so each can
 * grow to match the tallest. Every click callback passes on only non-null models.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel

/**
 * A model needs more than this many category items to be shown in the side-by-side layout, so a
 * model with zero or one item is left out.
 */
private const val MIN_NUMBER_OF_CATEGORIES = 1
const val TEST_TAG_AD_SET_CATEGORY_LANDSCAPE = "ad-set-category-component-landscape"

@Composable
fun AdSetCategoryComponentLandscape(
    adSetCategoryModel: AdSetCategoryComponentModel?,
    secondaryAdSetCategoryModel: AdSetCategoryComponentModel?,
    accessibilityManager: AccessibilityManager,
    onUiClickHandler: (
        SDUIComponentTypeEnum,
        SdUiComponentType
    ) -> Unit,
    modifier: Modifier = Modifier,
    bottomNavigationBar: State<String>,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
) {
    // The style is compared in lowercase, so "Rotating" or "ROTATING" also matches, but the
    // rotating options must be non-null too.
    if (adSetCategoryModel?.adSetRotatingOptions != null &&
        adSetCategoryModel.adSetStyle?.lowercase() == "rotating"
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The null check on the model in the branch condition guarantees that the non-null
            // assertion below holds.
            AdSetCategoryComponent(
                data = adSetCategoryModel!!,
                onUiClickHandler = { type, model -> model?.let { onUiClickHandler(type, it) } },
                accessibilityManager = accessibilityManager,
                carouselIndex = bottomNavigationBar,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
            )
        }
        // In this branch the padded second Column is always emitted, so the 16dp top gap appears
        // even when there is no secondary model.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.dimen_size_16dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            secondaryAdSetCategoryModel?.let {
                AdSetCategoryComponent(
                    data = it!!,
                    onUiClickHandler = { type, model -> model?.let { onUiClickHandler(type, it) } },
                    accessibilityManager = accessibilityManager,
                    carouselIndex = bottomNavigationBar,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }
    } else if (adSetCategoryModel?.adSetStaticOptions?.displayStyle == "multi_row" &&
        adSetCategoryModel.adSetStyle?.lowercase() == "static"
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            AdSetCategoryComponent(
                data = adSetCategoryModel!!,
                onUiClickHandler = { type, model -> model?.let { onUiClickHandler(type, it) } },
                accessibilityManager = accessibilityManager,
                carouselIndex = bottomNavigationBar,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
            )
        }

        // Unlike the rotating branch, this Column and its top padding are only added when a
        // secondary model is present.
        secondaryAdSetCategoryModel?.let {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.dimen_size_16dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AdSetCategoryComponent(
                    data = it!!,
                    onUiClickHandler = { type, model -> model?.let { onUiClickHandler(type, it) } },
                    accessibilityManager = accessibilityManager,
                    carouselIndex = bottomNavigationBar,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }
    } else {
        // Measured heights of both columns, so each can take the tallest one
        val listOfComponentWidth = remember(adSetCategoryModel, secondaryAdSetCategoryModel) { mutableStateListOf<Int>() }
        // Holds the largest recorded height, which both side-by-side columns use as their minimum
        // height.
        val maxComponentWidth = remember { mutableIntStateOf(0) }
        // Recomputed on every composition, so it becomes 0 right after the list is reset by new
        // models.
        maxComponentWidth.intValue = listOfComponentWidth.maxOrNull() ?: 0
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight().testTag(TEST_TAG_AD_SET_CATEGORY_LANDSCAPE),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A weight of 0 means that model's column is not emitted at all.
            var primaryModelWeight = 0f
            var secondaryModelWeight = 0f
            // Example: with 3 primary items and 4 secondary items, each weight is 1f and the row
            // is split evenly. With 3 primary items and 1 secondary item, the primary weight is 2f
            // and the secondary stays 0, so the primary column is the only child.
            if ((adSetCategoryModel?.categoryItems?.size ?: 0) > MIN_NUMBER_OF_CATEGORIES) {
                primaryModelWeight = if ((secondaryAdSetCategoryModel?.categoryItems?.size ?: 0) > MIN_NUMBER_OF_CATEGORIES) 1f else 2f
            }
            // Mirrors the primary rule. If neither model has more than one item, the Row is left
            // empty.
            if ((secondaryAdSetCategoryModel?.categoryItems?.size ?: 0) > MIN_NUMBER_OF_CATEGORIES) {
                secondaryModelWeight = if ((adSetCategoryModel?.categoryItems?.size ?: 0) > MIN_NUMBER_OF_CATEGORIES) 1f else 2f
            }

            if (primaryModelWeight > 0f) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            end = dimensionResource(R.dimen.ad_set_category_in_between_padding),
                        ).weight(
                            primaryModelWeight,
                        ).onSizeChanged {
                            // A height is recorded only once, so the list gains entries only when
                            // a column reports a height it has not reported before.
                            if (!listOfComponentWidth.contains(it.height)) {
                                listOfComponentWidth.add(it.height)
                            }
                        }.then(
                            if (listOfComponentWidth.size > 0) {
                                // Once any height is recorded, the column gets the largest one as
                                // its minimum. Example: the columns measure 300px and 420px, the
                                // list becomes [300, 420], and both columns get a minimum of 420px
                                // converted to dp, so they line up at the bottom.
                                maxComponentWidth.intValue = listOfComponentWidth.maxOrNull() ?: 0
                                // The height from onSizeChanged is in pixels, so it is converted
                                // to dp with the current density before it is used as a minimum.
                                Modifier.heightIn(min = with(LocalDensity.current) { maxComponentWidth.intValue.toDp() })
                            } else {
                                Modifier
                            },
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AdSetCategoryComponent(
                        data = adSetCategoryModel as AdSetCategoryComponentModel,
                        onUiClickHandler = { type, model -> model?.let { onUiClickHandler(type, it) } },
                        accessibilityManager = accessibilityManager,
                        carouselIndex = bottomNavigationBar,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                    )
                }
            }

            // The start padding mirrors the end padding on the primary column, so the two paddings
            // form the gap between them.
            if (secondaryModelWeight > 0f) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = dimensionResource(R.dimen.ad_set_category_in_between_padding),
                        ).weight(
                            secondaryModelWeight,
                        ).onSizeChanged {
                            // Writes to the same list as the primary column, so the tallest of the
                            // two sets the minimum height for both.
                            if (!listOfComponentWidth.contains(it.height)) {
                                listOfComponentWidth.add(it.height)
                            }
                        }.then(
                            if (listOfComponentWidth.size > 0) {
                                // Same rule as the primary column: take the largest recorded
                                // height, or add no minimum while the list is empty.
                                maxComponentWidth.intValue = listOfComponentWidth.maxOrNull() ?: 0
                                Modifier.heightIn(min = with(LocalDensity.current) { maxComponentWidth.intValue.toDp() })
                            } else {
                                Modifier
                            },
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AdSetCategoryComponent(
                        data = secondaryAdSetCategoryModel as AdSetCategoryComponentModel,
                        onUiClickHandler = { type, model -> model?.let { onUiClickHandler(type, it) } },
                        accessibilityManager = accessibilityManager,
                        carouselIndex = bottomNavigationBar,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                    )
                }
            }
        }
    }
}
