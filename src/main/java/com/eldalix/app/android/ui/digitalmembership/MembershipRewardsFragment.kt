/*
 * Shows a member's rewards screen: a Compose reward card, a link to the rewards web page, and
 * quick-action and service-card lists fed by an activity-scoped view model. newInstance stores the
 * card in the companion object, and onCreateView and loadRewardsInfo read it from there, so every
 * instance uses the card from the most recent call. onCreateView inflates the binding first, and
 * onViewCreated then uses it to wire the rewards link, choose between the new nav header and the
 * old toolbar by feature flag, and start observing quick actions. Taps on items either navigate
 * natively or open the item's URL in AncillaryServiceFragment inside this fragment's child
 * container.
 */
package com.eldalix.app.android.ui.digitalmembership

import android.content.Intent
import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentMembershipRewardsBinding
import com.eldalix.app.android.exception.InvalidRewardBalanceException
import com.eldalix.app.android.ui.base.BaseChildFragment
import com.eldalix.app.android.ui.digitalmembership.component.RewardCardComponent
import com.eldalix.app.android.ui.error.ErrorHandler
import com.eldalix.app.android.ui.quickactionbar.QuickActionItem
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewAdapter
import com.eldalix.app.android.ui.quickactionbar.RewardsQuickActionViewModel
import com.eldalix.app.android.ui.quickactionbar.ServiceCardsAdapter
import com.eldalix.app.android.ui.shoptab.AncillaryServiceFragment
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.isEmpty
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.openChildFragment
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.loadSecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.ui.account.model.DigitalCardType
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChildFragment::class)
class MembershipRewardsFragment : Hilt_MembershipRewardsFragment()  {

    @Inject lateinit var systemUtil: SystemUtil
    @Inject lateinit var navigationUtil: NavigationUtil
    @Inject lateinit var searchInterface: SearchInterface
    @Inject lateinit var featureFlag: FeatureFlag
    @Inject lateinit var localeManager: LocaleManager
    @Inject lateinit var errorHandler: ErrorHandler
    @Inject lateinit var designToken: DesignToken

    private lateinit var binding: FragmentMembershipRewardsBinding
    private val membershipRewardsViewModel: MembershipRewardsViewModel by viewModels()
    /**
     * Scoped to the host activity rather than this fragment, so the quick-action list outlives
     * this view and is shared with any other fragment that asks for it with the same owner.
     */
    private val rewardsQuickActionViewModel: RewardsQuickActionViewModel by viewModels({ activity as ViewModelStoreOwner })
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()

    companion object {
        @JvmStatic
        fun newInstance(card: DigitalCardType?): MembershipRewardsFragment {
            // The card is kept in one static field, not in fragment arguments, and is read later
            // when the view is built rather than here.
            cardInfo = card
            return MembershipRewardsFragment()
        }

        private val TAG = MembershipRewardsFragment::class.java.simpleName

        private var cardInfo: DigitalCardType? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMembershipRewardsBinding.inflate(inflater, container, false)
        val rootView = binding.root

        // The non-null assertion makes a layout without a ComposeView of id composeView fail here
        // with an exception.
        val composeView = rootView.findViewById<ComposeView>(R.id.composeView)!!
        composeView.setContent {
            // The card gets the stored card info, this fragment's view model, whether the device
            // language is Canadian French, an amount formatter, and an error callback that wraps
            // the message, prefixed with TAG, in InvalidRewardBalanceException before passing it
            // to the error handler.
            RewardCardComponent(
                cardInfo,
                membershipRewardsViewModel,
                localeManager.deviceLanguageIsCanadaFrench(),
                getDollarsString = { amount -> getDollarsString(amount) },
                handleException = { msg, exp ->
                   errorHandler.handleCostcoException(
                       InvalidRewardBalanceException("$TAG, $msg", exp)
                   )
                }
            )
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing FLAG_SECURE as both value and mask sets only that bit and leaves the window's
        // other flags unchanged; activity is null-checked because the fragment may already be
        // detached.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen capture is allowed only while this fragment's view exists; onDestroyView turns
        // FLAG_SECURE back on.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        loadRewardsInfo()
        setupToolbar()
        setQuickActionBar()

        // Runs after the setup calls and is given view.rootView, the top of the whole window's
        // view hierarchy, not just this fragment's layout.
        FeatureFlagFonts(requireContext()).defaultFonts(null, view.rootView)
    }

    /**
     * Formats with the current locale, a literal dollar sign and two decimals, rounding half up:
     * 12.5f gives "$12.50", 3.456f gives "$3.46", -1.5f gives "$-1.50", and a locale with a comma
     * separator gives "$12,50".
     */
    internal fun getDollarsString(amount: Float): String {
        return String.format(
            localeManager.getCurrentLocale(),
            "\$%.2f",
            amount
        )
    }

    private fun loadRewardsInfo() {
        // The details click listener is attached only when a card was stored, it has a reward
        // balance, and the fragment has an activity and context; otherwise tapping
        // memRewardViewDetails does nothing from here.
        cardInfo?.let { cardInfo ->
            cardInfo.rewardBalance?.let {
                if (activity != null && context != null) {
                    binding.memRewardViewDetails.setOnClickListener {
                        // The base URL resource is formatted with the user's website suffix, and
                        // the rewards path is appended to it.
                        val rewardsUrl = getString(R.string.CostcoBaseUrl, localeManager.userWebsiteSuffix) + getString(R.string.Membership_EXECUTIVE_REWARDS)
                        val title = getString(R.string.DigitalMembership_Rewards_Bar_Title)
                        navigateToUrlDestination(rewardsUrl, title)
                    }
                }
            }
        }
    }

    internal fun navigateToUrlDestination(targetUrl: String, title: String) {
        // An empty URL returns before the action bar is hidden, so nothing on screen changes.
        if (targetUrl.isEmpty()) {
            return
        }

        val ancillaryServiceFragment: AncillaryServiceFragment = AncillaryServiceFragment.newInstance(targetUrl, title, false, false, null, false)
        // The action bar is hidden before the child fragment opens in
        // dmc_rewards_child_fragment_container.
        showActionBar(false)
        openChildFragment(R.id.dmc_rewards_child_fragment_container, ancillaryServiceFragment)
    }

    private fun setQuickActionBar() {
        // Bound to the view lifecycle, so each emission rebuilds both lists while the view is
        // started.
        rewardsQuickActionViewModel.quickActionList.observe(viewLifecycleOwner) { quickActionList ->
            for (quickAction in quickActionList) {
                // Only entries typed "quick_action" and "services" are used and any other type is
                // skipped; when several entries share a type, the last one's adapter replaces the
                // earlier ones.
                if ("quick_action" == quickAction.type) {
                    val quickActionItemList = quickAction.quickActionItemList
                    // The column count is the item count capped at three, with a floor of one
                    // because GridLayoutManager rejects a span count below one: 0 items give 1
                    // column, 2 give 2, and 5 give 3 across two rows.
                    val itemPerRow = if (quickActionItemList.size < 3) maxOf(quickActionItemList.size, 1) else 3
                    binding.quickActionRecyclerView.layoutManager = GridLayoutManager(context, itemPerRow)
                    binding.quickActionRecyclerView.adapter = QuickActionViewAdapter(quickActionItemList, object : QuickActionViewAdapter.OnQuickActionItemClickedListener {
                        override fun onQuickActionItemClicked(view: View, quickAction: QuickActionItem) {
                            // Analytics is reported with the item title before navigating, for
                            // both native and URL targets.
                            membershipRewardsViewModel.reportTwoPerRewardsQuickActionAnalytics(quickAction.title)

                            if (quickAction.useNative) {
                                // Native navigation runs in a coroutine tied to the view
                                // lifecycle, so it is cancelled if the view is destroyed first;
                                // requireActivity throws if the fragment is detached by then.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    navigationUtil.navigateToNativeDestination(requireActivity(), quickAction.feature)
                                }
                            } else {
                                Log.d(TAG, "----> Target URL: ${quickAction.targetUrl}")
                                navigateToUrlDestination(quickAction.targetUrl, quickAction.title)
                            }
                        }
                    }, designToken.getTypographySet().fontTypeface)
                } else if ("services" == quickAction.type) {
                    // Service cards form one horizontally scrolling row, however many items
                    // arrive.
                    binding.serviceCardsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.serviceCardsRecyclerView.adapter = ServiceCardsAdapter(quickAction.quickActionItemList, object : ServiceCardsAdapter.OnServiceCardClickedListener {
                        override fun onServiceCardClicked(view: View, quickAction: QuickActionItem) {
                            // Same flow as the quick actions, but it is reported as a media-card
                            // event.
                            membershipRewardsViewModel.reportTwoPerRewardsMediaCardAnalytics(quickAction.title)

                            if (quickAction.useNative) {
                                viewLifecycleOwner.lifecycleScope.launch {
                                    navigationUtil.navigateToNativeDestination(requireActivity(), quickAction.feature)
                                }
                            } else {
                                Log.d(TAG, "----> Target URL: ${quickAction.targetUrl}")
                                navigateToUrlDestination(quickAction.targetUrl, quickAction.title)
                            }
                        }
                    }, designToken.getTypographySet().fontTypeface)
                }
            }
        }
    }
    private fun setupToolbar() {
        // A feature flag picks the Compose nav header or the older toolbar, and the unused one is
        // set to GONE so only one header shows.
        val isNewNavHeaderActive = membershipRewardsViewModel.isNewBottomNavigationAndIANavHeaderFlagOn()

        if (isNewNavHeaderActive) {
            binding.membershipRewardsToolbar.visibility = View.GONE
            binding.navHeader.visibility = View.VISIBLE

            // Reported once per view creation with "Account" and the rewards title, the same pair
            // that the back event below uses.
            navHeaderViewModel.reportNavHeaderL2PageLoadEvent("Account", getString(R.string.DigitalMembership_Rewards_Bar_Title))

            // New nav header
            loadSecondaryHeader(
                composeView = binding.navHeader,
                onBackClick = {
                    navHeaderViewModel.reportNavHeaderL2BackEvent("Account", getString(R.string.DigitalMembership_Rewards_Bar_Title))
                    handleBackPress()
                },
                onCloseClick = {
                    // Secondary action goes here
                },
                headerTitle = mutableStateOf(getString(R.string.DigitalMembership_Rewards_Bar_Title)),
                headerState = mutableStateOf(HeaderStateEnum.L2),
                searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                isOverlay = false,
                designToken = designToken
            )
        } else {
            // Old nav header
            binding.navHeader.visibility = View.GONE
            binding.membershipRewardsToolbar.visibility = View.VISIBLE

            // Initialize the toolbar
            val toolbar = binding.membershipRewardsToolbar
            setToolbarBackArrow(toolbar)

            // Make the toolbar focusable and give it focus
            binding.membershipRewardsToolbar.isFocusable = true
            binding.membershipRewardsToolbar.isFocusableInTouchMode = true
            // Focus is requested only after the toolbar is made focusable, since requestFocus has
            // no effect on a view that cannot take focus.
            binding.membershipRewardsToolbar.requestFocus()
        }
    }

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed, before it is created, as the Activity Result API requires; the result code and
     * data are forwarded with the current activity to searchInterface.
     */
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            searchInterface.onSearchActivityResult(requireActivity(), result.resultCode, result.data)
        }

}
