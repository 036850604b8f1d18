/*
 * Click event holding a relative URL, with a default path when none is given.
 */
package com.eldalix.app.sdui.presentation.model

class On2DayDeliveryClickEvent(val url: String = "/all-costco-grocery.html") : OnUiClickEvent
