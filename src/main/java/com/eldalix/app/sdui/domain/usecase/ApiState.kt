/*
 * Save-to-list call state: idle, loading, error with an optional message, or completed as a
 * created or removed list entry.
 */
package com.eldalix.app.sdui.domain.usecase

sealed interface ApiState  {
    object Idle: ApiState
    object Loading: ApiState

    class Error(var message: String? = null) : ApiState
    sealed interface Completed: ApiState {

        class Created(val listName: String, val listId: String, val entryId: String) : Completed
        class Removed(val listName: String) : Completed
    }
}
