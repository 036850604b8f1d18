package com.raizlabs.android.coreutils.functions;

/**
 * Replacement for Raizlabs CoreUtils' Predicate (no registry serves it): a yes/no test of one item.
 */
public interface Predicate<T> {
    boolean evaluate(T item);
}
