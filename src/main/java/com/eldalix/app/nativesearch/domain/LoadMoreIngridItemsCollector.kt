/*
 * Hands each BFF load-more response back to NativeSearchUseCaseImpl. Success data goes to its
 * Criteo success handler flagged as a placement, errors and exceptions are logged and then clear
 * the impl's cache, and loading emissions are skipped.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto

class LoadMoreIngridItemsCollector(private val impl: NativeSearchUseCaseImpl) {
    suspend operator fun invoke(response: Response<BffResponseDto>) {
        when (response) {
            is Response.Success -> impl.handleCriteoApiSuccess(response.data, isCriteoPlacement = true)
            is Response.Error -> {
                // An Error carries no throwable, so one is built from the response code and
                // message to give the logger a stack trace.
                impl.logger.error(
                    "NativeSearchUseCaseImpl",
                    "BFF Layer API Error",
                    RuntimeException("BFF Layer API Error: code = ${response.code}, message = ${response.message}")
                )
                impl.clearCache()
            }
            is Response.Exception -> {
                impl.logger.error("NativeSearchUseCaseImpl", "BFF Layer API Exception", response.e)
                impl.clearCache()
            }
            is Response.Loading -> {}
        }
    }
}
