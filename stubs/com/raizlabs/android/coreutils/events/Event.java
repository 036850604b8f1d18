package com.raizlabs.android.coreutils.events;

import com.raizlabs.android.coreutils.functions.Delegate;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement for the Raizlabs CoreUtils event (no registry serves the library): raiseEvent calls each
 * listener, in the order they were added, with the value raised.
 */
public class Event<T> {
    private final CopyOnWriteArrayList<Delegate<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Delegate<T> listener) {
        listeners.addIfAbsent(listener);
    }

    public boolean removeListener(Delegate<T> listener) {
        return listeners.remove(listener);
    }

    public void raiseEvent(T args) {
        for (Delegate<T> listener : listeners) {
            listener.execute(args);
        }
    }
}
