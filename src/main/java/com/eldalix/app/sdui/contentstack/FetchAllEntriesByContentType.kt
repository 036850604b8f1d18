/*
 * Fetches entries for several content types concurrently, one async child per map key, and gathers
 * them into one map keyed by content type. Any child failure cancels the siblings, and the whole
 * call returns Response.Exception.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.model.util.Response
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

suspend fun fetchAllEntriesByContentType(
    referenceMap: Map<String, List<String>>,
    repository: ContentstackDeliveryRepositoryImpl
): Response<Map<String, List<JSONObject>>> {
    if (referenceMap.isEmpty()) return Response.Success(emptyMap())

    val resultMap = mutableMapOf<String, List<JSONObject>>()
    return try {
        coroutineScope {
            referenceMap.map { (contentType, uids) ->
                async {
                    fetchEntriesForContentType(uids, contentType, repository, resultMap)
                }
            }.awaitAll()
        }
        // resultMap is read only after awaitAll, so every child has finished writing its key.
        return Response.Success(resultMap)
   }catch (e:Exception){
        Response.Exception(e)
    }
}
