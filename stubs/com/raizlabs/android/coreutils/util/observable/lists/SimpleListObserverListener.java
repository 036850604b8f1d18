package com.raizlabs.android.coreutils.util.observable.lists;

/**
 * Replacement for Raizlabs CoreUtils' SimpleListObserverListener (no registry serves it): a listener that handles
 * every change in onGenericChange.
 */
public abstract class SimpleListObserverListener<T> implements ListObserverListener<T> {
}
