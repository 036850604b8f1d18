/*
 * Backs the event channel with one shared flow, exposed read-only to collectors and written
 * through emit.
 */
package com.eldalix.app.android.domain.shoppingcontext

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class ShoppingContextsEventsImpl @Inject constructor() : ShoppingContextsEvents {
  /**
   * With no replay or buffer, emit waits for every current collector, and events emitted while
   * none is collecting are dropped.
   */
  private val _events = MutableSharedFlow<ShoppingContextsEvents.Event>()
  override val events: Flow<ShoppingContextsEvents.Event> = _events

  override suspend fun emit(event: ShoppingContextsEvents.Event) {
    return _events.emit(event)
  }
}
