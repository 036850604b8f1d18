/*
 * Role as a non-null code and name pair, with no serialization annotations.
 */
package com.eldalix.app.dmc.data.model

data class MemberRole(
    val code: String,
    val name: String
)
