package com.eldalix.app.sdui.data.repository

import com.eldalix.app.core.model.network.AddRemoveListRequest
import com.eldalix.app.core.model.network.BaseRequest
import com.eldalix.app.core.model.network.CreateListRequest
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.presentation.model.FetchListModel
import com.eldalix.app.sdui.presentation.model.Item
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The list service calls of [ProductSaveToListRepository] through the app's [NetworkClient]. Each
 * endpoint is looked up by its path template in the network config (base URL, allowed methods);
 * the {listId} and {entryId} segments are filled in here.
 */
class ProductSaveToListRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient
) : ProductSaveToListRepository {

    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun createList(
        token: String,
        listRequest: CreateListRequest
    ): Flow<Response<FetchListModel>> =
        call(LISTS, HTTPMethod.POST, emptyMap(), listRequest, authHeaders(token)) {
            json.decodeFromJsonElement(FetchListModel.serializer(), it)
        }

    override suspend fun fetchAllLists(token: String): Flow<Response<List<FetchListModel>>> =
        call(LISTS, HTTPMethod.GET, emptyMap(), null, authHeaders(token)) {
            json.decodeFromJsonElement(kotlinx.serialization.builtins.ListSerializer(FetchListModel.serializer()), it)
        }

    override suspend fun addItemToList(
        token: String,
        listRequest: AddRemoveListRequest,
        listId: String
    ): Flow<Response<Item>> =
        call(LIST_ENTRIES, HTTPMethod.POST, mapOf("{listId}" to listId), listRequest, authHeaders(token)) {
            json.decodeFromJsonElement(Item.serializer(), it)
        }

    override suspend fun removeItemFromList(
        token: String,
        listId: String,
        itemId: String,
        headers: Map<String, String>
    ): Flow<Response<String>> =
        call(
            LIST_ENTRY, HTTPMethod.DELETE, mapOf("{listId}" to listId, "{entryId}" to itemId), null,
            headers + authHeaders(token)
        ) { it.toString() }

    private fun authHeaders(token: String) = mapOf("Authorization" to token)

    private fun <T> call(
        endpoint: String,
        method: HTTPMethod,
        pathValues: Map<String, String>,
        body: BaseRequest?,
        headers: Map<String, String>,
        decode: (JsonElement) -> T
    ): Flow<Response<T>> = flow {
        val request = try {
            networkClient.createRequest(endpoint, method).apply {
                pathValues.forEach { (key, value) -> endPoint = endPoint?.replace(key, value) }
            }
        } catch (e: Exception) {
            emit(Response.Exception(e))
            return@flow
        }
        request.executeApi(request = body, headers = headers).collect { result ->
            when (result) {
                is NetworkResult.Success -> {
                    val responseBody = result.data.body
                    if (responseBody == null) {
                        emit(Response.Error(result.data.code, result.data.errorBody))
                    } else {
                        emit(
                            try {
                                Response.Success(decode(responseBody))
                            } catch (e: Exception) {
                                Response.Exception(e)
                            }
                        )
                    }
                }
                is NetworkResult.Error -> emit(Response.Error(result.code, result.msg))
                is NetworkResult.Exception -> emit(Response.Exception(result.e))
            }
        }
    }

    private companion object {
        const val LISTS = "baskets/lists"
        const val LIST_ENTRIES = "baskets/lists/{listId}/entries"
        const val LIST_ENTRY = "baskets/lists/{listId}/entries/{entryId}"
    }
}
