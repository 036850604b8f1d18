/*
 * Wraps a mutable list of Hour entries for serialization.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

/**
 * hours has no default, so decoding fails when it is absent.
 */
@Serializable
data class HourSet
(
    var hours: MutableList<Hour>
)
