/*
 * Renders a list of server-driven components as ads. Non-ad entries are dropped, and each ad is
 * copied with the auto-play flag and a list size. The ad count then chooses between drawing
 * nothing, one plain AdComponent, or an AutoSlidingCarousel that builds one AdComponent per slide
 * index. Click, beacon, navigation, feature-flag, locale and web-view state pass through unchanged
 * to every AdComponent.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import java.util.Locale

@Composable
internal fun AdComponents(
    adComponents: List<SdUiComponentType>,
    isAutoPlay: Boolean,
    accessibilityManager: AccessibilityManager,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    onNavigate: ((String) -> Unit)? = null,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
) {
    // totalSize is the size of the unfiltered input, so three components holding two ads give each
    // ad a totalSize of 3 while the carousel shows two slides.
    val adDataList = adComponents.filterIsInstance<AdComponentModel>()
        .map { ad ->
            ad.copy(
                isAutoPlayEnabled = isAutoPlay,
                totalSize = adComponents.size,
            )
        }

    val listSize = adDataList.size
    when (listSize) {
        0 -> return
        // A single ad is drawn directly, with no carousel, arrows, auto-play or focus requester.
        1 -> {
            // The wrapper forwards a click only when its component is non-null, because the outer
            // handler takes a non-null SdUiComponentType.
            AdComponent(
                data = adDataList[0],
                onUiClickHandler = { componentType, type -> type?.let { onUiClickHandler(componentType, it) } },
                beaconHandler = beaconHandler,
                onLinkExternalUrl = onNavigate,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                onLocale = onLocale,
            )
        }

        else -> AutoSlidingCarousel(
            arrowsVisible = true,
            itemCount = listSize,
            isAutoPlayPaused = !isAutoPlay,
            accessibilityManager = accessibilityManager,
            bottomNavigationBar = bottomNavigationBar,
            featureFlagHandler = featureFlagHandler,
            isNavigatedToWebView = isNavigatedToWebView,
        ) {
            // Each slide reads its ad by the scope's index and attaches the requester from
            // createFocusRequester to its container.
            AdComponent(
                modifierAdContainer = Modifier.focusRequester(createFocusRequester()),
                data = adDataList[index],
                onUiClickHandler = { componentType, type -> type?.let { onUiClickHandler(componentType, it) } },
                beaconHandler = beaconHandler,
                onLinkExternalUrl = onNavigate,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                onLocale = onLocale,
            )
        }
    }
}
