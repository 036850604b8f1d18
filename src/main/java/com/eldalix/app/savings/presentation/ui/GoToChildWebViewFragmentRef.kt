package com.eldalix.app.savings.presentation.ui

/**
 * Function reference to [SavingsOfferFragment.goToChildWebViewFragment].
 *
 * @param fragment [SavingsOfferFragment] which can display a child WebView
 */
internal class GoToChildWebViewFragmentRef(
    private val fragment: SavingsOfferFragment
) : Function2<String, String, Unit> {
    /**
     * Keeps the fragment strongly reachable, so hold this no longer than the fragment.
     */
    override operator fun invoke(member: String, member1: String) {
        fragment.goToChildWebViewFragment(member, member1)
    }
}
