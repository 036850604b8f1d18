/*
 * Holds one optional user id that is null unless given.
 */
package com.eldalix.app.core.model.network

data class UserInfo(
    val userId: String? = null,
)
