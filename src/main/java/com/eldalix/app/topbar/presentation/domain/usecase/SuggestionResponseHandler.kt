/*
 * Maps a suggestion fetch Response onto impl's suggestion state: Success goes through
 * SuggestionsResultUpdate, Loading through SuggestionsLoadingUpdate, and every other variant
 * through SuggestionsErrorUpdate. Each write runs inside withContext on impl's mainDispatcher, so
 * the shared state is changed there rather than on the caller's dispatcher.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.grs.model.TypeAheadSuggestionDto
import com.eldalix.app.model.util.Response
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal class SuggestionResponseHandler(
    private val impl: TypeAheadUsecaseImpl,
) {

    suspend fun execute(response: Response<TypeAheadSuggestionDto>) {
        // Only CancellationException is caught; any other exception from the updates reaches the
        // caller.
        try {
            when (response) {
                is Response.Success -> {
                    // Null lists in the DTO become empty, so a Success without suggestions can
                    // still end as Error downstream.
                    val suggestions = response.data.suggestions ?: emptyList()
                    val warehouseLocations = response.data.suggestedWarehouseLocations ?: emptyList()

                    withContext(impl.mainDispatcher) {
                        SuggestionsResultUpdate(
                            impl = impl,
                            suggestions = suggestions,
                            warehouseLocations = warehouseLocations,
                        ).execute()
                    }
                }

                is Response.Loading -> {
                    withContext(impl.mainDispatcher) {
                        SuggestionsLoadingUpdate(impl = impl).execute()
                    }
                }

                else -> {
                    withContext(impl.mainDispatcher) {
                        SuggestionsErrorUpdate(impl = impl).execute()
                    }
                }
            }
        } catch (_: CancellationException) {
            // Cancellation is swallowed; nothing else to do.
        }
    }
}
