package com.eldalix.app.savings.presentation.ui

/**
 * Function reference to [SavingsOfferFragment.goToWareHouseActivity].
 *
 * @param fragment [SavingsOfferFragment] which can display the WareHouse Activity
 */
internal class GoToWareHouseActivityRef(
    private val fragment: SavingsOfferFragment
) : Function2<String, String, Unit> {
    /**
     * Keeps the fragment strongly reachable, so hold this no longer than the fragment.
     */
    override operator fun invoke(member: String, member1: String) {
        fragment.goToWareHouseActivity(member, member1)
    }
}
