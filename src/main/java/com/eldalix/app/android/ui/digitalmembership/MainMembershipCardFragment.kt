/*
 * Hosts the membership card tab. When a member card number is known, it shows the member's cards
 * in a ViewPager2; otherwise it loads a configured DMC web page in a child web view in the same
 * container. init runs from onViewCreated and again whenever the fragment is unhidden. It binds
 * activity-scoped view models, requests cards, registers observers and validates the first stored
 * card through MembershipManager, whose result either refreshes card details or falls back to the
 * web page. Screen brightness and the window's FLAG_SECURE flag are recomputed whenever the tab,
 * the child back stack or the card list changes.
 */
package com.eldalix.app.android.ui.digitalmembership

import androidx.fragment.app.Fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.customview.CostcoToolbar
import com.eldalix.app.android.ui.customview.SupportToolBar
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.android.ui.main.ChildWebViewFragment
import com.eldalix.app.android.ui.main.MainViewModel
import com.eldalix.app.android.ui.main.PerformanceViewModel
import com.eldalix.app.android.util.AccessibilityUtil
import com.eldalix.app.android.util.AnimUtil
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.startChildWebViewWithUrl
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.ui.account.model.DigitalCardType
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import com.eldalix.app.android.ui.base.BaseTabFragment
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import org.json.JSONObject

/**
 * With this annotation form, Hilt generates Hilt_MainMembershipCardFragment as a subclass of
 * BaseTabFragment, and this class extends it. Injection of the lateinit fields below happens in
 * that generated base's onAttach.
 */
@AndroidEntryPoint(BaseTabFragment::class)
class MainMembershipCardFragment : Hilt_MainMembershipCardFragment(), SupportToolBar, MembershipCardSlidable {
    /**
     * Used only as a prefix for the validation timeout analytics message.
     */
    private val TAG = MainMembershipCardFragment::class.java.simpleName

    @Inject
    lateinit var systemUtil: SystemUtil

    @Inject
    lateinit var membershipManager: MembershipManager

    @Inject
    lateinit var membershipCardUtil: MembershipCardUtil

    @Inject
    lateinit var animUtil: AnimUtil

    @Inject
    lateinit var accessibilityUtil: AccessibilityUtil

    @Inject
    lateinit var generalPreferences: GeneralPreferences

    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var membershipViewModel: MembershipViewModel
    private lateinit var membershipCardViewModel: MembershipCardViewModel
    private val performanceViewModel: PerformanceViewModel by viewModels()
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()

    private lateinit var rootView: View
    private lateinit var toolBar: CostcoToolbar
    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: MembershipCardViewPagerAdapter
    /**
     * Cleared when another bottom-nav tab is selected, so a later setBrightness(true) returns
     * before animating.
     */
    private var canChangeBrightness = true
    /**
     * True when the view was recreated from saved state, until onHiddenChanged next runs. While
     * true, pagerCardsObserver skips reporting the card as shown.
     */
    private var wasRestoredWithoutHiddenChanged = false
    /**
     * Keeps the fragment returned by openCardChildFragment so redirectUrlDMCObserver can navigate
     * it. It stays null until a web page has been opened.
     */
    private var childWebView: ChildWebViewFragment? = null

    interface ChangeBrightnessOnTabChangeListener {
        fun changeBrightness(selectedTabId: Int)
    }
    // Updates the screen brightness
    val changeBrightnessOnTabChangeListener = object : ChangeBrightnessOnTabChangeListener {
        override fun changeBrightness(selectedTabId: Int) {
            // Leaving the card tab both blocks later maximising and animates back toward the
            // system brightness. The screenshot block is then recomputed for the given tab id
            // rather than assuming the card tab.
            if (selectedTabId == R.id.bottom_nav_card) {
                canChangeBrightness = true
                changeBrightnessIfNecessary()
            } else {
                canChangeBrightness = false
                setBrightness(false)
            }
            setBlockScreenshotIfNecessary(selectedTabId)
        }
    }

    /**
     * The isInitialized guard avoids touching membershipViewModel before init has assigned it. On
     * success the card list is re-requested, then closeChildWebViewFragment is called.
     */
    private val membershipCardRegistrationStatusObserver = Observer<Boolean> { isRegistrationSuccess ->
        if (isRegistrationSuccess) {
            if (::membershipViewModel.isInitialized) {
                membershipViewModel.requestMembershipCards(requireActivity())
            }

            closeChildWebViewFragment()
        }
    }

    /**
     * An empty list is ignored. A non-empty list with no stored number switches to the web page at
     * normal brightness; otherwise brightness and screenshot blocking follow whatever child is on
     * top.
     */
    private val allCardsObserver = Observer<List<DigitalCardType>> { cards ->
        if (cards.isNotEmpty()) {
            // if membership card number is empty, load the membership card page in WebView
            if (!hasMemberCardNumber()) {
                setBrightness(false)
                openCardChildFragment()
            } else {
                // Changes the brightness anytime card page is shown for DMC
                changeBrightnessIfNecessary()
                setBlockScreenshotIfNecessary()
            }
        }
    }

    /**
     * Blank values are skipped. After navigating, the value is reset to "", so the reset emission
     * is ignored and the same URL is not replayed to a later observer. With no child web view
     * open, the URL is left in place.
     */
    private val redirectUrlDMCObserver = Observer<String> { redirectUrlDMC ->
        if (!redirectUrlDMC.isNullOrBlank()) {
            childWebView?.let {
                it.navigateToUrl(redirectUrlDMC, null)
                mainViewModel.redirectUrlDMC.value = ""
            }
        }
    }

    /**
     * MembershipManager calls back into this after a successful validation. It forwards to
     * membershipViewModel, which init has already assigned before validateMembership runs.
     */
    private val updateMembershipCardDetailsListener = object : MembershipManager.UpdateMembershipCardDetailsListener {
        override fun updatePaymentLink(hasPayment: Boolean, isCcLinked: Boolean, membershipNumber: String) {
            membershipViewModel.updatePaymentLink(hasPayment, isCcLinked, membershipNumber)
        }
        override fun updateRewardsBalancePaymentLink(
            hasPayment: Boolean,
            newBalance: String,
            lastPurchaseDate: String,
            startDate: String,
            isCcLinked: Boolean,
            membershipNumber: String
        ) {
            membershipViewModel.updateRewardsBalancePaymentLink(
                hasPayment,
                newBalance,
                lastPurchaseDate,
                startDate,
                isCcLinked,
                membershipNumber
            )
        }
    }

    private val childWebViewClosedListener = object : ChildWebViewFragment.OnChildWebViewClosedListener {
        override fun onChildWebViewClosed() {
            // Closing the child web view finishes the whole host activity, not just the child
            // fragment.
            activity?.finish()
        }
    }

    private fun changeBrightnessIfNecessary() {
        // isAdded guards the requireActivity calls inside setBrightness when this is invoked from
        // observers after the fragment is detached.
        if (isAdded) {
            setBrightness(isMembershipCardFragment())
        }
    }

    // Fallback for when the injected SystemUtil is not yet available
    @JvmName("getSystemUtil1")
    private fun getSystemUtil(): SystemUtil = getHiltEntryPoint().systemUtil()

    /**
     * Resolves the singleton component from the application context. It needs an attached
     * fragment, because requireContext throws otherwise.
     */
    private fun getHiltEntryPoint(): HiltEntryPoint {
        return EntryPointAccessors.fromApplication(requireContext().applicationContext, HiltEntryPoint::class.java)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun systemUtil(): SystemUtil
    }

    /**
     * Check if a member card number is stored in preferences or in the data store
     */
    private fun hasMemberCardNumber(): Boolean {
        // Example: in onAttach, membershipCardViewModel is not yet initialized, so with an empty
        // preference this returns false without touching the data store.
        return generalPreferences.memberCardNumber.isNotEmpty() ||
            (::membershipCardViewModel.isInitialized && membershipCardViewModel.hasDataStoreMemberCardNumber())
    }

    private fun init() {
        toolBar = rootView.findViewById(R.id.dmc_toolbar)!!
        viewPager = rootView.findViewById(R.id.dmc_viewpager)!!

        // Stops the parent from saving and restoring the pager's view state, so its contents come
        // only from the adapter's card list.
        viewPager.isSaveFromParentEnabled = false
        adapter = MembershipCardViewPagerAdapter(childFragmentManager, lifecycle)

        // Both view models are scoped to the activity, so card data and registration events are
        // shared with other fragments of that activity.
        membershipViewModel = ViewModelProvider(requireActivity()).get(MembershipViewModel::class.java)
        membershipCardViewModel = ViewModelProvider(requireActivity()).get(MembershipCardViewModel::class.java)
        // Register to watch membership card
        membershipViewModel.onMembershipCardRegistrationSuccess.observe(
            requireActivity(),
            membershipCardRegistrationStatusObserver
        )

        // The cards are requested here before allCardsObserver is registered, so the pager
        // observer is attached first.
        setViewPagerCard()
        membershipViewModel.getMembershipCards().observe(requireActivity(), allCardsObserver)

        // observer for retrieving url to navigate in embedded webview in Verify Me feature
        mainViewModel.redirectUrlDMC.observe(requireActivity(), redirectUrlDMCObserver)
        validateMembership()
    }

    private fun isMembershipCardFragment(): Boolean {
        // Example: children [MembershipCardFragment] gives true. Children [MembershipCardFragment,
        // ChildWebViewFragment] give false, as does a single web view child.
        if (childFragmentManager.fragments.isEmpty()) return false
        val lastFragmentInStack = childFragmentManager.fragments.last()
        // The card is shown only when it is the single child fragment
        return childFragmentManager.fragments.size == 1 && (lastFragmentInStack is MembershipCardFragment)
    }

    private fun openCardChildFragment() {
        // The URL is built with the device id before the isAdded check, but the child web view is
        // only started while the fragment is attached.
        val url = membershipCardUtil.getDMCURLFromAppConfig()
        val dmcUrl = membershipCardUtil.buildDMCURLWithDeviceId(
            url,
            membershipCardUtil.getDeviceId(requireContext())
        )
        if (isAdded) {
            val title = getString(R.string.card_title)
            childWebView = startChildWebViewWithUrl(
                container = R.id.dmc_fragment_container,
                url = dmcUrl,
                title = title,
                hideActionBar = false,
                childWebViewListener = childWebViewClosedListener,
                fragmentListener = null
            )
        }
    }

    private fun setAccessibility(enable: Boolean) {
        // The isInitialized checks allow this to run before init has found the toolbar and pager.
        if (this::toolBar.isInitialized)
            accessibilityUtil.setAccessibility(
                toolBar,
                enable
            )
        if (this::viewPager.isInitialized)
            accessibilityUtil.setAccessibility(
                viewPager,
                enable
            )
    }

    /**
     * Screenshot is disabled iff tab is card tab and the Digital Membership Card is shown
     */
    private fun setBlockScreenshotIfNecessary(@IdRes selectedTabId: Int = R.id.bottom_nav_card) {
        if (isAdded) {
            // Example: card tab selected but a slide-up or web page on top makes isDmcUiOpen
            // false, so FLAG_SECURE is cleared.
            val isCardTabSelected = selectedTabId == R.id.bottom_nav_card
            val isDmcUiOpen = isMembershipCardFragment()
            setBlockScreenshot(requireActivity(), isCardTabSelected && isDmcUiOpen)
        }
    }

    /** Keeps the window out of screenshots and the recent-apps preview while [block] is true. */
    private fun setBlockScreenshot(activity: android.app.Activity, block: Boolean) {
        if (block) {
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun setBrightness(toMax: Boolean) {
        // Falls back to the entry point if field injection has not happened yet.
        if (!this::systemUtil.isInitialized) {
            systemUtil = getSystemUtil()
        }
        (
            systemUtil.getCurrentScreenBrightness(
                requireActivity()
            )
            ).let { currentBrightness ->
            (
                if (toMax) {
                    255f
                } else {
                    systemUtil.getCurrentSystemScreenBrightness(requireContext()).toFloat()
                }
                ).let { toBrightness ->
                if (toMax || toBrightness <= currentBrightness) {
                    if (toMax && !canChangeBrightness) return
                    animUtil.animateScreenBrightnessChange(activity, currentBrightness, toBrightness)
                }
            }
        }
    }

    private val pagerCardsObserver = Observer<List<DigitalCardType>> { list ->

        // report the card as shown when the first cards arrive
        if (!wasRestoredWithoutHiddenChanged) {
            // Reports the card as shown only on the first non-empty delivery into an empty
            // adapter. Example: itemCount 0 and 2 cards reports once; a later update with
            // itemCount 2 does not.
            if (adapter.itemCount == 0 && list.isNotEmpty()) {
                membershipViewModel.onMembershipCardShown()
            }
        }
        adapter.setCards(list)
    }

    // load cards into viewpager
    private fun setViewPagerCard() {
        membershipViewModel.requestMembershipCards(requireActivity())

        val cards = membershipViewModel.getMembershipCards()
        // init can run several times, so removing first leaves a single registration of this
        // observer.
        cards.removeObserver(pagerCardsObserver)
        cards.observe(requireActivity(), pagerCardsObserver)
        viewPager.adapter = adapter
    }

    /**
     * Validation analytics are reported before any early return. With no DMC URL configured,
     * nothing else happens.
     */
    private fun validateMembership() {
        membershipCardViewModel.reportDigitalMembershipValidationAnalytics()
        if (membershipCardUtil.getDMCURLFromAppConfig().isNullOrEmpty()) return

        if (hasMemberCardNumber()) {
            // if membership number is available, validate the first stored card
            val cards = membershipCardViewModel.getMembershipCards()
            // A stored number with no cards in the view model goes straight to the web page
            // instead of validating.
            if (cards.isNullOrEmpty()) {
                openCardChildFragment()
                return
            }

            // Only the first card's profile id and hash are validated.
            val costcoProfileId = cards[0].profileId
            val dmcHash = cards[0].dmcHash
            if (membershipManager.getBaseDMCValidationUrl().isNullOrEmpty()) {
                return
            }
            val dmcDeviceId = membershipCardUtil.getDeviceId(requireContext())

            membershipManager.validateMembershipAndGetResponse(
                costcoProfileId,
                dmcDeviceId,
                dmcHash,
                object : MembershipManager.ValidationCallback {
                    override fun onValid(response: JSONObject) {
                        // The callback may arrive after detaching; with no context the response is
                        // dropped and the web view stays as it was.
                        val currentContext = context ?: return
                        membershipManager.updateRewardBalancePaymentLink(
                            currentContext,
                            response.toString(),
                            updateMembershipCardDetailsListener
                        )
                        closeChildWebViewFragment()
                    }

                    override fun onInvalid() {
                        membershipCardViewModel.reportDigitalMembershipInvalidatedAnalytics()
                        openCardChildFragment()
                    }

                    // A timeout only reports analytics. It neither opens the web page nor closes
                    // the child web view.
                    override fun onTimeout() {
                        membershipCardViewModel.reportDigitalMembershipValidationTimeoutAnalytics(
                            TAG +
                                " Time out for DMC validation service ProfileId: " + costcoProfileId +
                                " Membership:" + generalPreferences.memberCardNumber
                        )
                    }
                }
            )
        } else {
            // if membership card number is empty, load the membership card page in WebView
            openCardChildFragment()
        }
    }

    override fun getToolbarId(): Int {
        // Valid only after init has run from onViewCreated, since toolBar is lateinit.
        return toolBar.id
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the preference number can count here, because membershipCardViewModel is assigned
        // later in init.
        if (hasMemberCardNumber()) setBrightness(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_digital_membership_main, container, false)
        rootView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // A non-null bundle means the view is being restored. See pagerCardsObserver.
        wasRestoredWithoutHiddenChanged = savedInstanceState != null
        // Paired with stopBaseDmcUiTrace in onResume.
        performanceViewModel.startBaseDmcUiTrace()
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        wasRestoredWithoutHiddenChanged = false
        // Showing the fragment reruns init when a number exists, which re-requests cards, rebuilds
        // the adapter and revalidates. Without a number, the web page is loaded instead.
        if (!hidden && isAdded) {
            if (!hasMemberCardNumber()) {
                openCardChildFragment()
            } else {
                init()
            }
            membershipViewModel.reportDMCPageLoadAnalytics()
        }
        if (hidden) {
            membershipViewModel.onUserActivityStopped()
        }
    }

    override fun onResume() {
        super.onResume()
        membershipViewModel.reportDMCPageLoadAnalytics()
        performanceViewModel.stopBaseDmcUiTrace()
    }

    override fun onStop() {
        // Reported before super.onStop, as in onHiddenChanged when hiding.
        membershipViewModel.onUserActivityStopped()
        super.onStop()
    }

    // initial setups
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Each child back stack change recomputes brightness and screenshot blocking. When the
        // card is again the only child, it re-enables the accessibility that slideUpCard switched
        // off.
        childFragmentManager.addOnBackStackChangedListener {
            changeBrightnessIfNecessary()
            setBlockScreenshotIfNecessary()
            if (isMembershipCardFragment()) setAccessibility(true)
        }
        // Set the initial focus to the toolbar instead of the bottom navigation
        toolBar.requestFocus()
    }

    // Slides up the rewards, card back or membership detail fragment for the selected card
    override fun slideUpCard(card: DigitalCardType?, cardType: CardType, licenseTypeList: List<LicenseType>?) {
        // Switching accessibility off for the toolbar and pager keeps focus on the slid-up
        // fragment until the back stack listener restores it.
        setAccessibility(false)
        membershipCardUtil.slideUpCard(
            childFragmentManager,
            when (cardType) {
                CardType.REWARDS -> MembershipRewardsFragment.newInstance(card)
                CardType.RESALE -> {
                    // A null licenseTypeList returns without sliding anything up.
                    licenseTypeList?.let { MembershipCardBackFragment.newInstance(it) } ?: return
                }
                else -> MembershipDetailFragment.newInstance(
                    card,
                    mainViewModel.isIANavHeaderFeatureFlagOn() && mainViewModel.isNewBottomNavigationFlagOn(),
                    {
                        // Back events from the detail screen are reported to the nav header view
                        // model with fixed "Account" and "Membership details" labels.
                        navHeaderViewModel.reportNavHeaderL2BackEvent(
                            tabName = "Account",
                            title = "Membership details"
                        )
                    },
                    null,
                    {},
                    "Account"
                )
            },
            R.id.dmc_fragment_container
        )
    }
}
