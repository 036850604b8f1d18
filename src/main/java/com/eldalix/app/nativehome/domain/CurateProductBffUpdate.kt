/*
 * Requests the curate-product BFF response for the cached screen, then publishes that screen to
 * the home flow when the shared AdButler flag is set.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.jvm.internal.Ref

internal suspend fun NativeHomeUseCaseImpl.curateProductBffUpdate(
    cachedScreen: ScreenModel,
    isAdButlerResponseDisplayed: Ref.BooleanRef,
) {
    // Unlike the AdButler update, this neither writes the home cache nor changes the shared flag.
    handleErrorOrException(getBffResponse(cachedScreen, bffUseCase, BffResponseType.CURATE_PRODUCT))
    // The screen is only refreshed once the AdButler response has been shown.
    if (isAdButlerResponseDisplayed.element) {
        homeScreenComponentModelFlow.value =
            cachedScreen.mapToScreenComponentModel(mutex).updateListItems()
    }
}
