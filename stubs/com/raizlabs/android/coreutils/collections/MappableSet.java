package com.raizlabs.android.coreutils.collections;

import com.raizlabs.android.coreutils.functions.Delegate;

import java.util.HashSet;
import java.util.Set;

/**
 * Replacement for the Raizlabs CoreUtils set (no registry serves the library): a thread-safe set whose
 * map runs a delegate on a copy of its members, so a delegate may add or remove members.
 */
public class MappableSet<T> {
    private final Set<T> members = new HashSet<>();

    public synchronized boolean add(T item) {
        return members.add(item);
    }

    public synchronized boolean remove(T item) {
        return members.remove(item);
    }

    public synchronized int size() {
        return members.size();
    }

    public void map(Delegate<T> delegate) {
        Set<T> copy;
        synchronized (this) {
            copy = new HashSet<>(members);
        }
        for (T item : copy) {
            delegate.execute(item);
        }
    }
}
