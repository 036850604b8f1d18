package com.eldalix.app.savings.presentation.ui

/**
 * Function reference to [SavingsOfferFragment.tryToAskReview].
 *
 * @param fragment [SavingsOfferFragment] which can surface the review request
 */
internal class TryToAskReviewRef(
    private val fragment: SavingsOfferFragment
) : () -> Unit {
    /**
     * Holds the fragment strongly; drop this with the fragment.
     */
    override operator fun invoke() {
        fragment.tryToAskReview()
    }
}
