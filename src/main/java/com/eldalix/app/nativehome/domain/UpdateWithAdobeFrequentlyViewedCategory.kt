/*
 * Requests the Adobe frequently viewed category data for the given screen model through
 * getBffResponse and passes the result to handleErrorOrException, then updates the home screen
 * flow only when the ad flag holds true.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.jvm.internal.Ref

internal suspend fun NativeHomeUseCaseImpl.updateWithAdobeFrequentlyViewedCategory(
    model: ScreenModel,
    isAdButlerResponseDisplayed: Ref.BooleanRef,
) {
    handleErrorOrException(getBffResponse(
        model = model,
        bffUseCase = bffUseCase,
        bffResponseType = BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY,
    ))

    // The flag is read only after the awaited request, so its value at that moment decides; when
    // false, the flow keeps its current value.
    if (!isAdButlerResponseDisplayed.element) return

    homeScreenComponentModelFlow.value =
        model.mapToScreenComponentModel(mutex).updateListItems()
}
