/*
 * Generic reducer contract: given a state and an action, it returns a non-null state of the same
 * type T.
 */
package com.eldalix.app.core.statemanagement.reducer;

import com.eldalix.app.core.statemanagement.action.Action;
import com.eldalix.app.core.statemanagement.state.State;

import org.jetbrains.annotations.NotNull;

public interface Reducer {
    @NotNull
    <T extends State> T execute(@NotNull T state, @NotNull Action action);
}
