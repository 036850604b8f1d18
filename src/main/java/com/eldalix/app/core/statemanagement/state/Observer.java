/*
 * Callback contract; onUpdate takes a plain State, not the type parameter S.
 */
package com.eldalix.app.core.statemanagement.state;

import org.jetbrains.annotations.NotNull;

public interface Observer<S extends State> {

    void onUpdate(@NotNull State state);
}
