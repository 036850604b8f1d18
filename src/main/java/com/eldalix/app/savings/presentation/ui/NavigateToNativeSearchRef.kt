package com.eldalix.app.savings.presentation.ui

/**
 * Function reference to [SavingsOfferFragment.navigateToNativeSearch].
 *
 * @param fragment [SavingsOfferFragment] which can navigate to the native search
 */
internal class NavigateToNativeSearchRef(
    private val fragment: SavingsOfferFragment
) : Function1<Map<String, String>, Unit> {
    /**
     * Forwards the same map instance unchanged; keys and values are neither filtered nor copied
     * here.
     */
    override operator fun invoke(queryParameters: Map<String, String>) {
        fragment.navigateToNativeSearch(queryParameters)
    }
}
