/*
 * Holds nullable string lists for new users and existing users.
 */
package com.eldalix.app.android.data.featurehighlights.model

data class FeatureHighlightsFlows(
    val newUsers: List<String>?,
    val existingUsers: List<String>?,
)
