/*
 * Adapts a plain function to a LiveData Observer by passing each delivered value straight to that
 * function.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped function, so two adapters built around one function
        // compare equal.
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // Hashes the wrapped function to stay consistent with equals.
        return this.getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun onChanged(t: Any?) {
        this.function(t)
    }
}
