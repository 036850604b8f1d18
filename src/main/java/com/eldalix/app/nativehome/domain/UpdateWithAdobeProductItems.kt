/*
 * Same sequence as the other update functions, but with getAdobeTargetProductMultiItems and the
 * ADOBE_PRODUCT type: fetch, hand the result to handleErrorOrException, then refresh the home
 * screen flow if the ad flag is set.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.jvm.internal.Ref

internal suspend fun NativeHomeUseCaseImpl.updateWithAdobeProductItems(
    model: ScreenModel,
    isAdButlerResponseDisplayed: Ref.BooleanRef,
) {
    handleErrorOrException(getAdobeTargetProductMultiItems(
        model = model,
        bffUseCase = bffUseCase,
        bffResponseType = BffResponseType.ADOBE_PRODUCT,
    ))

    if (!isAdButlerResponseDisplayed.element) return

    // The whole screen model is mapped again with mutex and passed through updateListItems before
    // being assigned to the flow.
    homeScreenComponentModelFlow.value =
        model.mapToScreenComponentModel(mutex).updateListItems()
}
