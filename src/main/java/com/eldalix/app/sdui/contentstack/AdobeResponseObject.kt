/*
 * Keeps the latest response string in a shared flow that replays one value and is fed by emit.
 * Callers can wait for the first response that parses to a JSON object whose "a_b_testing_pages"
 * object contains a given key.
 */
package com.eldalix.app.sdui.contentstack

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

object AdobeResponseObject {

    /**
     * With replay of one, a collector that subscribes after emit still receives the most recent
     * string.
     */
    private val _adobeResponseFlow = MutableSharedFlow<String>(replay = 1)

    // Emits the first response whose "a_b_testing_pages" object contains the given page key.
    fun collectValidAdobeResponse(pageKey: String): Flow<JsonObject> {
        return flow()
            .mapNotNull { responseString ->
                val responseJson = JsonParser.parseString(responseString)
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                val pages = responseJson?.getAsJsonObject("a_b_testing_pages")
                // Yields the whole response rather than the page entry, and null drops responses
                // that lack the key.
                pages?.takeIf { pages.has(pageKey) }?.let { responseJson }
            }
            .take(1)
    }

    fun emit(response: String) {
        _adobeResponseFlow.tryEmit(response)
    }

    fun flow(): SharedFlow<String> = _adobeResponseFlow

}
