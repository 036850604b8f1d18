/*
 * Click event carrying a relative page path, which defaults to one fixed page.
 */
package com.eldalix.app.nativesearch.presentation.model

class On2DayDeliveryClickEvent(val url : String = "/all-costco-grocery.html") : OnUiClickEvent
