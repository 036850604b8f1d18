/*
 * Converts an upstream failure into a Response.Error holding the throwable's message and emits it
 * downstream.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.data.model.ValidateMembership
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.FlowCollector

private suspend fun dmcApiErrorHandler(
    collector: FlowCollector<Response<out ValidateMembership>>,
    cause: Throwable,
) {
    // Emitting instead of rethrowing lets the flow end with a value; a null message passes through
    // as null.
    collector.emit(
        Response.Error<Nothing>(
            message = cause.message,
        ),
    )
}
