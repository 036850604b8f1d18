/*
 * Hosts the warehouse landing screen as one Compose tree inside this fragment, and hands it the
 * view models, injected helpers and callbacks it needs. onCreate copies the launch arguments into
 * the map and service view models and registers a back-stack listener. onCreateView then builds
 * the composition, which reaches back into the host activity for navigation, focus, dialing,
 * geofence and cake-order authentication. Page-load events fire on first view creation and again
 * each time the fragment is shown after being hidden. The host activity must implement both
 * warehouse event listener interfaces.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewHelperFactory
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.shoppinglist.component.LandingListComposeViewModel
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener
import com.eldalix.app.ui.util.a11y.OnLastTabSelectFocus
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.databinding.FragmentWarehouseLocatorBinding
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.component.WareHouseLandingComponent
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class WarehouseLocatorFragment : Hilt_WarehouseLocatorFragment() {

    @Inject
    lateinit var locationUtil:LocationUtil
    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var warehouseTimeUtil: WarehouseTimeUtil

    @Inject
    lateinit var geofenceRepromptViewHelperFactory: GeofenceRepromptViewHelperFactory

    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches
     * CREATED, as the Activity Result API requires. Each result is passed to the search interface
     * together with the host activity.
     */
    private val searchActivityResultLauncher =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        searchInterface.onSearchActivityResult(requireActivity(), it.resultCode, it.data)
    }

    private val warehouseMapViewModel : WarehouseMapViewModel by viewModels()
    private val warehouseServiceViewModel : WarehouseServiceViewModel by viewModels()

    /**
     * -1 means no bottom navigation view was supplied, and the focus callback then does nothing.
     */
    private var bottomNavigationId = -1

    private var backStackChangedListener: FragmentManager.OnBackStackChangedListener? = null

    lateinit var binding: FragmentWarehouseLocatorBinding

    @Inject
    lateinit var designToken: DesignToken

    private val inventoryViewModel : SearchInventoryViewModel by viewModels()
    private val cakeOrderViewModel: CakeOrderViewModel by viewModels()
    private val cookieOrderViewModel: CookieOrderViewModel by activityViewModels()
    private val savingsViewModel: IOHSavingViewModel by viewModels()

    @Inject
    lateinit var warehouseIOHUtil: WarehouseIOHUtil

    @Inject
    lateinit var pageEvents: PageEvents
    private val warehouseToolsViewModel: WarehouseToolsViewModel by activityViewModels()

    @Inject
    lateinit var whseBlankUtilTokenProvider: WhseBlankUtilTokenProvider

    private val bottomTabNavigationViewModel : BottomTabNavigationViewModel by activityViewModels()
    internal val passkeyViewModel: PasskeyViewModel by activityViewModels()
    private val geofenceViewModel: GeofenceViewModel by activityViewModels()
    private val sharedAccountViewModel : SharedAccountViewModel by viewModels()

    private val shoppingListDetailViewModel : ShoppingListDetailViewModel by viewModels()
    private val shoppingListComposeViewModel: LandingListComposeViewModel by viewModels()
    private val warehouseAndDeliveryCodeSelectorViewModel by activityViewModels<WarehouseAndDeliveryCodeSelectorViewModel>()

    private val warehouseSelectorViewModel : WarehouseDeliveryCodeSelectionViewModel by activityViewModels()

    private lateinit var warehouseNavigationEventListener: WarehouseNavigationEventListener
    private lateinit var homeWarehouseEventListener: HomeWarehouseEventListener

    /**
     * Values travel in the arguments bundle so they outlive re-creation of the fragment. The
     * companion field below is process-wide and holds only the region of the most recent
     * newInstance call.
     */
    companion object{
        @JvmStatic
        fun newInstance(
            selectedRegion: String,
            province: String?,
            isFromPharmacy: Boolean,
            isFromSettingsMenu: Boolean,
            isFromNotificationMenu: Boolean,
            warehouseId: String?,
            roadShow: String,
            bottomNavigationId:Int
        ) = WarehouseLocatorFragment().apply {
            // Every call overwrites the shared region, including calls that build instances never
            // shown.
            Companion.region = selectedRegion
            arguments = bundleOf(
                "region" to selectedRegion,
                "province" to province,
                "isFromPharmacy" to isFromPharmacy,
                "isFromSettingsMenu" to isFromSettingsMenu,
                "isFromNotificationMenu" to isFromNotificationMenu,
                "warehouse" to warehouseId,
                "roadShow" to roadShow,
                "bottomnavigationid" to bottomNavigationId
            )
        }

        /**
         * Shared by all instances. Unlike the arguments bundle, the fragment manager does not
         * restore it when the fragment is re-created.
         */
        var region = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything else reads the token provider, and before the composition that uses
        // it is built.
        whseBlankUtilTokenProvider.setActivity(requireActivity())
        (activity as WarehouseNavigationEventListener).also { warehouseNavigationEventListener = it }
        (activity as HomeWarehouseEventListener).also { homeWarehouseEventListener = it }
        // A missing bundle skips all setup, so both view models keep their defaults. A warehouse
        // id must be a decimal string, because toInt throws on anything else.
        arguments?.apply {
            getString("warehouse", null)?.let {
                warehouseMapViewModel.getWarehouseDetails(it.toInt())
            }

            // Bundle.getString with a default also returns that default when the stored value is
            // null. A null province from newInstance therefore reaches the view models as "".
            val currentRegion = getString("region", "")
            val province = getString("province", "")
            warehouseMapViewModel.setRegionAndProvince(currentRegion, province)

            warehouseMapViewModel.setIsFromPharmacy(getBoolean("isFromPharmacy", false))
            warehouseMapViewModel.setIsFromSettingsMenu(getBoolean("isFromSettingsMenu", false))
            val fromNotifications = getBoolean("isFromNotificationMenu", false)
            val roadShow = getString("roadShow", "")
            warehouseMapViewModel.setIsFromNotifications(fromNotifications, roadShow)
            warehouseServiceViewModel.setProvince(getString("province", ""))
            warehouseServiceViewModel.setRegion(getString("region", ""))
            warehouseServiceViewModel.setIsFromSettingsMenu(getBoolean("isFromSettingsMenu", false))
            // A missing key falls back to -1, the no-view sentinel.
            bottomNavigationId = getInt("bottomnavigationid", -1)
        }

        // Runs on every back-stack change of the parent manager. It reports the tools page load at
        // most once per arming of the flag, and clears the flag right after reporting. The
        // listener is kept in a field so onDestroy can remove it.
        if(isAdded){
            parentFragmentManager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
                if(parentFragmentManager.fragments.isNotEmpty()){
                    if(checkWarehouseLocatorFragmentInBackStack(parentFragmentManager.fragments) && inventoryViewModel.isWarehouseIOHEnable() && warehouseToolsViewModel.shouldWarehouseToolsPageLoadFired) {
                        warehouseToolsViewModel.reportWarehouseToolsScreenPageLoadEvent()
                        warehouseToolsViewModel.shouldWarehouseToolsPageLoadFired = false
                    }
                }
            }.also { backStackChangedListener = it })
        }

        // Disclaimer and text content are fetched only when the inventory feature is enabled, once
        // per fragment creation.
        if(inventoryViewModel.isWarehouseIOHEnable()){
            inventoryViewModel.fetchDisclaimerInformation()
            inventoryViewModel.fetchTextContent()
        }

        warehouseToolsViewModel.updateEmailAddress()
    }

    // Walks the back stack from the top: a warehouse tools fragment above this one means it is not in front.
    private fun checkWarehouseLocatorFragmentInBackStack(listOfFragment: List<Fragment>): Boolean{
        // Walks from the last fragment in the list toward the first. With [this, tools] the tools
        // tag is met first and the result is false. With [tools, this] the result is true. If
        // neither is found, the result is false.
        for(fragment in listOfFragment.reversed()){
            // A null tag becomes the string "null", which passes the emptiness check but does not
            // match. The match ignores case.
            if(fragment.tag.toString().isNotEmpty() && fragment.tag.toString().contains("WH_TOOLS", true)){
                return false
            }
            if(fragment == this@WarehouseLocatorFragment){
                return true
            }
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is reassigned each time the view is created, so it always points at the
        // current view.
        binding = FragmentWarehouseLocatorBinding.inflate(inflater, container ,  false)

        binding.composeView.apply {
            // Ties disposal to the view lifecycle rather than the fragment's, so the composition
            // is torn down whenever the view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // Arguments are positional, so their order must match the component's parameter list
            // exactly. Swapping two lambdas of the same shape would still compile but wire the
            // wrong behavior.
            setContent {
                WareHouseLandingComponent(
                    locationUtil,
                    warehouseTimeUtil,
                    warehouseNavigationEventListener,
                    homeWarehouseEventListener,
                    warehouseMapViewModel,
                    savingsViewModel,
                    warehouseToolsViewModel,
                    inventoryViewModel,
                    cakeOrderViewModel,
                    cookieOrderViewModel,
                    warehouseIOHUtil,
                    warehouseServiceViewModel,
                    ::navigateBack,
                    searchActivityResultLauncher,
                    designToken,
                    ::launchDialer,
                    {offerId: String, offerDate:String ->
                        (requireActivity() as? SelectFragmentFromSavingsListener)?.setSavingsOfferValues(
                            offerId,
                            offerDate
                        )
                    },
                    {
                        // Looks the id up in the activity's view hierarchy. A missing view or a
                        // missing activity is skipped through the safe calls.
                        if (bottomNavigationId != -1) {
                            this@WarehouseLocatorFragment.activity
                                ?.findViewById<ComposeView>(bottomNavigationId)
                                ?.requestFocus()
                        }

                    },
                    { safeFocus ->
                        val onLastTabSelectFocus = OnLastTabSelectFocus(safeFocus = safeFocus)
                        // The listener runs once immediately. It is also registered for warehouse
                        // page loads, so it runs again when onViewCreated or onHiddenChanged
                        // triggers that event.
                        val onLastTabSelectedListener = SetOnLastTabSelectedPageEventListener(
                            bottomTabNavigationViewModel,
                            onLastTabSelectFocus
                        )
                        onLastTabSelectedListener.invoke()
                        pageEvents.setUniqueListener(
                            Page.Warehouse,
                            Page.Event.PageLoad,
                            onLastTabSelectedListener
                        )
                    },
                    { onSuccess, onFailure ->
                        lifecycleScope.launch {
                            // The work runs in the fragment's lifecycle scope, not the view's, so
                            // it is cancelled only when the fragment is destroyed.
                            handleGeofenceReprompt(this@WarehouseLocatorFragment, onFailure, onSuccess)
                        }
                    },
                    { geofenceViewModel.isGeofenceRepromptEnabled() },
                    sharedAccountViewModel,
                    shoppingListDetailViewModel,
                    shoppingListComposeViewModel,
                    warehouseSelectorViewModel,
                    warehouseAndDeliveryCodeSelectorViewModel,
                    { onSuccess, onError ->
                        lifecycleScope.launch { authenticateCakeOrdering(onError, onSuccess) }
                    }
                )

            }
        }
        return binding.root
    }

    override fun onDestroy() {
        // Removed before super so the parent manager stops calling a listener that references this
        // destroyed fragment and its view models.
        backStackChangedListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        super.onDestroy()
    }


    /**
     * Called only for show and hide transactions, not when the fragment is first added. That is
     * why onViewCreated fires the first page load itself.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Both the service and inventory view models receive the same active flag. The inventory
        // view model also receives the current cookie-ordering visibility.
        warehouseServiceViewModel.isWHActive = !hidden

        inventoryViewModel.setIsWarehouseActive(
            !hidden,
            warehouseToolsViewModel.showCookieOrdering.value
        )
        // Refreshed on both hide and show, before the visible-only work below.
        warehouseToolsViewModel.refreshWarehouseHours()

        if(!hidden){
            // Re-fires the warehouse page load, which also re-runs the listener registered from
            // the composition.
            pageEvents.trigger(Page.Warehouse, Page.Event.PageLoad)
            warehouseToolsViewModel.updateEmailAddress()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handles the first display. Later reveals come through onHiddenChanged.
        pageEvents.trigger(Page.Warehouse, Page.Event.PageLoad)
    }

    internal fun navigateBack(){
        // Finishes the whole host activity rather than popping this fragment from the back stack.
        activity?.finish()
    }

    private fun launchDialer(phoneNumber:String){
        // ACTION_DIAL only fills in the dialer and needs no call permission. The number is
        // inserted after "tel:" without encoding.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:${phoneNumber}")
        try {
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.Warehouse_DialerError),
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
