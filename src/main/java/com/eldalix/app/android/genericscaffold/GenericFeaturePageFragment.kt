/*
 * Hosts a Compose-driven generic feature page inside a child fragment and sends every navigation
 * request from that page to the hosting MainActivity. onCreateView inflates the binding, gets the
 * view model, reads the page id and a saved offer date, and caches the ComposeView. onViewCreated
 * then builds a NativeGenericPageHelper through an assisted factory, handing it the ComposeView,
 * the search result launcher and a set of callbacks, and only after that asks it to set content
 * and wire clicks. Each navigation callback uses the activity as a NativeSearchNavigationHelper
 * and does nothing when the host is not a MainActivity.
 */
package com.eldalix.app.android.genericscaffold

import com.eldalix.app.android.ui.base.BaseChildFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.databinding.FragmentGenericFeaturePageBinding
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.featurehelper.genericscaffold.NativeGenericPageHelper
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.genericscaffold.di.NativeGenericPageAssistedFactory
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseChildFragment::class)
class GenericFeaturePageFragment: Hilt_GenericFeaturePageFragment() {
    companion object {
        @JvmStatic
        fun newInstance(featurePageId: String, keyword: String?) = GenericFeaturePageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PAGE_ID, featurePageId)
                if (keyword != null) {
                    putString(ARG_KEYWORD, keyword)
                }
            }
        }
        /**
         * These keys are private to the companion, so newInstance is the only way callers can fill
         * the arguments that getGenericPageId reads back.
         */
        private const val ARG_PAGE_ID = "GenericFeaturePage Fragment: PageID"
        private const val ARG_KEYWORD = "GenericFeaturePage Fragment: Keyword"
    }
    private lateinit var genericFeaturePageHelper: NativeGenericPageHelper
    private lateinit var binding: FragmentGenericFeaturePageBinding
    private lateinit var composeView: ComposeView
    private lateinit var genericPageViewModel: GenericPageViewModel
    private var pageId = ""
    private var offerDate = ""
    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; the launcher itself is passed to the helper in
     * setupNativeGenericHelper.
     */
    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        searchInterface.onSearchActivityResult(
            requireActivity(),
            result.resultCode,
            result.data
        )
    }
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var generalPreferences: GeneralPreferences

    @Inject
    lateinit var systemUtil: SystemUtil

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var nativeGenericAssistedFactory: NativeGenericPageAssistedFactory

    /**
     * requireArguments throws if the fragment was built without a bundle; a bundle lacking the
     * page id key yields an empty string instead.
     */
    private fun getGenericPageId(): String {
        return requireArguments().getString(ARG_PAGE_ID, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGenericFeaturePageBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the same view model instance is returned across view
        // recreation while the fragment lives.
        genericPageViewModel = ViewModelProvider(this)[GenericPageViewModel::class.java]
        pageId = getGenericPageId()
        // Read again every time the view is created, so a changed preference is picked up on the
        // next view creation.
        offerDate = generalPreferences.savingOffersSaleDate

        // Must be cached here because setupNativeGenericHelper reads this lateinit field in
        // onViewCreated; skipping it would throw on first access.
        composeView = binding.composeView
        return binding.root
    }

    /**
     * A system back press finishes the whole activity, while the helper's back callback goes
     * through handleBackKeyPress and pops the back stack through the router instead.
     */
    override fun handleBackPress() {
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FeatureFlagFonts().defaultFonts(designToken.typographySet.fontTypeface, view)
        setupNativeGenericHelper()
        genericFeaturePageHelper.setNativeContent()
        genericFeaturePageHelper.handleClickEvents()
    }

    private fun handleBackKeyPress() {
        if (activity != null) {
            activity?.supportFragmentManager?.let { router.popBackStack(it, true) }
        }
    }

    /**
     * A null URL or a host that is not MainActivity makes this a no-op; otherwise isProductListing
     * picks a product listing fragment over a web fragment for the same URL.
     */
    private fun handleNavigation(url: String?, isProductListing: Boolean) {
        val activity = activity as? MainActivity?
        url?.let { targetUrl ->
            activity?.let {
                val navigationHelper: NativeSearchNavigationHelper = it
                if (isProductListing)
                    navigationHelper.loadProductListingFragment(
                        sourceId = null,
                        isSearch = false,
                        isFromDeepLink = false,
                        isFilterApplied = false,
                        title = null,
                        url = targetUrl,
                        categoryId = null
                    )
                else navigationHelper.loadWebFragment(
                    targetUrl,
                    isSearch = false
                )
            }
        }
    }

    /**
     * Redirect states are matched by type; any state other than the three handled ones, or a
     * missing MainActivity host, leads to no navigation.
     */
    private fun handleNavigationForFeaturePage(url: String?, state: CrossLinkRedirectState) {
        val activity: NativeSearchNavigationHelper? = activity as? MainActivity?
        if (activity != null) {
            when (state) {
                is CrossLinkRedirectState.RedirectStateToPLP -> {
                    val plpMap = state.map
                    println("PLP map: $plpMap")
                    // A non-empty search map takes priority over the URL, so a map like {"q" to
                    // "shoes"} opens the listing from the map even when a URL is also supplied;
                    // only an empty map falls back to the URL.
                    if (plpMap.isNotEmpty()) {
                        activity.loadPlpFromSearchMap(
                            params = plpMap,
                            query = null
                        )
                    } else {
                        url?.let {
                            activity.loadProductListingFragment(
                                sourceId = null,
                                isSearch = false,
                                isFromDeepLink = false,
                                isFilterApplied = false,
                                title = null,
                                url = it,
                                categoryId = null
                            )
                        } ?: run {
                            activity.loadWebFragment(
                                url = url,
                                isSearch = false
                            )
                        }
                    }
                }

                is CrossLinkRedirectState.RedirectStateToCLP -> {
                    // Delegates to launchNewClp, which ignores a null page id.
                    launchNewClp(state.pageId)
                }

                is CrossLinkRedirectState.RedirectStateToWeb -> {
                    val webUrl = state.url
                    // An empty web URL is dropped here rather than opening a blank web fragment.
                    if (webUrl.isNotEmpty()) {
                        loadWebFragment(webUrl, isSecure = false, isExternal = false)
                    }
                }

                else -> {}
            }
        }
    }
    /**
     * Opens a category landing page with fixed defaults: an empty string, false flags and an empty
     * map alongside the given page id.
     */
    private fun launchNewClp(pageId: String?) {
        val activity = activity as? MainActivity?
        if (pageId != null) {
            activity?.let {
                val navigationHelper: NativeSearchNavigationHelper = it
                navigationHelper.loadCategoryLandingFragment(
                    pageId, "", false, false,
                    emptyMap(), false
                )
            }
        }
    }
    /**
     * Only a non-null URL and a MainActivity host lead to navigation; the URL goes through with
     * isSearch set to false.
     */
    private fun loadWebFragment(url: String?, isSecure: Boolean,isExternal: Boolean) {
        val activity = activity as? MainActivity?
        if (url != null) {
            activity?.let {
                val navigationHelper: NativeSearchNavigationHelper = it
                navigationHelper.loadWebFragment(
                    url,
                    isSearch = false
                )
            }
        }
    }
    /**
     * Opens a product listing from a search action, using searchHint as the title, searchTerm as
     * the query and searchBundledValue as the keyword; a null targetUrl means no navigation.
     */
    private fun navigateToNativeSearch(
        targetUrl: String?,
        isExternal: Boolean,
        searchTerm: String?,
        searchBundledValue: String?,
        searchHint: String?,
        isNativeMFESearch: Boolean,
        categoryId: String?
    ) {
        val activity = activity as? MainActivity?
            if (targetUrl != null) {
                activity?.let {
                    val navigationHelper: NativeSearchNavigationHelper = it
                    navigationHelper.loadProductListingFragment(
                        sourceId = null,
                        isSearch = false,
                        isFromDeepLink = false,
                        isFilterApplied = false,
                        title = searchHint,
                        url = targetUrl,
                        categoryId = categoryId,
                        query = searchTerm,
                        keyword = searchBundledValue
                    )
                }
            }
    }
    /**
     * Arguments are positional, so the order must match the factory's parameters: fragment,
     * ComposeView, back callback, search launcher, then the navigation callbacks. Each lambda's
     * arity identifies which slot it fills, and the feature-page lambda ignores its second and
     * third arguments and forwards the fourth as the redirect state.
     */
    private fun setupNativeGenericHelper() {
        genericFeaturePageHelper = nativeGenericAssistedFactory.create(
            this,
            composeView,
            {
                handleBackKeyPress()
            },
            searchActivityResultLauncher,
            { url, isProductListing ->
                handleNavigation(url, isProductListing) // Navigation logic
            },
            { url, _, _, navigationLink ->
                handleNavigationForFeaturePage(url, navigationLink) // Navigation logic
            },
            { pageID ->
                launchNewClp(pageID)
            },
            { url, isSecure, isExternal ->
                loadWebFragment(url, isSecure, isExternal)
            },
            { targetUrl, isExternal, searchTerm, searchBundledValue, searchHint, isNativeMFESearch, categoryId ->
                navigateToNativeSearch( targetUrl, isExternal, searchTerm, searchBundledValue, searchHint, isNativeMFESearch, categoryId)
            }
        )
    }
}
