/*
 * Provides the savings feature's navigation actions: showing a child web view fragment, launching
 * the region select and warehouse offers activities through the injected Router with bundle
 * extras, and routing a tapped savings offer to one of several caller-supplied callbacks. The
 * offer routing reads the offer's fields and asks SavingsOfferViewModel to classify its tile URL,
 * and only the callbacks do any navigating. observeResetTab ties a fragment's child back stack to
 * a reset signal from the activity-scoped MainViewModel.
 */
package com.eldalix.app.android.savings.ui

import android.app.Activity
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.ui.main.MainViewModel
import com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity
import com.eldalix.app.android.util.startChildWebViewWithUrl
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.savings.data.model.SavingsOffer
import com.eldalix.app.savings.presentation.SavingsNavigation
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import javax.inject.Inject

class SavingsNavigationImpl @Inject constructor(
    private val router: Router
) : SavingsNavigation {

    override fun goToChildWebViewFragment(
        fragment: Fragment,
        @IdRes container: Int,
        url: String,
        title: String,
        fragmentManager: FragmentManager
    ) {
        fragment.startChildWebViewWithUrl(
            container,
            url,
            title,
            true,
            null,
            fragmentManager,
            true
        )
    }

    override fun goToRegionActivity(activity: Activity) {
        router.navigateActivity(
            activity = activity,
            destinationActivity = RegionSelectActivity::class.java,
            bundle = bundleOf("OriginTab" to "savings"),
        )
    }

    override fun goToWarehouseOffersActivity(activity: Activity, id: String, date: String) {
        // Both extra keys carry the destination class name as a prefix, and the id and date
        // strings pass through unchanged.
        router.navigateActivity(
            activity = activity,
            destinationActivity = WarehouseAllOffersActivity::class.java,
            bundle = bundleOf(
                "WarehouseAllOffersActivity:BookId" to id,
                "WarehouseAllOffersActivity:SaleDate" to date
            )
        )
    }

    /**
     * Checks run in a fixed order: reference link, then savings-screen URL, then PDP redirect,
     * then native search, and finally external link, so the first match wins.
     */
    override fun navigateUsingContentstack(
        offer: SavingsOffer,
        goToOffersFragment: (String, String) -> Unit,
        viewModel: SavingsOfferViewModel,
        title: String,
        navigateToNativeSearch: (Map<String, String>) -> Unit,
        navigateToOffers: (String?, String?, String, Int?, Boolean?, Boolean) -> Unit
    ) {
        // check if the offer is reference link - navigate to offers fragment if it is.
        if (offer.isReferenceLink) {
            // The second argument is the two dates joined by a hyphen, so a start of 0501 and an
            // end of 0507 gives "0501-0507".
            goToOffersFragment(
                offer.id,
                "${offer.startDate}-${offer.endDate}"
            )
            // Returning here skips the click report below, so reference-link taps are never
            // reported.
            return
        }
        // A null tileWebUrl gives an empty map, so that offer falls through to the external-link
        // branch with a null URL.
        val searchResult = offer.tileWebUrl?.let {
            viewModel.isNativeSearchNavigation(it)
        } ?: emptyMap()
        // The report is sent before any navigation, once for every offer that is not a reference
        // link.
        viewModel.reportSavingsOfferClick(
            promotionTitle = title,
            flagType = offer.saleEndsIn,
            isOfferStartDate = offer.hideExpirationMessage
        )
        // Both conditions must hold, so a savings-screen URL with a blank id falls through to the
        // search checks instead.
        if (offer.tileWebUrl?.let { viewModel.isSavingsScreenNavigation(it) } == true && offer.id.isNotBlank()) {
            // The link points to a savings screen, so go directly to the offers fragment.
            goToOffersFragment(
                offer.id,
                "${offer.startDate}-${offer.endDate}"
            )
        } else {
            // The PDP key is checked before the general non-empty test, because a map holding that
            // key is also non-empty and would otherwise go to native search.
            if (searchResult.containsKey("RedirectStateToPDP")) {
                // Navigate to Offers with the PDP redirect flag set.
                navigateToOffers(
                    offer.tileWebUrl,
                    offer.id,
                    title,
                    offer.saleEndsIn,
                    offer.hideExpirationMessage,
                    true
                )
            } else if (searchResult.isNotEmpty()) {
                navigateToNativeSearch(searchResult)
            } else {
                // does not match native search formats, thus considered it as an external link.
                navigateToOffers(
                    offer.tileWebUrl,
                    offer.id,
                    title,
                    offer.saleEndsIn,
                    offer.hideExpirationMessage,
                    false
                )
            }
        }
    }

    override fun observeResetTab(fragment: Fragment) {
        // Because the provider is scoped to the activity, every fragment in that activity shares
        // this MainViewModel and its resetTabAt value.
        ViewModelProvider(fragment.requireActivity()).get(MainViewModel::class.java).run {
            // The fragment's view is the lifecycle owner, so this observer is removed when the view
            // is destroyed. Each emission of 1 pops one child entry.
            resetTabAt.observe(fragment.viewLifecycleOwner) {
                // Values other than 1 are ignored.
                if (it == 1) {
                    fragment.childFragmentManager.popBackStack()
                }
            }
        }
    }
}
