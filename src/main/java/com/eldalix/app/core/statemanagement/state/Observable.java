/*
 * Observer registry in which addObserver returns an int index, and removeObserver later takes that
 * index to remove the observer.
 */
package com.eldalix.app.core.statemanagement.state;

import org.jetbrains.annotations.NotNull;

public interface Observable<S extends State> {
    int addObserver(@NotNull Observer<? extends S> observer);

    void removeObserver(int index);

    void removeAllObserver();

    void notifyObservers(@NotNull S state);
}
