/*
 * Exposes the shopping-context event flow to the QR scanner screen as LiveData, which collects the
 * flow only while it has active observers.
 */
package com.eldalix.app.android.ui.costcopay

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QrCodeScannerViewModel @Inject constructor(shoppingContextsEvents: ShoppingContextsEventsImpl) : ViewModel() {
    val shoppingContextsEvents: LiveData<ShoppingContextsEvents.Event> = shoppingContextsEvents.events.asLiveData()
}
