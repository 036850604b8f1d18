/*
 * Shows a web page as a full-sheet screen in the shop tab, with a title bar, back navigation
 * through the page's history and a close action. The arguments built by newInstance decide the
 * title, the analytics source and how the fragment closes. onViewCreated builds the header, then
 * rebuilds it each time the main view model reports a new URL, so the back icon follows canGoBack.
 * Back clicks lead to handleBackPress, and close clicks lead to closeWebView. closeWebView checks
 * attachment and saved state, then calls closeThisWebView, which notifies the listener and either
 * finishes the activity or pops the back stack. onAttach sets the listener and onDetach clears it.
 */
package com.eldalix.app.android.ui.shoptab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentAncillaryServiceBinding
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.main.AccessibilityUpdatable
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.saving.SavingsViewModel
import com.eldalix.app.android.util.popChildBackStack
import com.eldalix.app.android.util.toHashMap
import com.eldalix.app.android.util.webview.hideHeaderIfAvailable
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.loadSecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.android.ui.main.BaseWebViewFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(BaseWebViewFragment::class)
class AncillaryServiceFragment : Hilt_AncillaryServiceFragment() {

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var featureFlag: FeatureFlag
    /**
     * These three view models are scoped to this fragment, so no other fragment shares these
     * instances.
     */
    private val savingsViewModel by viewModels<SavingsViewModel>()
    private val bottomTabNavigationViewModel by viewModels<BottomTabNavigationViewModel>()
    private val navHeaderViewModel by viewModels<NavHeaderViewModel>()

    private val shopViewModel: ShopViewModel by viewModels()

    private lateinit var binding: FragmentAncillaryServiceBinding

    /**
     * Starts as L4Gray, and setupTitleBar switches it between L4Gray and L4GrayWithoutBack; the
     * same state object is handed to loadSecondaryHeader, so later changes reach the header it
     * built.
     */
    private val headerState: MutableState<HeaderStateEnum> = mutableStateOf(HeaderStateEnum.L4Gray)
    /**
     * Registered in a property initializer so registration happens before the fragment starts. The
     * callback forwards the result code and data to searchInterface, and requireActivity throws if
     * the result arrives while the fragment is detached.
     */
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            searchInterface.onSearchActivityResult(requireActivity(), activityResult.resultCode, activityResult.data)
        }

    /**
     * Activity-scoped, so the page-load flag, the ancillary title and the analytics calls set here
     * are seen by other fragments of the same activity.
     */
    private val warehouseToolsViewModel by activityViewModels<WarehouseToolsViewModel>()

    // Notified when this child web view is closed
    interface OnChildWebViewClosedListener {
        fun onChildWebViewClosed()
    }
    /**
     * Set in onAttach and cleared in onDetach; it stays null when neither the parent fragment nor
     * the host implements the interface.
     */
    var listener: OnChildWebViewClosedListener? = null
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider; if hideHeaderIfAvailable
     * runs before that assignment, reading this lateinit field throws.
     */
    private lateinit var hideHeaderFooterViewModel: HideHeaderFooterViewModel
    
    // Title passed in the arguments, or empty when missing
    val title: String
        get() = arguments?.getString("arg_title", "") ?: ""

    @Inject
    lateinit var searchInterface: SearchInterface

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // Inflates with attachToParent false, so the view is not added to the parent here. The
        // binding is stored because setupTitleBar and setHeader read its views later.
        binding = FragmentAncillaryServiceBinding.inflate(inflater, parent, false)
        return binding
    }

    override fun hasChildFragmentContainer() = false

    override fun hideHeaderIfAvailable(webView: WebView, url: String) {
        // Delegates to the shared webview helper with this fragment and the activity-scoped view
        // model.
        hideHeaderIfAvailable(this, hideHeaderFooterViewModel, webView, url)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parentFragment is a getter, so it is cast explicitly instead of smart-cast. Any
        // ClassCastException is only logged and leaves the listener unchanged.
        try {
            // First try to get listener from parent fragment
            // Then try the context
            listener = when {
                parentFragment is OnChildWebViewClosedListener -> parentFragment as OnChildWebViewClosedListener
                context is OnChildWebViewClosedListener -> context
                else -> null
            }
        } catch (e: ClassCastException) {
            // The "%s%s" format writes a colon followed by the exception message.
            Timber.tag("AncillaryServiceFragment")
                .e("%s%s", ":", e.message)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a close after detach does not call a listener that belongs to a host
        // this fragment has left.
        listener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Acts only when the fragment is being hidden while it is still attached; showing it again
        // does not restart anything.
        if (hidden && isAdded && !isDetached) {
            // Cancel the review flow while hidden
            savingsViewModel.cancelReviewFlow()
        }
    }

    override fun onStop() {
        // Set shouldWarehouseToolsPageLoadFired when the fragment stops
        if (isAdded && !isDetached) {
            // Set before super.onStop, and only while attached.
            warehouseToolsViewModel.shouldWarehouseToolsPageLoadFired = true
        }
        
        // Leaves custom-view mode before the fragment stops, so that view is not kept across the
        // stop.
        if (inCustomView()) {
            hideCustomView()
        }
        
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing false sets the activity to IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        // through updateAccessibilityMode.
        updateAccessibilityMode(false)

        // Reports only when a title argument exists; the "from_warehouse" source is added when
        // that flag is true.
        arguments?.getString("arg_title")?.let {

            if (arguments?.getBoolean("from_warehouse") == true)
                bottomTabNavigationViewModel.reportFullSheetPageLoadEvent(it, "from_warehouse")
            else
                bottomTabNavigationViewModel.reportFullSheetPageLoadEvent(it)
        }

        // The header starts without a back icon because the page has no history yet; the observer
        // below turns the icon on once canGoBack is true.
        setupWebViewFlipper()
        setupTitleBar(showBack = false)

        // Initialize Hide Header and footerView Model
        hideHeaderFooterViewModel = ViewModelProvider(requireActivity()).get(HideHeaderFooterViewModel::class.java)

        // The emitted URL is ignored; each change only recomputes canGoBack. For example, after
        // the first page links to a second one, canGoBack becomes true and the header is rebuilt
        // with a back icon. viewLifecycleOwner removes the observer when the view is destroyed.
        getMainViewModel().currentUrl.observe(viewLifecycleOwner) { url ->
            if (canGoBack()){
                setupTitleBar(showBack = true)
            }
            else {
                setupTitleBar(showBack = false)
            }
        }
    }

    override fun setCardTransferTitle(data: String?) {
        // Acts only when data contains "CardTransferView". It always writes to justWebviewToolbar,
        // even when the compose header is the one on screen.
        if (data?.contains(CARD_TRANSFER) == true) {
            // Use the standard header setup for consistency
            val title = getString(R.string.DigitalMembership_CardTransfer_title)

            setHeader(title, R.drawable.ic_action_back, getString(R.string.Navigate_Up)) {
                handleTransferBackPress() // Special handler for this case
            }
        }
    }

    private fun handleTransferBackPress() {
        // Back from card transfer selects tab 0 instead of stepping back through the web history.
        getMainViewModel().setSelectedTab(0)
    }

    override fun handleBackPress() {
        // The web history is used first; the page closes only when it has no history left. On a
        // sign-in URL the flag is set and goBack runs twice, so one press moves two entries back.
        if (canGoBack()) {
            if (isSignInScreenNew()) {
                // On the sign-in page, go back twice
                getWebViewUtil().setAncillaryPageGoBack(true) // Mark that we're going back in signin flow
                goBack() // First back
                goBack() // Second back
            } else {
                goBack()
            }
        } else {
            closeWebView()
        }
    }

    private fun isSignInScreenNew(): Boolean {
        // A null current URL counts as not a sign-in page; otherwise it checks whether the URL
        // contains "signin".
        val url = currentUrl ?: return false
        return getWebViewUtil().urlContainsString(url, listOf("signin"))
    }

    private fun setupTitleBar(showBack: Boolean) {
        // Does nothing when the arguments or "arg_title" are missing. bundle.get accepts any
        // stored type, which is why the title is turned into a string with toString.
        arguments?.let { bundle ->
            bundle.get("arg_title")?.let { title ->
                if (featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()) {
                    binding.navHeader.visibility = View.VISIBLE
                    binding.justWebviewToolbar.visibility = View.GONE
                    if (showBack){
                        headerState.value = HeaderStateEnum.L4Gray
                    }
                    else{
                        headerState.value = HeaderStateEnum.L4GrayWithoutBack
                    }
                    // Close order: report warehouse or homepage analytics, let the previous app
                    // fragment report homepage analytics, close, store the title, then clear
                    // "from_warehouse" so a later close reports the homepage. The launcher cast to
                    // ActivityResultLauncher<Intent?> is unchecked at runtime because generic
                    // types are erased.
                    loadSecondaryHeader(
                        composeView = binding.navHeader,
                        onBackClick = {
                            navHeaderViewModel.reportNavHeaderL4BackEvent(title.toString())
                            handleBackPress()
                        },
                        onCloseClick = {
                            if (arguments?.getBoolean("from_warehouse") == true) {
                                warehouseToolsViewModel.reportWarehouseToolsScreenPageLoadEvent()
                            } else {
                                navHeaderViewModel.reportNavHeaderL1PageLoadEvent("Native App Homepage")
                            }
                            val isFragment = getPreviousAppFragment(parentFragmentManager, this)
                            if (isFragment is MainWebViewFragment) {
                                isFragment.reportHomepageAnalytics()
                            }
                            closeWebView()
                            warehouseToolsViewModel.setAncillaryTitle(title.toString())
                            arguments?.putBoolean("from_warehouse", false)
                        },
                        headerTitle = mutableStateOf(title.toString()),
                        headerState = headerState,
                        searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                        isOverlay = false,
                        showClose = true,
                        designToken = designToken
                    )

                } else {
                    // With no web history, null is passed as the icon resource instead of the back
                    // icon.
                    val iconStart: Int? = if (showBack) R.drawable.ic_action_back_black else null
                    val contentDescription = getString(R.string.Navigate_Up)
                    setHeader(title.toString(), iconStart, contentDescription) {
                        handleBackPress()
                    }
                }
            }
        }
    }

    /**
     * Both toolbar actions first report a header click, labelled "X Close" or "Back" with the
     * title; close then closes the page and back runs onClick.
     */
    private fun setHeader(iconTitle: String, resId: Int?, contentDescription: String, onClick: () -> Unit) {
        binding.justWebviewToolbar.setDefaultToolBar(
            title = iconTitle,
            iconRes = resId,
            desc = contentDescription,
            menuPress = {
                bottomTabNavigationViewModel.reportFullSheetHeaderItemClickEvent("X Close", iconTitle)
                closeWebView()
            },
            backPress = {
                bottomTabNavigationViewModel.reportFullSheetHeaderItemClickEvent("Back", iconTitle)
                onClick()
            }
        )
    }

    /**
     * Setup WebView Flipper Layout
     * Sets the margins of the WebView flipper to zero
     */
    private fun setupWebViewFlipper() {
        val webviewFlipperViewLayoutParams =
            commonLayoutBinding.webviewViewFlipper.layoutParams as ViewGroup.MarginLayoutParams
        webviewFlipperViewLayoutParams.setMargins(0, 0, 0, 0)
        commonLayoutBinding.webviewViewFlipper.layoutParams = webviewFlipperViewLayoutParams
    }

    private fun updateAccessibilityMode(isImportantForAccessibility: Boolean) {
        // Does nothing when the fragment has no activity or the activity does not implement
        // AccessibilityUpdatable.
        activity?.apply {
            if (this is AccessibilityUpdatable) {
                setAccessibilityMode(if (isImportantForAccessibility) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            }
        }
    }

    companion object {
        private const val CARD_TRANSFER = "CardTransferView"
        private const val TAG = "AncillaryServiceFragment"
        private const val ARG_POP_ONE_ENTITY_IN_BACK_STACK = "PopOneEntityInBackStack"
        // Basic new instance for most use cases
        fun newInstance(
            url: String,
            title: String,
            boolean: Boolean = false,
            popOneEntityInBackStack: Boolean = false,
            queryParams: Map<String, String>? = null,
            fromWarehouse: Boolean = false
        ) = AncillaryServiceFragment().apply {
            // onViewCreated, setupTitleBar and closeThisWebView read these keys by the same names;
            // a null queryParams stores a null Serializable, and toHashMap supplies a Serializable
            // map.
            arguments = Bundle().apply {
                putString("arg_url", url)
                putString("arg_title", title)
                putBoolean("arg_boolean", boolean)
                putBoolean(ARG_POP_ONE_ENTITY_IN_BACK_STACK, popOneEntityInBackStack)
                putSerializable("queryParams", queryParams?.toHashMap())
                putBoolean("from_warehouse", fromWarehouse)
            }

        }
    }

    /**
     * Helper function to find the previous Costco app fragment.
     * Iterates backwards through the fragment list starting from the last one
     * to find the first fragment belonging to the Costco app,
     * skipping the provided source fragment and non-Costco fragments.
     */
    private fun getPreviousAppFragment(
        fragmentManager: FragmentManager,
        sourceFragment: Fragment
    ): Fragment? {
        // Walk the fragments backwards from the last one
        fragmentManager.fragments.listIterator(fragmentManager.fragments.size).let { iterator ->
            while (iterator.hasPrevious()) {
                // Example: for fragments [A in com.eldalix, B in another package, this fragment],
                // the walk skips this fragment and B, then returns A.
                val fragment = iterator.previous()
                // Check if the class name is in the com.eldalix package
                val isCostcoFragment = fragment.javaClass.name.startsWith("com.eldalix")
                // Check if it's the same instance we started from
                val isSourceFragment = fragment == sourceFragment

                if (isCostcoFragment && !isSourceFragment) {
                    // Found the first valid Costco fragment in the backward search
                    return fragment
                }
            }
        }
        // Didn't find any matching fragment
        return null
    }

    private fun closeThisWebView() {
        // A shop page load is reported only while attached and when the current tab equals "Shop";
        // a null tab skips the report.
        if (isAdded && !isDetached && getMainViewModel().getCurrentTab()?.equals("Shop")==true) {
            shopViewModel.reportShopPageLoad()
        }
        // The listener is notified before the activity is finished or the back stack is popped.
        listener?.onChildWebViewClosed()
        try {
            // Inside ServiceActivity the whole activity is finished; otherwise the pop-one
            // argument chooses which popChildBackStack call is made.
            if (activity is ServiceActivity) {
                activity?.finish()
            } else {
                if (arguments?.getBoolean(ARG_POP_ONE_ENTITY_IN_BACK_STACK) == true) {
                    popChildBackStack(null)
                } else {
                    popChildBackStack(null, 1)
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException while popping is logged, and the page stays open.
            Log.e(TAG, "closeThisWebView: Fragment not associated with fragment manager during popChildBackStack", e)
        }
    }

     /**
     * Closes the WebView and return to previous fragment
     */
    private fun closeWebView() {
         // Returns early if the fragment is not added, is detached or is already being removed, so
         // a second close during removal does nothing.
         if (!isAdded || isDetached || isRemoving) return
        
        try {
            // If the fragment manager has saved its state, nothing happens at all; the close is
            // not queued for later, because popping after state is saved would throw.
            if (!parentFragmentManager.isStateSaved) {
                closeThisWebView()
            }
        } catch (e: IllegalStateException) {
            Log.e(TAG, "closeWebView: Fragment not associated with fragment manager", e)
        }
    }
}
