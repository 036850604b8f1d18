/*
 * Immutable state whose isRefresh flag the REFRESH action sets to true.
 */
package com.eldalix.app.statemanagement.configuration

import com.eldalix.app.core.statemanagement.state.State

data class ConfigurationState(
    val isRefresh: Boolean
) : State {
}
