/*
 * Exposes shopping context events to the activity by turning the injected implementation's event
 * flow into LiveData once, when the view model is built; the flow is collected only while that
 * LiveData has active observers.
 */
package com.eldalix.app.android.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BaseActivityViewModel @Inject constructor(
    shoppingContextsEvents: ShoppingContextsEventsImpl
) : ViewModel() {
    val shoppingContextsEvents: LiveData<ShoppingContextsEvents.Event> = shoppingContextsEvents.events.asLiveData()
}
