/*
 * Immutable value holder pairing an Int icon with title and description text.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class FeatureRowItemContentModel(
    val icon: Int,
    val title: String,
    val description: String,
)
