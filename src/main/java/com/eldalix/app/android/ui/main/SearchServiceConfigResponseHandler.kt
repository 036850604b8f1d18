/*
 * Gives search service config responses a suspending invoke operator, matching the call shape of
 * the other handlers.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.search.SearchServiceConfigDto

class SearchServiceConfigResponseHandler() {
    suspend operator fun invoke(response: Response<SearchServiceConfigDto?>) {
        // The response is not used
    }
}
