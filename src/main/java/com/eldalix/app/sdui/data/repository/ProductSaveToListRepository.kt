package com.eldalix.app.sdui.data.repository

import com.eldalix.app.core.model.network.AddRemoveListRequest
import com.eldalix.app.core.model.network.CreateListRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.presentation.model.FetchListModel
import com.eldalix.app.sdui.presentation.model.Item
import kotlinx.coroutines.flow.Flow
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface ProductSaveToListRepository {

    /**
     * These are Kotlin suspend functions seen from Java. The trailing Continuation and the Object
     * return type mean a call can return the suspension marker instead of the flow.
     */
    suspend fun createList(token: String, listRequest: CreateListRequest): Flow<Response<FetchListModel>>

    suspend fun fetchAllLists(token: String): Flow<Response<List<FetchListModel>>>

    suspend fun addItemToList(token: String, listRequest: AddRemoveListRequest, listId: String): Flow<Response<Item>>

    /**
     * The token is sent as the Authorization header. itemId fills the {entryId} path segment, and
     * the header map adds further headers.
     */
    @DELETE(value = "baskets/lists/{listId}/entries/{entryId}")
    suspend fun removeItemFromList(
        @Header(value = "Authorization") token: String,
        @Path(value = "listId") listId: String,
        @Path(value = "entryId") itemId: String,
        @HeaderMap headers: Map<String, String>
    ): Flow<Response<String>>
}
