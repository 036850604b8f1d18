/*
 * Immutable pair of a code and a name, both required and non-null.
 */
package com.eldalix.app.dmc.data.model

data class Kind (
    val code: String,
    val name: String
)
