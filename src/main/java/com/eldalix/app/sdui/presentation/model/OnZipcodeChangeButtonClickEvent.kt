package com.eldalix.app.sdui.presentation.model

object OnZipcodeChangeButtonClickEvent : OnUiClickEvent
