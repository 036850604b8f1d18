/*
 * Resolves where a card or button click should go. Each handler picks a URL and checks whether it
 * is external. For an external URL it sets openAlertDialog to true and stores the URL in
 * navigationUrl, so the caller's observed state can show a dialog before leaving. Otherwise it
 * calls the callback at once. The card handlers do nothing when they end up with an empty URL.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents

import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel

/**
 * Handles button click events.
 * Follows priority logic: buttonNavUrl > fallbackUrl
 */
internal fun handleButtonClick(
    buttonConfig: ButtonConfigComponentModel,
    fallbackUrl: String,
    fallbackExternalSite: Boolean?,
    openAlertDialog: MutableState<Boolean>,
    navigationUrl: MutableState<String>,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
) {
    // Branches are checked in order, so a non-empty buttonNavUrl always wins, even when
    // fallbackExternalSite is true.
    when {
        // Priority 1: Handle buttonNavUrl (if present)
        !buttonConfig.buttonNavUrl.isNullOrEmpty() -> {
            if (buttonConfig.isExternalSite == true) {
                openAlertDialog.value = true
                // The branch condition has already ruled out null, so !! does not throw here.
                navigationUrl.value = buttonConfig.buttonNavUrl!!
            } else {
                onButtonClick.invoke(buttonConfig)
            }
        }

        // Priority 2: Fallback to fallback URL
        fallbackExternalSite == true -> {
            openAlertDialog.value = true
            navigationUrl.value = fallbackUrl
        }

        // Priority 3: Otherwise, pass the button config carrying the fallback URL
        else -> onButtonClick.invoke(buttonConfig.copy(buttonNavUrl = fallbackUrl))
    }
}

/**
 * Handles card click events.
 */
internal fun handleCardClick(
    featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel,
    openAlertDialog: MutableState<Boolean>,
    navigationUrl: MutableState<String>,
    onCardClick: (String) -> Unit,
) {
    // A null externalSite falls to the else branch, so it is treated as an internal link.
    val isExternalSite = featureHighlightV2ComponentModel.cardLink?.externalSite
    val navUrl = featureHighlightV2ComponentModel.cardLink?.url.orEmpty()
    // A missing card link or an empty URL makes the click a no-op.
    if (navUrl.isNotEmpty()) {
        when (isExternalSite) {
            true -> {
                openAlertDialog.value = true
                navigationUrl.value = navUrl
            }
            else -> onCardClick.invoke(navUrl)
        }
    }
}

/**
 * Common navigation handling for feature cards.
 * Uses buttonNavUrl, falling back to the card link.
 */
internal fun handleFeatureCardNavigation(
    buttonNavUrl: String?,
    isExternalSite: Boolean?,
    featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel,
    openAlertDialog: MutableState<Boolean>,
    navigationUrl: MutableState<String>,
    onButtonClick: (String) -> Unit,
) {
    // The external flag follows whichever URL was chosen. For example, buttonNavUrl "" and a card
    // link "/offers" with externalSite true opens the dialog for "/offers", and the isExternalSite
    // argument is ignored.
    val navUrl = if (!buttonNavUrl.isNullOrEmpty()) buttonNavUrl else featureHighlightV2ComponentModel.cardLink?.url.orEmpty()
    val externalSite = when {
        !buttonNavUrl.isNullOrEmpty() -> isExternalSite
        else -> featureHighlightV2ComponentModel.cardLink?.externalSite
    }
    // When both URLs are empty, neither the dialog state nor the callback is touched.
    if (navUrl.isNotEmpty()) {
        if (externalSite == true) {
            openAlertDialog.value = true
            navigationUrl.value = navUrl
        } else {
            onButtonClick.invoke(navUrl)
        }
    }
}
