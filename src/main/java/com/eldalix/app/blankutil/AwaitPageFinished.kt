/*
 * Suspends until onPageFinishedFlow emits and returns that first emitted value.
 */
package com.eldalix.app.blankutil

import kotlinx.coroutines.flow.first

private suspend fun BlankUtilImpl.awaitPageFinished(): Int {
    return onPageFinishedFlow.first()
}
