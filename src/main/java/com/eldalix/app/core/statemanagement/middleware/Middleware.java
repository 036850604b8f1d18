/*
 * Contract for a step that receives an action and the store and returns the action to use in its
 * place, never null and possibly the same object.
 */
package com.eldalix.app.core.statemanagement.middleware;

import com.eldalix.app.core.statemanagement.action.Action;
import com.eldalix.app.core.statemanagement.state.State;
import com.eldalix.app.core.statemanagement.store.Store;

import org.jetbrains.annotations.NotNull;

public interface Middleware {
    @NotNull
    Action applyMiddleware(@NotNull Action action, @NotNull Store<? extends State> store);
}
