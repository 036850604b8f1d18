/*
 * Gives search page responses a suspending invoke operator, the same call shape as the other
 * handlers here.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto

class SearchPageResponseHandler() {
    suspend operator fun invoke(response: Response<SearchPageDto?>) {
        // The response is not used
    }
}
