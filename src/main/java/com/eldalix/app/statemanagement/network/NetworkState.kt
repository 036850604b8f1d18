package com.eldalix.app.statemanagement.network

import com.eldalix.app.core.statemanagement.state.State

/**
 * File name: NetworkState.kt
 * Description: Declaration of different Network States
 */
data class NetworkState(
    val isConnectionAvailable: Boolean
) : State
