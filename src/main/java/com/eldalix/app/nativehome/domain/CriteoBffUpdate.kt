/*
 * Requests the Criteo BFF response for the cached screen, then publishes that screen only if the
 * AdButler update has already set the shared flag.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.jvm.internal.Ref

internal suspend fun NativeHomeUseCaseImpl.criteoBffUpdate(
    cachedScreen: ScreenModel,
    isAdButlerResponseDisplayed: Ref.BooleanRef,
) {
    handleErrorOrException(getBffResponse(
        cachedScreen,
        bffUseCase,
        BffResponseType.CRITEO,
    ))

    // While the flag is false, this call publishes nothing, and it never writes the home cache.
    if (isAdButlerResponseDisplayed.element) {
        homeScreenComponentModelFlow.value =
            cachedScreen.mapToScreenComponentModel(mutex).updateListItems()
    }
}
