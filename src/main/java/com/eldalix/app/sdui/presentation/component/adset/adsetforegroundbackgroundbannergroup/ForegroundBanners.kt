/*
 * Draws a list of server-driven foreground banners inside one Box anchored top-start, where Box
 * layers its children over each other. Only entries that are AdSetAdComponentModel and pass
 * isNotEmpty are drawn. Each one gets horizontal padding and a click that reports
 * CampaignBannerAdSetComponentType with that component. Handlers, the web-view flag and the locale
 * provider pass straight through to AdSetAdComponent.
 */
package com.eldalix.app.sdui.presentation.component.adset.adsetforegroundbackgroundbannergroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.isNotEmpty

import java.util.Locale

/**
 * The caller's single isNavigatedToWebView state object goes to every drawn banner, so a write
 * from one banner is seen by all of them.
 */
@Composable
fun ForegroundBanners(
    foreGroundBannerComponents: List<SdUiComponentType>?,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    onLocale: () -> Locale
) {
    Box(
        // Merges the banners into a single accessibility node
        modifier = Modifier.semantics(mergeDescendants = true) { },
        contentAlignment = Alignment.TopStart
    ) {
        // A null list draws nothing, and in the Box later entries are drawn on top of earlier
        // ones.
        foreGroundBannerComponents?.forEach { component ->
            if (component is AdSetAdComponentModel && component.isNotEmpty()) {
                // Padding comes before clickable, so the padded margin is outside the clickable
                // area.
                val finalModifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size)
                    )
                    .clickable(onClick = {
                        onUiClickHandler(
                            SDUIComponentTypeEnum.CampaignBannerAdSetComponentType,
                            component
                        )
                    })
                // The same onUiClickHandler also goes to AdSetAdComponent, so it can be invoked
                // from inside the banner as well as from the wrapper click.
                AdSetAdComponent(
                    data = component,
                    modifier = finalModifier,
                    onUiClickHandler = onUiClickHandler,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale
                )
            }
        }
    }
}
