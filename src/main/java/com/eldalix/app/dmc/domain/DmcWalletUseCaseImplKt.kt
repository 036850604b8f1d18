/*
 * Extension helpers for Flow. flowMap applies transform to each value, and transformLatest cancels
 * the emission of an older value when a newer one arrives. delaySecond holds back the start of
 * collection.
 */
@file:JvmName("DmcWalletUseCaseImplKt")

package com.eldalix.app.dmc.domain

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

// Upstream errors end the flow without emitting anything further.
@OptIn(ExperimentalCoroutinesApi::class)
public fun <T, R> Flow<T>.flowMap(transform: (T) -> R): Flow<R> =
    transformLatest { emitAll(flowOf(it)) }
        .map { transform(it) }
        .catch { flowOf(null) }

/**
 * Waits one second before upstream collection begins, so only the first value is delayed.
 */
public fun <T> Flow<T>.delaySecond(): Flow<T> = onStart { delay(1_000) }
