package com.eldalix.app.auth.config

import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import javax.inject.Inject
import javax.inject.Singleton

/**
 * OnRefreshResetObserverFactoryImpl is a concrete implementation of the OnRefreshResetObserverFactory.
 * It provides an implementation of the createObserver method that creates an instance of OnRefreshResetObserver.
 */
@Singleton
class OnRefreshResetObserverFactoryImpl @Inject constructor() :
  OnRefreshResetObserverFactory {

  /**
   * Provides an Observer instance for the specified AuthConfigProvider.
   *
   * @param authConfigProvider The AuthConfigProvider used for application configuration.
   * @return An Observer instance for state changes.
   */
  override fun createObserver(authConfigProvider: AuthConfigProvider): Observer<State> =
    OnRefreshResetObserver(authConfigProvider)
}
