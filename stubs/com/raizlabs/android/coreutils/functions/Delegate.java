package com.raizlabs.android.coreutils.functions;

/**
 * Replacement for the Raizlabs CoreUtils callback (no registry serves the library): one method that
 * takes the value handed on.
 */
public interface Delegate<T> {
    void execute(T data);
}
