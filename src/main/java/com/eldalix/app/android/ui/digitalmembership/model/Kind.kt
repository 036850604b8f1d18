package com.eldalix.app.android.ui.digitalmembership.model

/**
 * Both code and name are required.
 */
data class Kind(
    val code: String,
    val name: String
)
