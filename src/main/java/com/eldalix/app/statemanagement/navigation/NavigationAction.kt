/*
 * Navigation action naming a destination, plus optional string key-value data.
 */
package com.eldalix.app.statemanagement.navigation

import com.eldalix.app.core.statemanagement.action.Action

sealed class NavigationAction : Action {
    data class NavigateTo(val navigation: String, val data: Map<String, String> = emptyMap()): NavigationAction()
}
