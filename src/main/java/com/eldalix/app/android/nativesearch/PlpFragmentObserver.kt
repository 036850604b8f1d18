/*
 * Adapts a Boolean callback into a LiveData Observer that forwards each change straight to that
 * callback.
 */
package com.eldalix.app.android.nativesearch

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a plain function; equality follows the wrapped function.
internal class PlpFragmentObserver(private val function: (Boolean) -> Unit) : Observer<Boolean>,
    FunctionAdapter {
    override fun onChanged(value: Boolean) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any observer that is also a FunctionAdapter with the same delegate counts as equal, and
     * hashCode matches it, so two wrappers around one function instance are interchangeable.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
