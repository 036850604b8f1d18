/*
 * Shows the warehouse landing screen as a Compose tree inside a view-binding layout. onCreate
 * copies the launch arguments written by newInstance into the map and service view models. It also
 * takes the two listeners from the host activity and registers a back-stack listener that reports
 * a tools page-load event. onCreateView passes those view models, injected helpers and fragment
 * callbacks into WareHouseLandingComponent. onHiddenChanged toggles the view models' active flags
 * and re-fires the page-load event, and onDestroy removes the back-stack listener.
 */
package com.eldalix.app.warehouse.presentation.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.designtoken.DesignToken
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.databinding.FragmentWarehouseLocatorBinding
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.component.WareHouseLandingComponent
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class WarehouseLocatorFragment : Hilt_WarehouseLocatorFragment() {

    /**
     * Assigned only in onCreateView; as a lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentWarehouseLocatorBinding

    /**
     * Set in onCreate by casting the host activity, so any host that does not implement this
     * interface fails there with a ClassCastException.
     */
    private lateinit var homeWarehouseEventListener: HomeWarehouseEventListener

    @Inject
    lateinit var pageEvents: PageEvents

    private lateinit var warehouseNavigationEventListener: WarehouseNavigationEventListener

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var locationUtil: LocationUtil

    @Inject
    lateinit var warehouseIOHUtil: WarehouseIOHUtil

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var warehouseTimeUtil: WarehouseTimeUtil


    /**
     * These view models are scoped to this fragment, while the tools and bottom-tab models below
     * come from the activity and are shared with other fragments.
     */
    private val warehouseMapViewModel by viewModels<WarehouseMapViewModel>()
    private val warehouseServiceViewModel by viewModels< WarehouseServiceViewModel>()
    private val inventoryViewModel by viewModels<SearchInventoryViewModel>()
    private val cakeOrderViewModel by viewModels<CakeOrderViewModel>()
    private val savingsViewModel by viewModels<IOHSavingViewModel>()
    /**
     * Registered as a field initializer so it exists before the fragment is created, as AndroidX
     * requires. The result code and data are handed on to searchInterface together with the host
     * activity.
     */
    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult: ActivityResult ->
        searchInterface.onSearchActivityResult(
            requireActivity(), activityResult.resultCode, activityResult.data
        )
    }
    private val warehouseToolsViewModel by activityViewModels<WarehouseToolsViewModel>()



    internal val bottomTabNavigationViewModel by activityViewModels<BottomTabNavigationViewModel>()

    /**
     * Stays -1 when the launch bundle has no "bottomnavigationid" entry.
     */
    var bottomNavigationId = -1

    /**
     * Kept so that onDestroy can remove the same listener instance it added.
     */
    private var backStackChangedListener: FragmentManager.OnBackStackChangedListener? = null

    // Walks the stack from the top; a warehouse tools fragment above this one means it is not on top.
    private fun checkWarehouseLocatorFragmentInBackStack(fragments: List<Fragment>): Boolean {
        // Example: with fragments [A, this, toolsFrag] where toolsFrag's tag contains WH_TOOLS,
        // the reversed walk meets toolsFrag first and returns false. With [A, this] it returns
        // true, and if this fragment is absent the loop ends with false.
        fragments.reversed().forEach {
            // A null tag becomes the text "null", which never contains WH_TOOLS, so untagged
            // fragments are passed over. The match ignores case.
            if (it.tag.toString().isNotEmpty() && it.tag.toString().contains("WH_TOOLS", true)) {
                return false
            }
            if (it == this) {
                return true
            }
        }
        return false
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    internal fun launchDialer(phone: String) {
        val phoneCall = Intent(Intent.ACTION_DIAL)
        phoneCall.data = Uri.parse("tel:$phone")
        try {
            requireActivity().startActivity(phoneCall)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.Warehouse_DialerError),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts happen here, before onCreateView passes the listeners into the Compose
        // component.
        warehouseNavigationEventListener = getActivity() as WarehouseNavigationEventListener
        homeWarehouseEventListener = getActivity() as HomeWarehouseEventListener
        arguments?.run {
            // The warehouse id is carried as a string and parsed with toInt, so a non-numeric
            // value throws NumberFormatException.
            getString("warehouse")?.let {
                warehouseMapViewModel.getWarehouseDetails(
                    it.toInt()
                )
            }
            // Bundle.getString with a default also returns "" when the key maps to null, which
            // happens when newInstance receives a null province.
            var region = getString("region", "")
            var province= getString("province", "")
            warehouseMapViewModel.setRegionAndProvince(region,province)


           warehouseMapViewModel.setIsFromPharmacy( getBoolean(
                "isFromPharmacy",
                false
            ))
            warehouseMapViewModel.setIsFromSettingsMenu( getBoolean(
               "isFromSettingsMenu", false
            ))
             val isFromNotificationMenu = getBoolean(
                "isFromNotificationMenu",
                false
            )
           val roadShow= getString("roadShow", "")
            warehouseMapViewModel.setIsFromNotifications( isFromNotificationMenu, roadShow)
            // The same region and province are read again so the service view model gets the same
            // values as the map view model.
            province = getString("province", "")
            warehouseServiceViewModel.setProvince(province)
            region = getString("region", "")
            warehouseServiceViewModel.setRegion(region)

            warehouseServiceViewModel.setIsFromSettingsMenu(  getBoolean(
                "isFromSettingsMenu",
                false
            ))
            bottomNavigationId = getInt("bottomnavigationid", -1)


        }
        // The listener is registered only while the fragment is attached to a FragmentManager.
        if (isAdded) {
            parentFragmentManager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
                if (parentFragmentManager.fragments.isNotEmpty() && checkWarehouseLocatorFragmentInBackStack(
                        parentFragmentManager.fragments
                    )
                ) {
                    // Clearing the shared flag after reporting means later back-stack changes do
                    // not repeat the event until other code sets the flag again.
                    if (inventoryViewModel.isWarehouseIOHEnable() && warehouseToolsViewModel.shouldWarehouseToolsPageLoadFired) {
                        inventoryViewModel.reportToolsHomePageLoadEvent()
                        warehouseToolsViewModel.shouldWarehouseToolsPageLoadFired = false
                    }
                }
            }.also { backStackChangedListener = it })
        }

        // Disclaimer and text content are fetched only when the inventory-on-hand feature is
        // enabled.
        if (inventoryViewModel.isWarehouseIOHEnable()) {
            inventoryViewModel.fetchDisclaimerInformation()
            inventoryViewModel.fetchTextContent()
        }

        warehouseToolsViewModel.updateEmailAddress()
    }


    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWarehouseLocatorBinding.inflate(inflater, container, false)
        // The composition is disposed when the view lifecycle ends, so it does not outlive the
        // view while the fragment itself stays in the back stack.
        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            setContent {

                // launchDialer and navigateBack are passed as method references, so the component
                // calls back into this fragment for the dialer and for exit.
                WareHouseLandingComponent(
                    locationUtil = locationUtil,
                    timeUtil = warehouseTimeUtil,
                    warehouseNavigationEventListener = warehouseNavigationEventListener,
                    homeWarehouseEventListener = homeWarehouseEventListener,
                    viewModel = warehouseMapViewModel,
                    savingsViewModel = savingsViewModel,
                    warehouseToolsViewModel = warehouseToolsViewModel,
                    inventoryViewModel = inventoryViewModel,
                    cakeOrderViewModel = cakeOrderViewModel,
                    warehouseIOHUtil = warehouseIOHUtil,
                    warehouseServiceViewModel = warehouseServiceViewModel,
                    launchDialer = ::launchDialer,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    designToken = designToken,
                    navigateBack = ::navigateBack,
                    setSavingsOfferValues = WarehouseLocatorFragmentSetSavingsOffer(this@WarehouseLocatorFragment),
                    onLastTabSelectThen = WarehouseLocatorFragmentFocusBottomNavigation(this@WarehouseLocatorFragment),
                    setFocusRequester = { safeFocus -> OnLastTabSelect(safeFocus) }
                )
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        // Removing the listener keeps the parent manager from holding on to this fragment after it
        // is destroyed.
        backStackChangedListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        super.onDestroy()
    }

    /**
     * This finishes the whole host activity rather than popping this fragment.
     */
    private fun navigateBack() {
        this.activity?.finish()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not rerun onViewCreated, so the active flags and the
        // page-load event are handled here whenever visibility flips.
        warehouseServiceViewModel.isWHActive = !hidden
        inventoryViewModel.setIsWarehouseActive(!hidden)
        if (!hidden) {
            pageEvents.trigger(Page.Warehouse, Page.Event.PageLoad)
            warehouseToolsViewModel.updateEmailAddress()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the page load the first time the view is built; later reappearances after a hide
        // are reported from onHiddenChanged.
        pageEvents.trigger(Page.Warehouse, Page.Event.PageLoad)
    }

    companion object {

        /**
         * A single companion value shared by every instance, overwritten by each newInstance call.
         */
        var region: String = ""

        @JvmStatic
        fun newInstance( selectedRegion:String,
            province: String?,
            isFromPharmacy:Boolean,
            isFromSettingsMenu:Boolean,
            isFromNotifications: Boolean,
            warehouse: String?,
            roadShow: String,
            bottomNavigationId: Int )=
            WarehouseLocatorFragment().apply {
               region =selectedRegion

                // These keys must match the names that onCreate reads, including the lowercase
                // "bottomnavigationid".
                arguments = bundleOf(
                    "region" to selectedRegion,
                    "province" to province,
                   "isFromPharmacy" to isFromPharmacy,
                   "isFromSettingsMenu" to isFromSettingsMenu,
                           "isFromNotificationMenu" to isFromNotifications,
                    "warehouse" to warehouse,
                    "roadShow" to roadShow,
                    "bottomnavigationid" to bottomNavigationId
                )
            }

    }
}
