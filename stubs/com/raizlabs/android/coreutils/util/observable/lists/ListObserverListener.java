package com.raizlabs.android.coreutils.util.observable.lists;

/**
 * Replacement for Raizlabs CoreUtils' ListObserverListener (no registry serves it): told when an observed list
 * changes.
 */
public interface ListObserverListener<T> {
    void onGenericChange(ListObserver<T> observer);
}
