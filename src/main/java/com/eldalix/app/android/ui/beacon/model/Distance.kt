/*
 * Stores three float thresholds named immediate, near and far, compared by value as a data class.
 */
package com.eldalix.app.android.ui.beacon.model

data class Distance(val immediate: Float, val near: Float, val far: Float)
