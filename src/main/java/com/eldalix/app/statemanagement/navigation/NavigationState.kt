/*
 * Navigation state: the destination name and the string data passed with it.
 */
package com.eldalix.app.statemanagement.navigation

import com.eldalix.app.core.statemanagement.state.State

sealed class NavigationState : State {
    data class NavigateTo(
        val name: String,
        val data: Map<String, String> = emptyMap()
    ) : NavigationState()
}
