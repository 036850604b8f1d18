/*
 * Declares a publish/subscribe channel for shopping-context events: a plain dismissal, or a
 * dismissal followed by opening a URL.
 */
package com.eldalix.app.android.domain.shoppingcontext

import kotlinx.coroutines.flow.Flow

interface ShoppingContextsEvents {
  val events: Flow<Event>

  suspend fun emit(event: Event)

  interface Event {
    data class DismissAndOpen(
      val url: String
    ) : Event

    object Dismiss : Event
  }
}
