/*
 * Resets the auth config provider each time it observes a configuration state marked as a refresh.
 */
package com.eldalix.app.auth.config

import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.configuration.ConfigurationState

internal class OnRefreshResetObserver(
    val authConfigProvider: AuthConfigProvider
) : Observer<State> {

    override fun onUpdate(state: State) {
        // Any other state, or a configuration update that isn't a refresh, leaves the provider
        // untouched.
        if (state is ConfigurationState && state.isRefresh) {
            authConfigProvider.reset()
        }
    }
}
