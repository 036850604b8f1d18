/*
 * Serializable domain bullet holding nullable text and bulletImage strings.
 */
package com.eldalix.app.android.data.featurehighlights.model

import java.io.Serializable

data class FeatureHighlightsBullet(
                val text: String?,
                val bulletImage: String?
) : Serializable
