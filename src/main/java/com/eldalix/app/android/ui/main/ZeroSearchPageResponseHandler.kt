/*
 * Gives zero search page responses a suspending invoke operator, matching the call shape of the
 * other handlers.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto

class ZeroSearchPageResponseHandler() {
    suspend operator fun invoke(response: Response<ZeroSearchPageDto?>) {
        // The response is not used
    }
}
