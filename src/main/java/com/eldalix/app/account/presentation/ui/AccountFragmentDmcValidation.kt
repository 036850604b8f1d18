package com.eldalix.app.account.presentation.ui

// Runs the membership API check only once the waiting period for the feature has passed.
internal suspend fun AccountFragment.validateFeatureForDmcValidation(
    model: AccountViewModel,
    feature: String
) {
    if (model.didValidateMembershipWaitingPeriodComplete(feature)) {
        // requireContext throws if the fragment has detached before this runs.
        model.validateMembershipApiCall(context = requireContext())
    }
}
