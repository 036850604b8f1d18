package com.raizlabs.android.coreutils.util.observable.lists;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for Raizlabs CoreUtils' SimpleListObserver (no registry serves it): keeps the listeners and tells them
 * of a change.
 */
public class SimpleListObserver<T> implements ListObserver<T> {

    private final List<ListObserverListener<T>> listeners = new ArrayList<>();

    @Override
    public void addListener(ListObserverListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public boolean removeListener(ListObserverListener<T> listener) {
        return listeners.remove(listener);
    }

    public void notifyGenericChange() {
        for (ListObserverListener<T> listener : new ArrayList<>(listeners)) {
            listener.onGenericChange(this);
        }
    }
}
