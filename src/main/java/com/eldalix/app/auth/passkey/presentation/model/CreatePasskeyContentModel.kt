/*
 * Holds the content of a passkey-creation screen: an Int image resource, a title, labels for a
 * button and a text button, and a list of feature rows.
 */
package com.eldalix.app.auth.passkey.presentation.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CreatePasskeyContentModel(
    val imageResource: Int,
    val title: String,
    val buttonText: String,
    val textButtonText: String,
    val featureRowData: List<FeatureRowItemContentModel>
)
