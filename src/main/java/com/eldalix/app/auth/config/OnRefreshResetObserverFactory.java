/*
 * Builds a State Observer bound to a given AuthConfigProvider. AuthConfigProviderImpl receives
 * this factory through its constructor.
 */
package com.eldalix.app.auth.config;

import com.eldalix.app.core.statemanagement.state.Observer;
import com.eldalix.app.core.statemanagement.state.State;

import org.jetbrains.annotations.NotNull;

public interface OnRefreshResetObserverFactory {
   @NotNull
   Observer<State> createObserver(@NotNull AuthConfigProvider authConfigProvider);
}
