/*
 * Runs save-to-list actions for products against a repository and turns each repository flow of
 * Response values into observable UI state. Fetching lists reports through saveToListState, while
 * adding, creating and removing report through apiState. Each method first gets an auth token from
 * blankUtil. A failed or null token publishes an error and returns before the repository is
 * called. createList moves into addToList once the list exists, so apiState ends on the result of
 * adding the item. Each method suspends until it has collected its repository flow to completion.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.model.network.AddRemoveListRequest
import com.eldalix.app.core.model.network.CreateListRequest
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.data.repository.ProductSaveToListRepository
import com.eldalix.app.sdui.presentation.model.FetchListModel
import com.eldalix.app.sdui.presentation.model.Item
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductSaveToListUseCaseImpl @Inject constructor(
    private val blankUtil: BlankUtil,
    private val repository: ProductSaveToListRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : SaveToListUseCase {

    /**
     * These fixed values go into every request: each add sends quantity 1 with these type and
     * addToList labels.
     */
    private val myFavItem = "My Fav Item"
    private val wishList = "WishList"
    private val costcoItemListEntry = "CostcoItemListEntry"
    private val quantity = 1


    private val _saveToListState = MutableStateFlow<SaveToListState>(SaveToListState.Idle)
    /**
     * The public property is the same MutableStateFlow instance as the backing field, so observers
     * see every assignment made below.
     */
    override val saveToListState: MutableStateFlow<SaveToListState> = _saveToListState
    private val _apiState = MutableStateFlow<ApiState>(ApiState.Idle)
    override val apiState: MutableStateFlow<ApiState> = _apiState

    override suspend fun addToList(listId: String, listName: String, itemNumber: String) {
        // A null token state is handled the same as a Failure, so Loading is never set when there
        // is no token.
        val token = when (val tokenState = blankUtil.getToken()) {
            is AuthTokenState.Success -> tokenState.token
            is AuthTokenState.Failure, null -> {
                _apiState.value = ApiState.Error()
                return
            }
        }
        _apiState.value = ApiState.Loading
        val request = AddRemoveListRequest(
            itemNumber = itemNumber,
            quantity = quantity,
            addToList = myFavItem,
            type = costcoItemListEntry
        )

        repository.addItemToList(token, request, listId).map { result: Response<Item> ->
            if (result is Response.Success) {
                // On success the state carries the list name, the list id and the lineItemId of
                // the returned Item.
                ApiState.Completed.Created(listName, listId, result.data.lineItemId)
            } else {
                ApiState.Error()
            }
        }.catch{ _apiState.value = ApiState.Error() }
         .flowOn(ioDispatcher)
         .collect { _apiState.value = it }

    }

    override suspend fun createList(title: String, itemNumber: String) {

        val token = when (val tokenState = blankUtil.getToken()) {
            is AuthTokenState.Success -> tokenState.token
            is AuthTokenState.Failure, null -> {
                _apiState.value = ApiState.Error()
                return
            }
        }
        _apiState.value = ApiState.Loading

        val request = CreateListRequest(
            type = wishList,
            title = title,
            addToList = myFavItem
        )

        // The map lambda runs on ioDispatcher because flowOn comes after it, so the nested
        // addToList call also runs there.
        repository.createList(token, request).map { result: Response<FetchListModel> ->
            when (result) {
                is Response.Success -> {
                    val list = result.data
                    if (list != null) {
                        ApiState.Idle
                        // addToList publishes its own state to apiState
                        addToList(list.id, title, itemNumber)
                    } else{
                        ApiState.Error()
                    }
                }

                is Response.Error -> ApiState.Error("${result.code}")
                else -> ApiState.Error()
            }
        }.catch{ _apiState.value = ApiState.Error() }
         .flowOn(ioDispatcher)
         .collect {
               // Values that are not ApiState are skipped, such as the Unit returned by the nested
               // addToList call. This keeps the state that addToList already published from being
               // overwritten.
               if(it !is ApiState)return@collect
               _apiState.value = it
         }

    }

    override suspend fun fetchAllLists() {
        // Loading is set before the token lookup. On a token failure the state therefore goes
        // straight from Loading to Error with an empty message.
        _saveToListState.value = SaveToListState.Loading
        val token = when (val tokenState = blankUtil.getToken()) {
            is AuthTokenState.Success -> tokenState.token
            is AuthTokenState.Failure, null -> {
                _saveToListState.value = SaveToListState.Error(message = "")
                return
            }
        }

        repository.fetchAllLists(token).map {  res: Response<List<FetchListModel>> ->
            when (res) {
                is Response.Success -> SaveToListState.Ready(res.data)
                is Response.Error -> SaveToListState.Error(res.message)
                else -> SaveToListState.Error("")
            }
        }.catch{  _saveToListState.value = SaveToListState.Error(message = "") }
             .flowOn(ioDispatcher)
             .collect {  state: SaveToListState -> _saveToListState.value = state }

    }

    override suspend fun removeFromList(
        listId: String,
        itemNumber: String,
        listName: String
    ) {
        val token = when (val tokenState = blankUtil.getToken()) {
            is AuthTokenState.Success -> tokenState.token
            is AuthTokenState.Failure, null -> {
                _apiState.value = ApiState.Error()
                return
            }
        }

        _apiState.value = ApiState.Loading

        // The header map repeats the token under Authorization and takes Accept-Language from the
        // device locale, for example "en-US".
        val header = mapOf(
            "client-id" to "YOUR_CLIENT_ID",
            "Authorization" to token,
            "ContentType" to "application/json",
            "User-Agent" to "device/Android",
            "Accept-Language" to Locale.getDefault().toLanguageTag(),
        )

        // Here flowOn comes before map, so only the repository flow runs on ioDispatcher. The map,
        // catch and collect steps run in the caller's context.
        repository.removeItemFromList(token, listId, itemNumber, header)
            .flowOn(ioDispatcher)
            .map {res: Response<*> ->
                if (res is Response.Success<*>) {
                    ApiState.Completed.Removed(listName)
                } else {
                    // Failures carry the list name, so the UI can tell which list the removal
                    // failed on.
                    ApiState.Error(listName)
                }
            }
            .catch{ _apiState.value = ApiState.Error(listName) }
            .collect { _apiState.value = it}


    }
}
