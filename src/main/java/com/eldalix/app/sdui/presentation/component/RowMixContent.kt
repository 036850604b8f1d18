/*
 * Picks the composable for one server-driven row component by checking its runtime type, and
 * passes shared handlers and state through to it. Each child's click callback ignores its first
 * argument and hands the clicked component, together with onUiClickEventState, to the onClick
 * extension. Any component that is neither type renders nothing.
 */
package com.eldalix.app.sdui.presentation.component

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.component.adset.carousel.SingleItemCarouselComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.onClick
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

@Composable
fun RowMixContent(
    rowComponent: SdUiComponentType,
    beaconHandler: NativeComponentBeaconHandler,
    accessibilityManager: AccessibilityManager,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onLocale: () -> Locale
) {
    // Each branch checks against the component-type interface but then casts to the concrete model
    // class. A matching component must therefore also be that model class, or the cast throws
    // ClassCastException.
    when (rowComponent) {
        is AdSetAdSdUiComponentType -> {
            AdSetAdComponent(
                data = rowComponent as AdSetAdComponentModel,
                onUiClickHandler = { _, sdUiComponentType ->
                    sdUiComponentType.onClick(onUiClickEventState)
                },
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                beaconHandler = beaconHandler,
                onLocale = onLocale,
            )
        }

        is SingleItemCarouselSdUiComponentType -> {
            // Unlike the ad branch, the carousel also receives bottomNavigationBar and
            // accessibilityManager; the ad branch gets neither.
            SingleItemCarouselComponent(
                model = rowComponent as SingleItemCarouselComponentModel,
                onUiClickHandler = { _, sdUiComponentType ->
                    sdUiComponentType.onClick(onUiClickEventState)
                },
                bottomNavigationBar = bottomNavigationBar,
                isNavigatedToWebView = isNavigatedToWebView,
                beaconHandler = beaconHandler,
                accessibilityManager = accessibilityManager,
                featureFlagHandler = featureFlagHandler,
                onLocale = onLocale,
            )
        }

        else -> {}
    }
}
