/*
 * Gives the pharmacy login screen its config URLs, back-click analytics and a way to request
 * closing, each passed straight to an injected dependency.
 */
package com.eldalix.app.android.ui.pharmacy

import androidx.lifecycle.ViewModel
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.pharmacy.PharmacyAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PharmacyLoginViewModel @Inject constructor(
    val appConfigRepository: AppConfigRepository,
    val store: Store<GlobalAppState>,
    private val bottomTabNavigationAnalytics: BottomTabNavigationAnalytics

) : ViewModel() {
    /**
     * Both URLs come straight from AppConfigRepository, with no caching or fallback here.
     */
    fun getNavigationItemUrlFromPharmacyAuthentication(): String {
        return appConfigRepository.getNavigationItemUrlFromPharmacyAuthentication()
    }

    fun getNavigationItemUrlFromPharmacy(): String {
        return appConfigRepository.getNavigationItemUrlFromPharmacy()
    }

    /**
     * This uses the same labels as PharmacyViewModel's back report, so both screens log back
     * clicks alike.
     */
    fun reportPharmacyFullSheetBackClickEvent() {
        bottomTabNavigationAnalytics.reportFullSheetHeaderItemClickEvent(
            "Back",
            "Pharmacy"
        )
    }

    /**
     * Closing is requested by dispatching to the global store rather than by finishing anything
     * here; PharmacyViewModel turns a PharmacyClose state into its close event.
     */
    fun onCloseClick() {
        store.dispatch(PharmacyAction.CLOSE(true))
    }

}
