/*
 * Renders the ad models in a mixed component list, either as a single nested ad or, for two or
 * more, as an auto-sliding carousel. A remembered touch-exploration flag is kept in sync by a
 * listener that stays registered while the composable is in composition, and the carousel receives
 * that flag.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.presentation.NativeHomeComponentBeaconHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.ad.AdComponent
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel

@Composable
public fun AdComponents(
    adComponents: List<SdUiComponentType>,
    isAutoPlayEnabled: Boolean,
    accessibilityManager: AccessibilityManager,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeHomeComponentBeaconHandler,
    displayExternalWarningPopup: ((String) -> Unit)? = null,
    nativeHomeViewModel: NativeHomeViewModel,
) {
    // Only AdComponentModel entries are kept, and other component types are silently dropped, so
    // every size check and index below refers to this filtered list.
    val adComponentSModels = adComponents.filterIsInstance<AdComponentModel>()


    // The manager is read once here, and after that only the listener updates the value; writing
    // to the state triggers recomposition.
    val accessibilityEnabled = remember {
        mutableStateOf(accessibilityManager.isTouchExplorationEnabled)
    }

    // Keyed on accessibilityManager, so passing a different manager removes the old listener and
    // registers a new one.
    DisposableEffect(accessibilityManager) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener {
            accessibilityEnabled.value = it
        }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        onDispose {
            accessibilityManager.removeTouchExplorationStateChangeListener(listener)
        }
    }

    // An empty filtered list renders nothing, but this return comes after the state and effect
    // calls, so the listener is still registered.
    if (adComponentSModels.isEmpty()) {
        return
    }

    if (adComponentSModels.size == 1) {
        // A single ad is rendered directly instead of inside a carousel
        AdComponent(adComponentModel = adComponentSModels[0], clickHandler = clickHandler, beaconHandler = beaconHandler, isNestedAd = true, displayExternalWarningPopup=displayExternalWarningPopup, nativeHomeViewModel=nativeHomeViewModel)
    }
    else {
        // The content lambda indexes the filtered list directly, so each index it receives must be
        // below the count passed here.
        AutoSlidingCarousel(
            isAutoPlayEnabled, adComponentSModels.size, accessibilityEnabled.value){ boxModifier, index ->
            AdComponent(modifier = boxModifier, adComponentSModels[index], clickHandler = clickHandler,
                beaconHandler = beaconHandler, isNestedAd = true, displayExternalWarningPopup=displayExternalWarningPopup, nativeHomeViewModel = nativeHomeViewModel
            )
        }
    }
}
