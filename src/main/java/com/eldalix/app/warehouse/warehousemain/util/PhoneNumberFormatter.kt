package com.eldalix.app.warehouse.warehousemain.util

import com.eldalix.app.warehouse.cakeorder.presentation.component.NanpVisualTransformation

/**
 * Shows the stored digits of a phone number as "(123) 456-7890"; the older cake order form's
 * transformation under the name the order forms use.
 */
typealias PhoneNumberFormatter = NanpVisualTransformation
