/*
 * Requests the entries of one content type whose uid is in the given list, and stores them in the
 * shared result map under that content type. The uid filter goes out as a JSON "query" parameter
 * next to the repository's delivery queries and headers. Error and Exception results are thrown,
 * not stored, so the caller sees the failure.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.result.NetworkResult
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import org.json.JSONObject

internal suspend fun fetchEntriesForContentType(
    uids: List<String>,
    contentTypeUid: String,
    repository: ContentstackDeliveryRepositoryImpl,
    resultMap: MutableMap<String, List<JSONObject>>
) {

    // For uids ["a","b"] the query serializes to {"uid":{"$in":["a","b"]}}.
    val queryMap: Map<String, Any> = mapOf(
        "uid" to mapOf("\$in" to uids)
    )
    val queryJsonString = Gson().toJson(queryMap)

    val endpointUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/$contentTypeUid/entries"

    // Execute request
    val netRequest = repository.networkClient.createRequest(
        environmentInfo = EnvironmentInfo(
            baseUrl = "https://${repository.uriUtil.getHost(endpointUrl)}/"
        ),
        endpointInfo = EndpointInfo(
            path = repository.uriUtil.getPath(endpointUrl)?.removePrefix("/"),
            methods = listOf("GET")
        )
    )

    // first() takes only the first result the request flow emits.
    val result = netRequest.executeApi(
        queryMap = repository.getDeliveryQueries() + ("query" to queryJsonString),
        headers = repository.getDeliveryHeaders()
    ).first()

    when (result) {
        is NetworkResult.Success -> {
            val response = result.data
            // A null body becomes "{}", which has no "entries" array, so an empty list is stored.
            val dataJsonString = response.body?.toString() ?: "{}"
            val jsonObject = Gson().fromJson(dataJsonString, JsonObject::class.java)
            val jsonArray = jsonObject.getAsJsonArray("entries") ?: JsonArray()
            val entryList = jsonArray.map { JSONObject(it.toString()) }
            // Several fetches from fetchAllEntriesByContentType run at once and write this same
            // map, so writes are serialized on it.
            synchronized(resultMap) {
                resultMap[contentTypeUid] = entryList
            }
        }
        is NetworkResult.Error -> {
            val errorMessage = try { result.msg ?: "Unknown" } catch (e: Exception) { "Error reading error body" }
            throw Exception("Error fetching $contentTypeUid: $errorMessage")
        }
        is NetworkResult.Exception -> throw result.e
    }

}
