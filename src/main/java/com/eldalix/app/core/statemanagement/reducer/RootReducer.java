/*
 * Registry contract: reducers are registered under string names, and handleReducer turns a state
 * and an action into a non-null State.
 */
package com.eldalix.app.core.statemanagement.reducer;

import com.eldalix.app.core.statemanagement.action.Action;
import com.eldalix.app.core.statemanagement.state.State;

import org.jetbrains.annotations.NotNull;

public interface RootReducer {
    void registerReducer(@NotNull String name, @NotNull Reducer reducer);

    @NotNull
    State handleReducer(@NotNull State state, @NotNull Action action);
}
