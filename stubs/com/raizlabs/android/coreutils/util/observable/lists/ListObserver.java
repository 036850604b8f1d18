package com.raizlabs.android.coreutils.util.observable.lists;

/**
 * Replacement for Raizlabs CoreUtils' ListObserver (no registry serves it): the listeners of a list's changes.
 */
public interface ListObserver<T> {
    void addListener(ListObserverListener<T> listener);

    boolean removeListener(ListObserverListener<T> listener);
}
