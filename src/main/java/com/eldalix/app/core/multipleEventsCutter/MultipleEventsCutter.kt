/*
 * Passes the composed content a manager that feeds event lambdas into a shared flow, and runs only
 * the last lambda of each burst once 300 ms pass without a newer one.
 */
package com.eldalix.app.core.multipleEventsCutter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

/**
 * Composable function hook to cut out multiple event clicks happening during a short period of time
 */
@Composable
fun <T> multipleEventsCutter(
    content: @Composable (MultipleEventsCutterManager) -> T
): T {
    // One slot with DROP_OLDEST means tryEmit never fails, and a newer event replaces one still
    // pending.
    val handler = remember { MutableSharedFlow<() -> Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }
    val manager = remember(handler){
        MultipleEventsCutterManager { event ->
            handler.tryEmit(event)
        }
    }
    val result = content(manager)
    LaunchedEffect(true){
        handler
            .debounce(300L)
            .collect { event ->  event() }
    }
    return result
}
