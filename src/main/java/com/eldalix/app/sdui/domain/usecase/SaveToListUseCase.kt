package com.eldalix.app.sdui.domain.usecase

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Results come back through the two state flows. Each suspend operation itself completes with only
 * Unit.
 */
interface SaveToListUseCase {

    val saveToListState: MutableStateFlow<SaveToListState>

    val apiState: MutableStateFlow<ApiState>

    /**
     * Seen from Java, these are Kotlin suspend functions. The trailing Continuation receives the
     * completion, and the Object return may be the suspension marker rather than a value.
     */
    suspend fun fetchAllLists()

    suspend fun addToList(itemId: String, listId: String, listItemName: String)

    suspend fun createList(listName: String, listDescription: String)

    /**
     * addToList takes itemId before listId, while this method takes listId first. All arguments
     * are Strings, so swapping them still compiles.
     */
    suspend fun removeFromList(listId: String, listItemId: String, listItemName: String)
}
