/*
 * Requests the Adobe Target curated ad data for the given screen model, hands the result to
 * handleErrorOrException, and republishes the home screen components only while the ad flag is
 * true.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.jvm.internal.Ref

internal suspend fun NativeHomeUseCaseImpl.updateWithAdobeTargetCuratedAd(
    model: ScreenModel,
    isAdButlerResponseDisplayed: Ref.BooleanRef,
) {
    handleErrorOrException(getBffResponse(
        model = model,
        bffUseCase = bffUseCase,
        bffResponseType = BffResponseType.ADOBE_TARGET_CURATED_AD,
    ))

    // Checked after the request finishes, so an unset flag means the fetched data changes nothing
    // in homeScreenComponentModelFlow.
    if (!isAdButlerResponseDisplayed.element) return

    homeScreenComponentModelFlow.value =
        model.mapToScreenComponentModel(mutex).updateListItems()
}
