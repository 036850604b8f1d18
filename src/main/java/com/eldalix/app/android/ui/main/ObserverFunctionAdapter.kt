package com.eldalix.app.android.ui.main

import androidx.lifecycle.Observer

/**
 * Adapts a function to [Observer].
 *
 * @param function The function acting as a singular override for onChanged.
 */
internal class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around equal functions count
     * as one observer.
     */
    override fun equals(other: Any?): Boolean = (other as? ObserverFunctionAdapter<*>)?.let { return (function == it.function) } ?: false

    override fun hashCode(): Int = function.hashCode()
}
