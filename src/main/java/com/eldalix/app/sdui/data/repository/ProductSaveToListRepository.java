/*
 * Declares saved-list operations as Kotlin suspend functions: each takes a Continuation and
 * returns Object, which is either the result or the suspension marker, and the result is a Flow of
 * Response values.
 */
package com.eldalix.app.sdui.data.repository;

import com.eldalix.app.core.model.network.AddRemoveListRequest;
import com.eldalix.app.core.model.network.CreateListRequest;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.sdui.presentation.model.FetchListModel;
import com.eldalix.app.sdui.presentation.model.Item;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface ProductSaveToListRepository {

    @Nullable
    Object createList(@NotNull()
    String token, @NotNull()
    CreateListRequest listRequest, @NotNull()
    Continuation<? super Flow<? extends Response<FetchListModel>>> $completion);

    @Nullable
    Object fetchAllLists(@NotNull()
    String token, @NotNull()
    Continuation<? super Flow<? extends Response<List<FetchListModel>>>> $completion);

    /**
     * The target list is named by listId, separately from the request body.
     */
    @Nullable
    Object addItemToList(@NotNull()
    String token, @NotNull()
    AddRemoveListRequest listRequest, @NotNull()
    String listId, @NotNull()
    Continuation<? super Flow<? extends Response<Item>>> $completion);

    /**
     * Retrofit binding: token becomes the Authorization header, listId and itemId fill the path,
     * and every entry of the headers map is sent as an extra header.
     */
    @DELETE(value = "baskets/lists/{listId}/entries/{entryId}")
    @Nullable
    Object removeItemFromList(@Header(value = "Authorization")
    @NotNull()
    String token, @Path(value = "listId")
    @NotNull()
    String listId, @Path(value = "entryId")
    @NotNull()
    String itemId, @HeaderMap()
    @NotNull()
    Map<String, String> headers, @NotNull()
    Continuation<? super Flow<? extends Response<String>>> $completion);
}
