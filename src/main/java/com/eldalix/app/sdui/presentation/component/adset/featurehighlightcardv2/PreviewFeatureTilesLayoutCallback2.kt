package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

/**
 * Preview callback taking two strings.
 */
private object PreviewFeatureTilesLayoutCallback2 : (String, String) -> Unit {
    /**
     * Arguments are discarded, and one singleton instance is reused across recompositions.
     */
    override fun invoke(p1: String, p2: String) {
        // No-op in preview
    }
}
