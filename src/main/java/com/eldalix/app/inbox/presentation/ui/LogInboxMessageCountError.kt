/*
 * Reports a message-count flow failure by printing it to standard output.
 */
package com.eldalix.app.inbox.presentation.ui

internal fun logInboxMessageCountError(e: Throwable) {
    println("Exception from the flow: $e")
}
