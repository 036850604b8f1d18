package com.eldalix.app.statemanagement.network

import com.eldalix.app.core.statemanagement.action.Action

/**
 * File name: NetworkAction.kt
 * Description: Declaration of different Network Actions
 */
sealed class NetworkAction: Action {
    /**
     * Carries the latest connectivity flag, which the reducer copies into NetworkState.
     */
    data class ListenConnection(val isConnectionAvailable: Boolean): NetworkAction()
}
