package com.eldalix.app.android.ui.main

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.ui.main.model.CartItemSuccess
import com.eldalix.app.android.ui.quickactionbar.QuickActionItem
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewAdapter
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainWebViewFragment : Hilt_MainWebViewFragment(),
    AccessibilityUpdatable, IMainWebViewPillAction, OpenWarehouseAndZipcode {
    companion object {
        private const val TAG = "MainWebViewFragment"
    }

    lateinit var binding: FragmentMainWebviewBinding

    private val cookiesViewModel by viewModels<CookieOrderViewModel>()
    private val inboxViewModel by viewModels<InboxViewModel>()
    private val navHeaderViewModel by viewModels<NavHeaderViewModel>()
    private val navHeaderPillBarViewModel by viewModels<com.eldalix.app.topbar.pillbar.presentation.ui.PillBarViewModel>()
    private val connectivityViewModel by viewModels<ConnectivityViewModel>()
    private val bottomTabNavigationViewModel by viewModels<BottomTabNavigationViewModel>()
    private val nativeHomeViewModel by viewModels<NativeHomeViewModel>()
    private val nativeSearchViewModel by viewModels<NativeSearchViewModel>()
    private val deeplinkHandlingViewModel by viewModels<DeeplinkHandlingViewModel>()
    private val passkeyViewModel by viewModels<PasskeyViewModel>()
    private val appTutorialViewModel by viewModels<AppTutorialViewModel>()
    private lateinit var bottomNav: LinearLayout
    private lateinit var quickActionViewModel: QuickActionViewModel

    private var departmentMenu: View? = null
    private var newDepartmentMenu: View? = null

    private var isNewBottomNavigationFlagOn = false
    private var isIANavHeaderFeatureEnabled = false
    private var isWarehouseSelectorFeatureEnabled = false

    /**
     * Cart lines from successful add and update calls, keyed "parentPartNumber-itemPartNumber"
     * (for example "100-200"). The add and update paths build this key separately, so both must
     * keep the same format.
     */
    private val _cartItems = mutableMapOf<String, CartItemSuccess>()

    /**
     * Reads isNewBottomNavigationFlagOn, which starts false and is only refreshed in
     * checkIANavHeaderFlagIsEnabled, so that must run first. departmentMenu stays hidden in both
     * branches.
     */
    private fun checkShopFeatureFlagIsEnabled() {
        if (isNewBottomNavigationFlagOn) {
            newDepartmentMenu?.visibility = View.GONE
            departmentMenu?.visibility = View.GONE
        } else {
            newDepartmentMenu?.visibility = View.VISIBLE
            departmentMenu?.visibility = View.GONE
            newDepartmentMenu?.setOnClickListener(mLaunchDepartmentFragment)
        }
    }

    private fun checkIANavHeaderFlagIsEnabled() {
        isNewBottomNavigationFlagOn = bottomTabNavigationViewModel.isNewBottomNavigationFlagOn()
        isIANavHeaderFeatureEnabled = mainViewModel.isIANavHeaderFeatureFlagOn()
        val isSelectorEnabled = mainViewModel.isWarehouseSelectorFlagOn()
        // The field starts false, so the first check with the selector flag on reloads the page.
        // After that, it reloads only when the flag has changed since the last check.
        if (isWarehouseSelectorFeatureEnabled != isSelectorEnabled) {
            commonLayoutBinding.webview.reload()
        }
        isWarehouseSelectorFeatureEnabled = mainViewModel.isWarehouseSelectorFlagOn()
        // The flag fields are refreshed before these setup calls run.
        setupPillBarAndQuickActionBar()
        setupIANavHeader()
    }

    private fun checkQuickActionNotEmpty(quickActionItems: List<QuickActionItem>): Boolean {
        // An empty list and a hidden quick-action state are treated the same way: the bar is
        // removed and the web view's top margin is reset to 0.
        if (quickActionItems.isEmpty() || !quickActionViewModel.quickActionsShow) {
            binding.quickActionBar.visibility = View.GONE
            setWebViewContainerMarginTop(0)
            return false
        }
        return true
    }

    private fun detectIfKeyboardIsPresent(): Boolean {
        // Off the home tab this always returns false, whatever the window size.
        if (bottomNav() == getString(R.string.home_title)) {
            val rootView = requireActivity().findViewById<ConstraintLayout>(R.id.rootView)
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            // For example, a root height of 2000 with a visible bottom of 1500 gives 500, above
            // the threshold of 300, so the keyboard counts as shown.
            val heightDiff = rootView.rootView.height - r.bottom

            /* Threshold size: If the height difference is bigger than 15% of the screen
               then it is likely that the keyboard is onscreen */
            if (heightDiff > rootView.rootView.height * 0.15) {
                return true
            }
        }

        return false
    }

    private fun executeAddToCartJavaFunction(
        webView: WebView,
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        search: Boolean,
        localeExclusion: Boolean,
        lowSponsor: Boolean,
        isClp: Boolean = false,
        isFBT: Boolean = false,
        uiState: MutableStateFlow<CartUiState>,
        isRfs: Boolean = false,
        fbtNewCartSection: Boolean = false,
        isFromRecipe: Boolean = false,
    ) {
        // The part numbers and quantity go in as quoted JS strings and the flags go in as bare
        // booleans. For example: COSTCO.BlankUtil.addToCart("100", "200", "2", false, false,
        // false);
        var addToCartJSFunction =
            "COSTCO.BlankUtil.addToCart(\"" +
            parentPartNumber + "\", \"" +
            itemPartNumber + "\", \"" +
            quantity + "\", " +
            search + ", " +
            localeExclusion + ", " +
            lowSponsor

        // The three extra arguments are added only for FBT; otherwise the call ends after
        // lowSponsor.
        if (isFBT) {
            addToCartJSFunction += ", $isRfs, $fbtNewCartSection, $isFromRecipe"
        }
        addToCartJSFunction += ");"
        logger.debug(TAG, "cartAction-> addToCartJSFunction: $addToCartJSFunction")

        webView.evaluateJavascript(addToCartJSFunction) { result ->
            logger.debug(TAG, "cartAction-> addToCartJSFunction result: $result")
            // evaluateJavascript hands back the script's result as JSON text, so a JS null or
            // undefined arrives as the string "null".
            if (result != null && result != "null") {
                val cartItem = jsonParser.encodeToObject(result, CartItemSuccess::class) as CartItemSuccess
                if (cartItem.errorMessageObj.isNotEmpty()) {
                    // Only the first error entry is used. A null message falls back to the default
                    // text, so the failure state is still sent.
                    val errorMessage = cartItem.errorMessageObj[cartItem.errorMessageObj.keys.first()] ?: "Unable to Add To Cart"
                    val errorCode = cartItem.errorMessageObj.keys.first()
                    // The callback can run after the fragment is detached. UI state is then
                    // skipped, but the cart map and the cart count are still updated.
                    if (isAdded) {
                        // The log and the failure state report quantity 0 here, not the requested
                        // quantity. The no-result path below reports the requested one.
                        val errorCrashLog = "${getAddToCartErrorMessage(isClp)} : Locale = ${localeManager.getUserRegion()}, errorCodeMessage = $errorMessage, errorCode = $errorCode, parentPartNumber = $parentPartNumber, itemPartNumber = $itemPartNumber, quantity = 0"
                        logger.error(
                            TAG,
                            getAddToCartErrorMessage(isClp),
                            RuntimeException(errorCrashLog)
                        )
                        uiState.update { CartUiState.Failure(parentPartNumber, itemPartNumber, 0, errorMessage, errorCode) }
                    }
                } else if (cartItem.itemMessage == 0 && isFBT) {
                    if (isAdded) {
                        uiState.update { CartUiState.Idle(parentPartNumber, itemPartNumber, 0) }
                    }
                } else {
                    _cartItems[parentPartNumber + "-" + itemPartNumber] = cartItem
                    if (isAdded) {
                        uiState.update {
                            CartUiState.Success(parentPartNumber, itemPartNumber, cartItem.itemMessage)
                        }
                    }
                }

                logger.debug(
                    TAG,
                    "cartAction-> addToCart Updated _cartItem : $_cartItems"
                )
                // Runs for every parsed result, errors included, but not when the script returned
                // nothing.
                updateCartCount()
            } else {
                if (isAdded) {
                    val errorCrashLog = "${getUnableToAddToCartErrorMessage(isClp)} : Locale = ${localeManager.getUserRegion()}, parentPartNumber = $parentPartNumber, itemPartNumber = $itemPartNumber, quantity = $quantity"
                    logger.error(
                        TAG,
                        getUnableToAddToCartErrorMessage(isClp),
                        RuntimeException(errorCrashLog)
                    )
                    uiState.update { CartUiState.Failure(parentPartNumber, itemPartNumber, quantity, "Unable to Add To Cart") }
                }
            }
        }
    }

    @Suppress("LongParameterList")
    private fun executeUpdateToCartJavaFunction(
        webView: WebView,
        transactionId: String,
        cartId: Long,
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        isLocaleOrWarehouse: Boolean,
        localeExclusion: Boolean,
        lowSponsor: Boolean,
        cartItemPlp: CartItemSuccess,
        isClp: Boolean = false,
        uiState: MutableStateFlow<CartUiState>,
        isFBT: Boolean,
        isRfs: Boolean = false,
        fbtNewCartSection: Boolean = false,
        isFromRecipe: Boolean = false,
    ) {
        // cartId is quoted like the part numbers, so JS receives it as a string.
        var updateCartFunction =
            "COSTCO.BlankUtil.updateCart(\"" +
            transactionId + "\", \"" +
            cartId + "\", \"" +
            parentPartNumber + "\", \"" +
            itemPartNumber + "\", \"" +
            quantity + "\", " +
            isLocaleOrWarehouse + ", " +
            localeExclusion + ", " +
            lowSponsor

        if (isFBT) {
            updateCartFunction += ", $isRfs, $fbtNewCartSection, $isFromRecipe"
        }
        updateCartFunction += ");"
        logger.debug(TAG, "cartAction-> updateToCardJSFunction: $updateCartFunction")

        webView.evaluateJavascript(updateCartFunction) { result ->
            logger.debug(TAG, "cartAction-> updateToCardJSFunction Result: $result")
            if (result != null && result != "null") {
                val cartItems = jsonParser.encodeToObject(result, CartItemSuccess::class) as CartItemSuccess
                logger.debug(
                    TAG,
                    "cartAction-> UpdateToCart ResultItems: $cartItems"
                )
                if (cartItems.errorMessageObj.isNotEmpty()) {
                    val errorMessage = cartItems.errorMessageObj[cartItems.errorMessageObj.keys.first()]
                    val errorCode = cartItems.errorMessageObj.keys.first()
                    // Unlike the add path, a null error message sends no failure state, so the UI
                    // keeps its current state.
                    if (errorMessage != null && isAdded) {
                        val errorCrashLog = "${getUpdateCartErrorMessage(isClp)} : Locale = ${localeManager.getUserRegion()}, errorCodeMessage = $errorMessage, errorCode = $errorCode, parentPartNumber = $parentPartNumber, itemPartNumber = $itemPartNumber, quantity = ${cartItemPlp.itemMessage}"
                        logger.error(
                            TAG,
                            getUpdateCartErrorMessage(isClp),
                            RuntimeException(errorCrashLog)
                        )
                        // The failure reports the quantity from cartItemPlp rather than the
                        // requested quantity.
                        uiState.update { CartUiState.Failure(parentPartNumber, itemPartNumber, cartItemPlp.itemMessage, errorMessage, errorCode) }
                    }
                } else {
                    // A quantity of 0 drops the cart line. Any other quantity replaces it with the
                    // returned item.
                    if (quantity == 0) {
                        _cartItems.remove("$parentPartNumber-$itemPartNumber")
                    } else {
                        _cartItems["$parentPartNumber-$itemPartNumber"] = cartItems
                    }

                    // update success message here
                    if (isAdded) {
                        uiState.update {
                            CartUiState.Success(parentPartNumber, itemPartNumber, cartItems.itemMessage)
                        }
                    }
                }
            } else if (isAdded) {
                val errorCrashLog = "${getUnableToUpdateCartErrorMessage(isClp)} : Locale = ${localeManager.getUserRegion()}, parentPartNumber = $parentPartNumber, itemPartNumber = $itemPartNumber, quantity = $quantity"
                logger.error(
                    TAG,
                    getUnableToUpdateCartErrorMessage(isClp),
                    RuntimeException(errorCrashLog)
                )
                uiState.update { CartUiState.Failure(parentPartNumber, itemPartNumber, quantity, "Unable to Update Cart") }
            }

            logger.debug(
                TAG,
                "cartAction-> updateToCart Updated _cartItem : $_cartItems"
            )

            // Runs after every callback, whatever the result.
            updateCartCount()
        }
    }

    private fun focusWarehouseSelectorLambda() {
        // Only views that are attached are made accessible again; detached ones are left as they
        // are.
        if (binding.warehouseSelectorComposable.isAttachedToWindow) {
            binding.warehouseSelectorComposable.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        if (binding.navHeader.isAttachedToWindow) {
            binding.navHeader.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun getAddToCartErrorMessage(isClp: Boolean): String {
        if (isClp) {
            return "Add To Cart Error on CLP"
        }
        return "Add To Cart Error on PLP"
    }

    private val mLaunchDepartmentFragment =
        View.OnClickListener {
            logger.debug(TAG, "shop->Menu -> clicked:departmentMenu")
            args.navHeaderInfo.analyticsPath?.let { it1 ->
                navHeaderViewModel.updatePageInfo(
                    isIANavHeaderFeatureEnabled,
                    null,
                    it1
                )
            }
            // With the department layout flag on, a tap on the department landing page goes back
            // to it instead of launching it again.
            deptNavigationManager()?.let { dnm ->
                if (mainViewModel.isDeptLayoutFeatureFlagOn()) {
                    when {
                        dnm.isDeptLandingPage(bottomNav()) -> dnm.backToDepartment()
                        else -> dnm.launchDepartmentFragment()
                    }
                } else {
                    dnm.launchDeptViewFragment()
                }
            }
        }

    private fun getNavigationUrl(urlArg: String?, userPrefHeaders: Map<String, String>): String? {
        if (urlArg != null) {
            return uriUtil.updateQueryParameters(
                urlArg,
                natAppRepository.removeNatAppSearchParamIfNeeded(urlArg, userPrefHeaders)
            )
        } else {
            // A null URL argument gives a null result, without touching the query parameters.
            return null
        }
    }

    private fun getQuickActionAdapter(quickActionList: List<QuickActionItem>):
        QuickActionViewAdapter {
        val onQuickActionItemClickedListener =
            object : QuickActionViewAdapter.OnQuickActionItemClickedListener {
                override fun onQuickActionItemClicked(
                    view: View,
                    quickAction: QuickActionItem,
                ) {
                    // Both analytics events are sent before any navigation.
                    mainViewModel.reportContentSelected("ui_test_quick_action_android_${quickAction.title}")
                    quickActionViewModel.reportQuickActionItemClickAnalytics(quickAction.title)

                    if (quickAction.useNative) {
                        // Native actions run in the view lifecycle scope, so they are cancelled if
                        // the view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            quickActionItemClicked(this@MainWebViewFragment, quickAction)
                        }
                    } else {
                        navigateToUrl(quickAction.targetUrl)
                    }
                }
            }
        return QuickActionViewAdapter(
            quickActionList,
            onQuickActionItemClickedListener,
            typeface
        )
    }
}
