/*
 * Handles one BFF response. On success it merges the data into the screen model. On error or
 * exception it logs the failure. In every case it then rebuilds the screen component model and
 * publishes it with the search config and the search-rule flag. Each screen model access passes
 * the use case's mutex.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItems
import com.eldalix.app.sdui.util.BffResponseType

class HandleResponseLambda(
    val curationType: BffResponseType,
    val useCase: NativeSearchUseCaseImpl,
    val screenModel: ScreenModel,
    val searchConfig: SearchConfig,
    val isSearchRuleContent: Boolean
) {
    suspend operator fun invoke(response: Response<BffResponseDto>) {
        when (response) {
            is Response.Loading -> {}
            is Response.Success -> {
                // Only CRITEO responses are turned into a Criteo API model and mapped to search
                // item components, and that model is passed as an extra argument to
                // updateScreenModel.
                if (curationType == BffResponseType.CRITEO) {
                    val criteoApiModel = useCase.handleCriteoApiSuccess(response.data)
                    useCase.mapIngridItemsToSearchItemComponentModel(response.data)
                    useCase.bffUseCase.updateScreenModel(
                        curationType,
                        response.data,
                        screenModel,
                        useCase.mutex,
                        criteoApiModel
                    )
                } else {
                    useCase.bffUseCase.updateScreenModel(
                        curationType,
                        response.data,
                        screenModel,
                        useCase.mutex
                    )
                }
            }

            is Response.Error -> {
                // The RuntimeException only carries the code and message to the logger and is
                // never thrown.
                useCase.logger.error(
                    "NativeSearchUseCaseImpl",
                    "BFF Layer API Error",
                    RuntimeException("BFF Layer API Error: code = ${response.code}, message = ${response.message}")
                )
            }

            is Response.Exception -> {
                useCase.logger.error(
                    "NativeSearchUseCaseImpl"
                    , "BFF Layer API Exception"
                    , response.e)
            }
        }

        // This runs after every branch, including Loading, so the screen is republished even when
        // the response changed nothing.
        var screenConfigModel =
            screenModel.mapToScreenComponentModel(useCase.mutex)

        val isPersonalizedAdvertisingOn = useCase.cookieUtil.isPersonalizedAdvertisingOn()
        // If updateListItems returns null, the !! throws a NullPointerException and nothing is
        // published.
        screenConfigModel = screenConfigModel.updateListItems(isPersonalizedAdvertisingOn)!!
        useCase.updateScreenSdUiComponentModel(
            screenConfigModel,
            searchConfig,
            isSearchRuleContent
        )
    }
}
