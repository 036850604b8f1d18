/*
 * Pairs a tier code with a name; both are required and immutable.
 */
package com.eldalix.app.dmc.data.model

data class Tier(
    val code: String,
    val name: String
)
