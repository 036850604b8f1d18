/*
 * Draws one weighted cell of a Row for a server-driven home screen. It picks the composable by the
 * runtime type of the given component model. Each known type gets the row weight and horizontal
 * padding from a dimension resource, plus the click, beacon, feature-flag and navigation state it
 * needs. A type with no branch draws nothing. Clicks go to the native home click handler.
 */
package com.eldalix.app.nativehome.presentation.component.compose

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.component.adset.carousel.SingleItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.adset.category.frequentlyviewed.FrequentlyViewedCategoriesComponent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.util.getSizeModifier
import java.util.Locale

const val TEST_TAG_SPLIT_COMPONENT = "split-component"

/**
 * Being a RowScope extension lets the branches call Modifier.weight. For example, two sibling
 * cells with weight 1f each get half the row width.
 */
@Composable
internal fun RowScope.ColumnComponent(
    component: SdUiComponentType,
    weight: Float,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeComponentBeaconHandler,
    accessibilityManager: AccessibilityManager,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
) {
    // The component is kept from the first composition on
    val localType = remember { component }
    // Because the model is remembered without keys, a later recomposition with a different
    // component still draws the first one. The smart casts below work because localType is a local
    // val. The else branch emits no layout, so that cell takes no width and its weighted siblings
    // share the row.
    when (localType) {
        is AdComponentModel -> {
            // The ad is wrapped in a Box so weight and padding sit on the outer container. The
            // ad's own size modifier is then applied inside it.
            Box(
                modifier = Modifier
                    .weight(weight)
                    .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size))
            ) {
                // The size comes from the ad type. Only this branch derives a size modifier from
                // the model.
                val modifier = Modifier.getSizeModifier(localType.adType)
                // The click lambda forwards only non-null data to the handler. Clicks with null
                // data are dropped here, while the other branches pass the handler method
                // directly.
                AdComponent(
                    modifierAdContainer = modifier,
                    data = localType,
                    onUiClickHandler = { type, data -> data?.let { clickHandler.onNativeHomeUIComponentClicked(type, it) } },
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale
                )
            }
        }

        is FrequentlyViewedCategoriesComponentModel -> {
            // This branch gets the accessibility manager but no beacon handler or locale provider.
            FrequentlyViewedCategoriesComponent(
                modifier = Modifier
                    .weight(weight)
                    .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                model = localType,
                onUiClickHandler = clickHandler::onNativeHomeUIComponentClicked,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                accessibilityManager
            )
        }

        is AdSetAdComponentModel -> {
            AdSetAdComponent(
                data = localType,
                modifier = Modifier
                    .weight(weight)
                    .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                onUiClickHandler = clickHandler::onNativeHomeUIComponentClicked,
                beaconHandler = beaconHandler,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                onLocale = onLocale
            )
        }

        is SingleItemCarouselComponentModel -> {
            // Only this branch receives the bottom navigation bar state, read as a State so
            // changes can recompose the carousel.
            SingleItemCarouselComponent(
                model = localType,
                modifier = Modifier
                    .weight(weight)
                    .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                onUiClickHandler = clickHandler::onNativeHomeUIComponentClicked,
                beaconHandler = beaconHandler,
                accessibilityManager,
                featureFlagHandler = featureFlagHandler,
                bottomNavigationBar = bottomNavigationBar,
                isNavigatedToWebView = isNavigatedToWebView,
                onLocale = onLocale
            )
        }

        else -> {

        }
    }
}
