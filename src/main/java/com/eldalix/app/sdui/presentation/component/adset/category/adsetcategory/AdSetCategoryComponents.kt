/*
 * Decides which category strip layout to draw for one strip model, based on the viewport size and
 * the model's display option. On larger viewports, `Center` draws the standard strip and `Left`
 * draws the landscape variant. On other viewports, the standard strip is always used. Every layout
 * gets the same horizontal screen padding and the same accessibility, feature flag, web-view and
 * bottom-navigation state. Each item click is passed to the item's `onClick` along with the shared
 * click-event flow.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.component.sduicomponent.onClick
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetSdUiComponentDisplayOptions
import com.eldalix.app.sdui.util.isLargerViewport

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The count checks use `>`, so a strip needs at least two category items. For example, one item or
 * an empty list draws nothing.
 */
private const val MIN_NUMBER_OF_CATEGORIES = 1

@Composable
fun AdSetCategoryComponents(
    modifier: Modifier = Modifier,
    configuration: Configuration,
    stripComponent: AdSetCategoryComponentModel,
    type: SdUiComponentType?,
    accessibilityManager: AccessibilityManager,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    bottomNavigationBar: State<String>,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    enabled: Boolean? = false,
) {
    // On a larger viewport, a display option other than `Center` or `Left`, including null, draws
    // nothing at all.
    if (isLargerViewport(configuration)) {
        if (stripComponent.displayOptions == AdSetSdUiComponentDisplayOptions.Center) {
            // A null `categoryItems` list skips the `let` block, so nothing is drawn.
            stripComponent.categoryItems?.size?.let {
                if (it > MIN_NUMBER_OF_CATEGORIES) {
                    // The bottom-navigation state is passed on under the name `carouselIndex`. The
                    // click lambda uses `?.`, so a null item is ignored rather than dispatched.
                    AdSetCategoryComponent(
                        data = stripComponent,
                        onUiClickHandler = { _, item ->
                            item?.onClick(onUiClickEventState)
                        },
                        modifier = modifier.padding(
                            horizontal = dimensionResource(
                                id = R.dimen.home_screen_horizontal_padding_size
                            )
                        ),
                        accessibilityManager = accessibilityManager,
                        carouselIndex = bottomNavigationBar,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                    )
                }
            }
        } else if (stripComponent.displayOptions == AdSetSdUiComponentDisplayOptions.Left) {
            // This branch has no item-count check, so the landscape layout is drawn even with zero
            // or one category. The `as?` cast yields null whenever `type` is not an
            // `AdSetCategoryComponentModel`, leaving the secondary model absent.
            AdSetCategoryComponentLandscape(
                adSetCategoryModel = stripComponent,
                secondaryAdSetCategoryModel = type as? AdSetCategoryComponentModel,
                accessibilityManager = accessibilityManager,
                onUiClickHandler = { _, item ->
                    item.onClick(onUiClickEventState)
                },
                modifier = modifier.padding(
                    horizontal = dimensionResource(
                        id = R.dimen.home_screen_horizontal_padding_size
                    )
                ),
                bottomNavigationBar = bottomNavigationBar,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView
            )
        }
    } else {
        // On non-larger viewports, `displayOptions` is never read, so `Center`, `Left` and null
        // all take this path.
        stripComponent.categoryItems?.size?.let {
            if (it > MIN_NUMBER_OF_CATEGORIES) {
                // This call is the same as the larger-viewport `Center` case, including the
                // two-item minimum.
                AdSetCategoryComponent(
                    data = stripComponent,
                    onUiClickHandler = { _, item ->
                        item?.onClick(onUiClickEventState)
                    },
                    modifier = modifier.padding(
                        horizontal = dimensionResource(
                            id = R.dimen.home_screen_horizontal_padding_size
                        )
                    ),
                    accessibilityManager = accessibilityManager,
                    carouselIndex = bottomNavigationBar,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                )
            }
        }
    }
}
