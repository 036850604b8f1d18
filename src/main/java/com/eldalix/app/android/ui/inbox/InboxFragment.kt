/*
 * Shows the user's inbox: on view creation it asks InboxMessageViewModel for messages and observes
 * the list, then shows either a recycler list or an empty state with a tappable banner. The list
 * is built by InboxRecyclerViewBuilder from a phone factory and a tablet factory, chosen by device
 * type. Both factories share orientationChangeManager, which receives every configuration change.
 * A click marks the message read and passes it to inboxItemListener, which must be set through
 * setInboxListener beforehand. binding is created in onCreateView and must exist before
 * onViewCreated, the region-change delegate or the focus helpers touch it.
 */
package com.eldalix.app.android.ui.inbox

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldalix.app.android.R
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.databinding.FragmentInboxMessageBinding
import com.eldalix.app.android.ui.base.BaseChildFragment
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.digitalmembership.MembershipCardUtil
import com.eldalix.app.android.ui.inbox.phone.PhoneRecyclerViewFactory
import com.eldalix.app.android.ui.inbox.tablet.TabletRecyclerViewFactory
import com.eldalix.app.android.util.AccessibilityUtil
import com.eldalix.app.android.util.createIntentToShopWithURL
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.accessibilityFocus
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.raizlabs.android.coreutils.functions.Delegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChildFragment::class)
class InboxFragment : Hilt_InboxFragment(), InboxMessageListAdapter.OnMessageClickListener {

    /**
     * Scoped to this fragment through viewModels(), so the same instance and its LiveData survive
     * configuration changes.
     */
    private val inboxMessageViewModel: InboxMessageViewModel by viewModels()

    /**
     * Clicks are ignored until this is set, because onMessageClicked checks isInitialized first.
     */
    lateinit var inboxItemListener: InboxItemListener

    @Inject
    lateinit var accessibilityUtil: AccessibilityUtil

    @Inject
    lateinit var accessibilityManager: AccessibilityManager

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var membershipCardUtil: MembershipCardUtil

    @Inject
    lateinit var systemUtil: SystemUtil

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var notificationManager: NotificationManager

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInboxMessageBinding

    /**
     * One instance is handed to both recycler factories, so the factory in use sees the
     * configurations that onConfigurationChanged forwards.
     */
    private val orientationChangeManager = ConfigurationManager()

    /**
     * Recomputed on every list emission as the number of messages whose readStatus is false; for
     * example, five messages with two unread give 2.
     */
    private var unreadMessagesReadCount: Int = 0

    private var isNewBottomNavigationFlagOn: Boolean = false

    /**
     * On a region change this asks for the messages again and forces a full rebind; before the
     * first non-empty list the adapter is null, so only the reload happens.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val regionChangedDelegate = Delegate<String> {
        observeInboxMessages()
        binding.inboxMessagesRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Stays false when the fragment has no arguments.
     */
    private var isFromAccount = false

    /**
     * Held in a field so that the exact same instance can be removed before it is re-added on each
     * resume. It then fires on every global layout pass.
     */
    private val firstItemFocusLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        binding.inboxMessagesRecyclerView.setAccessibilityToFirstItem()
    }

    companion object {
        private const val IS_FROM_ACCOUNT = "isFromAccount"

        @JvmStatic
        fun newInstance(): InboxFragment = InboxFragment()

        val TAG: String = InboxFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so a wrong host fails with IllegalStateException before
        // anything else attaches.
        if (requireActivity() !is AppCompatActivity) error(
            "This fragment expects to be hosted in " +
                    "an AppCompactActivity only"
        )

        // Hilt's generated base performs field injection here, so the @Inject fields are usable
        // only after this call.
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentInboxMessageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onViewCreated, so a region change after the view is gone does
        // not touch binding or viewLifecycleOwner.
        localeManager.regionChangedEvent.removeListener(regionChangedDelegate)
    }

    fun setInboxListener(listener: InboxItemListener) {
        inboxItemListener = listener
    }

    override fun onMessageClicked(view: View, item: InboxMessageData) {
        // Requires both a non-empty URL and a registered listener. Otherwise nothing is reported,
        // marked read or opened.
        if (!item.url.isNullOrEmpty() && ::inboxItemListener.isInitialized) {

            inboxMessageViewModel.reportInboxMessageClick(
                item.title,
                item.sentDate
            )

            // The message is marked read locally and then marked seen remotely, both by
            // infobipMessageId, before the details are opened through the activity's fragment
            // manager.
            inboxMessageViewModel.setInboxMessageAsRead(item.infobipMessageId)

            inboxMessageViewModel.setInboxMessageAsSeenInInfoBip(item.infobipMessageId)
            val supportFragmentManager = requireActivity().supportFragmentManager
            inboxItemListener.loadInboxDetails(item, supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()

        setAccessibilityFocusToFirstItemInList()

        // A missing argument or a null arguments bundle gives null, which the == true check treats
        // as false.
        val isTransitionForExplore = arguments?.getBoolean("isFromExplore")
        if (isTransitionForExplore == true) {
            setBrightnessSettingsFromExplore()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationChangeManager.onChanged(newConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolBar()
        observeInboxMessages()
        isNewBottomNavigationFlagOn = featureFlag.isNewBottomNavigationFlagOn()

        localeManager.regionChangedEvent.addListener(regionChangedDelegate)

        // The result is null only when arguments is null, because the default covers a missing
        // key.
        val isFromAccount = arguments?.getBoolean(IS_FROM_ACCOUNT, false)
        if (isFromAccount != null) {
            this.isFromAccount = isFromAccount
        }
    }

    /**
     * The cast depends on the onAttach check, and the !! assumes that setSupportActionBar leaves
     * the activity with an action bar.
     */
    private fun setupToolBar() {
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.inboxMessageToolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val title = getString(R.string.Inbox_InboxToolbarText)
        // The toolbar uses the back drawable with its spoken label, and a tap on the navigation
        // icon runs handleBackPress.
        binding.inboxMessageToolbar.setDefaultToolBar(
            title,
            R.drawable.ic_back,
            getString(R.string.Back_button),
            true
        ) { handleBackPress() }
    }

    private fun observeInboxMessages() {
        inboxMessageViewModel.getInboxMessages()
        // An empty list hides the list and loads the banner. A non-empty list builds the recycler,
        // requests the button text, shows the list and drops the banner observer. The activity
        // check skips all UI work when the fragment is detached.
        inboxMessageViewModel.inboxMessageList.observe(viewLifecycleOwner, { inboxMessages ->
            unreadMessagesReadCount = inboxMessages.count { !it.readStatus }

            if (activity != null) {
                if (inboxMessages.isEmpty()) {
                    toggleVisibility(false)
                    addESpotDataObserve()
                } else {
                    setupInboxMessagesRecyclerView(inboxMessages)
                    setDefaultButtonText()
                    toggleVisibility(true)
                    removeESpotDataObserver()
                }
            }
        })
    }

    private fun removeESpotDataObserver() {
        if (isAdded) {
            // The banner data is observed with the view lifecycle as owner, so it has to be removed
            // with that same owner.
            inboxMessageViewModel.eSpotItem.removeObservers(viewLifecycleOwner)
        }
    }

    private fun addESpotDataObserve() {
        inboxMessageViewModel.requestESpotData()
        // Clearing the old observer first keeps repeated empty emissions from stacking several
        // banner observers.
        removeESpotDataObserver()
        inboxMessageViewModel.eSpotItem.observe(viewLifecycleOwner, { bannerData ->
            if (bannerData != null) {
                Glide.with(requireContext()).load(bannerData.espotImageUrl).into(binding.emptyInbox.businessEspot)
                binding.emptyInbox.businessEspot.setOnClickListener {
                    inboxMessageViewModel.reportInboxBusinessEspotTap()
                    val shopIntent = requireContext().createIntentToShopWithURL(
                        Uri.parse(bannerData.espotTargetUrl)
                    )
                    startActivity(shopIntent)
                }
                // The banner is exposed to accessibility services only when it has a target URL to
                // open.
                if(bannerData.espotTargetUrl.isNullOrEmpty()){
                    accessibilityUtil.setAccessibility(binding.emptyInbox.businessEspot, false)
                } else {
                    accessibilityUtil.setAccessibility(binding.emptyInbox.businessEspot, true)
                }
            }
        })
    }


    private fun setupInboxMessagesRecyclerView(inboxMessages: List<InboxMessageData>) {
        // Both factories are rebuilt from the current list on every non-empty emission, and the
        // builder uses deviceType to choose which one configures the RecyclerView.
        val recyclerViewFactory = InboxRecyclerViewBuilder()
        recyclerViewFactory.setup(
            systemUtil.deviceType,
            this.binding.inboxMessagesRecyclerView,
            PhoneRecyclerViewFactory(
                inboxMessages,
                notificationManager,
                orientationChangeManager,
                this
            ),
            TabletRecyclerViewFactory(
                inboxMessages,
                notificationManager,
                orientationChangeManager,
                this
            )
        )
    }

    private fun setDefaultButtonText() {
        inboxMessageViewModel.requestDefaultButtonText()
        // Every value emitted for the default text is passed straight back to the view model
        // through setButtonText.
        inboxMessageViewModel.defaultInboxButtonText.observe(viewLifecycleOwner, { text ->
            inboxMessageViewModel.setButtonText(text)
        })
    }

    /**
     * With the default of false the empty state is shown. With true the list is VISIBLE and the
     * empty state is GONE, so the two are never visible together.
     */
    private fun toggleVisibility(showList: Boolean = false) {
        if (isAdded) {
            binding.inboxMessagesRecyclerView.visibility = if (showList) View.VISIBLE else View.GONE
            binding.emptyInbox.root.visibility = if (showList) View.GONE else View.VISIBLE
        }
    }

    private fun setBrightnessSettingsFromExplore() {
        activity?.let {
            val lp: WindowManager.LayoutParams = it.window.attributes
            // BRIGHTNESS_OVERRIDE_NONE returns the window to the system brightness. The attributes
            // have to be reassigned for the change to take effect.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            it.window.attributes = lp
        }
    }

    private fun setAccessibilityFocusToFirstItemInList() {
        lifecycleScope.launch {
            // If the list is already laid out with no layout pending, focus moves at once.
            // Otherwise a one-shot listener waits for the next layout and removes itself before
            // moving focus.
            if (binding.inboxMessagesRecyclerView.isLaidOut && !binding.inboxMessagesRecyclerView.isLayoutRequested) {
                binding.inboxMessagesRecyclerView.setAccessibilityToFirstItem()
            } else {
                // Wait for the next layout pass before moving focus to the first item
                binding.inboxMessagesRecyclerView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            binding.inboxMessagesRecyclerView.removeOnLayoutChangeListener(this)
                            binding.inboxMessagesRecyclerView.setAccessibilityToFirstItem()
                        }
                    })
            }

            // Removing before adding keeps exactly one global layout listener registered however
            // many times onResume runs.
            binding.inboxMessagesRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(firstItemFocusLayoutListener)
            binding.inboxMessagesRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(firstItemFocusLayoutListener)
        }
    }

    private fun RecyclerView.setAccessibilityToFirstItem() {
        // findViewByPosition returns a view only for a laid-out child, so an empty list or a
        // missing layout manager leaves focus unchanged.
        layoutManager?.findViewByPosition(0)?.accessibilityFocus()
    }
}
