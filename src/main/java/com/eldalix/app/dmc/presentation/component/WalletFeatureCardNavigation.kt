/*
 * Zero-argument action that calls the captured navigateToFeature callback with the stored id,
 * header and URL, in that order.
 */
package com.eldalix.app.dmc.presentation.component

private class WalletFeatureCardNavigation(
    private val navigateToFeature: Function3<String, String, String, Unit>,
    private val id: String,
    private val targetFeatureHeader: String,
    private val targetFeatureUrl: String,
) : Function0<Unit> {
    override fun invoke() {
        this.navigateToFeature(this.id, this.targetFeatureHeader, this.targetFeatureUrl)
    }
}
