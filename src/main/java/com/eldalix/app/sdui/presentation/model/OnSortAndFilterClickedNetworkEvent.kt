package com.eldalix.app.sdui.presentation.model

object OnSortAndFilterClickedNetworkEvent : OnClickNetworkEvent
