package com.eldalix.app.core.statemanagement.store

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.middleware.Middleware
import com.eldalix.app.core.statemanagement.reducer.RootReducer
import com.eldalix.app.core.statemanagement.state.State
import javax.inject.Singleton

/**
 * Represents the application store within the Store Management pattern.
 */
@Singleton
class Store<S : State>(
    private val reducer: RootReducer,
    private val initialState: S,
    private val middlewares: List<Middleware> = emptyList()
) {

    /**
     * This unchecked cast lets middlewares receive the store as Store<State> whatever S is.
     */
    private val store: Store<State> = this as Store<State>

    var state: S = initialState
        private set

    /**
     * The current state, for callers that read it through a call rather than the property.
     */
    @JvmName("currentState")
    fun getState(): S = state

    private fun executeMiddleware(action: Action): Action {
        return getNextMiddleware(0, action)
    }

    /**
     * Passes the [action] through the middlewares from [nextIndex] onwards
     * and returns the resulting [Action].
     */
    private fun getNextMiddleware(nextIndex: Int, action: Action): Action {
        // Each middleware gets the action returned by the one before it. With an empty list, the
        // original action reaches the reducer unchanged.
        return if (nextIndex == middlewares.size) {
            return action
        } else {
            getNextMiddleware(
                nextIndex + 1,
                middlewares[nextIndex].applyMiddleware(
                    action,
                    store
                )
            )
        }
    }

    fun dispatch(action: Action) {
        // Middlewares run before the reducer, so it sees their final action rather than the
        // dispatched one.
        val nextAction = executeMiddleware(action)
        val nextState = reducer.handleReducer(state, nextAction)
        // This unchecked cast assumes the root reducer returns the same state type S.
        state = nextState as S
    }
}
