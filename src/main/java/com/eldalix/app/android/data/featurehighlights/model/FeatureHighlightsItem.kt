/*
 * Carries one highlight's text, image references, bullet styling and bullets, and supports Java
 * serialization while keeping the listener out of the stream.
 */
package com.eldalix.app.android.data.featurehighlights.model

import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsListener
import java.io.ObjectInputStream
import java.io.Serializable

data class FeatureHighlightsItem(
    val title: String?,
    val detail: String?,
    val image: String?,
    val bulletImage: String?,
    val bulletColor: String?,
    val buttonSkipVisible: Boolean?,
    val bullets: List<FeatureHighlightsBullet>?,
    @Transient
    var featureHighlightsListener: FeatureHighlightsListener? = null,
) : Serializable {
    // The listener is transient and is not restored after deserialization.
    private fun readObject(input: ObjectInputStream) {
        // Restores every non-transient field; Java serialization finds this hook only through its
        // exact private signature.
        input.defaultReadObject()
        // The constructor default is not run on deserialization, so this makes the null listener
        // explicit.
        featureHighlightsListener = null
    }
}
