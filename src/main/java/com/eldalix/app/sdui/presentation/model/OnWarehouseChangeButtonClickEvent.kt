package com.eldalix.app.sdui.presentation.model

object OnWarehouseChangeButtonClickEvent : OnUiClickEvent
