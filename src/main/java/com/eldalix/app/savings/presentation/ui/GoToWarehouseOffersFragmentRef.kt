package com.eldalix.app.savings.presentation.ui

/**
 * Function reference to [SavingsOfferFragment.goToWarehouseOffersFragment].
 *
 * @param fragment [SavingsOfferFragment] which can display the Warehouse Offers
 */
internal class GoToWarehouseOffersFragmentRef(
    private val fragment: SavingsOfferFragment
) : Function2<String, String, Unit> {
    /**
     * Keeps the fragment strongly reachable, so hold this no longer than the fragment.
     */
    override operator fun invoke(member: String, member1: String) {
        fragment.goToWarehouseOffersFragment(member, member1)
    }
}
