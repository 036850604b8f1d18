/*
 * Publishes a fetched AJO screen to the home flow; a response that is not a success, or success
 * with null data, leaves the current value untouched.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel

internal suspend fun NativeHomeUseCaseImpl.applyAjoResponse(response: Response<ScreenModel?>) {
    (response as? Response.Success)?.data?.let { data ->
        homeScreenComponentModelFlow.value =
            data.mapToScreenComponentModel(mutex).updateListItems()
    }
}
