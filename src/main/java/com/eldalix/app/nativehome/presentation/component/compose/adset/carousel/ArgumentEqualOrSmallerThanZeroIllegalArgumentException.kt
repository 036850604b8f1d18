/*
 * Defines the exception signalling an item count of zero or less.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

class ArgumentEqualOrSmallerThanZeroIllegalArgumentException: IllegalArgumentException(
    "Item Count must be larger than 0", null)
