/*
 * Requests the AdButler BFF response for the cached screen, stores that screen in the home cache
 * and publishes it to the home flow as a component model.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.jvm.internal.Ref

internal suspend fun NativeHomeUseCaseImpl.adButlerBffUpdate(
    cachedScreen: ScreenModel,
    isAdButlerResponseDisplayed: Ref.BooleanRef,
) {
    handleErrorOrException(getBffResponse(cachedScreen, bffUseCase, BffResponseType.ADBUTLER))
    homeScreenCache.setCache(cachedScreen)

    homeScreenComponentModelFlow.value =
        cachedScreen.mapToScreenComponentModel(mutex).updateListItems()
    // This flag is set last because the Criteo and curate-product updates publish only once it is
    // true.
    isAdButlerResponseDisplayed.element = true
}
