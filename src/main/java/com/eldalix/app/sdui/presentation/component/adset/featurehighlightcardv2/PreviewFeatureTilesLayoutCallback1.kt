package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

/**
 * Preview callback taking two strings.
 */
private object PreviewFeatureTilesLayoutCallback1 : (String, String) -> Unit {
    /**
     * Both arguments are ignored, so preview interactions trigger nothing.
     */
    override fun invoke(p1: String, p2: String) {
        // No-op in preview
    }
}
