/*
 * Shows one inbox message and marks it read, looking the message up by the id passed in through
 * newInstance. onCreate reads the arguments and asks the details view model to load the message.
 * onViewCreated sets up the toolbar and observes the loaded message. On each load the image,
 * expiry text and navigation button are filled in, an unread message is marked read, and the
 * matching system notification is cancelled. Back press, the navigation button and the delete
 * dialog then send accessibility announcements and snackbars, using the stored message data and
 * the isMessageRead flag.
 */
package com.eldalix.app.android.ui.inbox

import android.app.NotificationManager
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView

import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.eldalix.app.android.R
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.databinding.FragmentMessageDetailsBinding
import com.eldalix.app.android.ui.base.BaseChildFragment
import com.eldalix.app.android.util.AccessibilityUtil
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.navigateToDesiredTab
import com.eldalix.app.android.util.accessibilityFocus
import com.eldalix.app.android.util.popChildBackStack
import com.eldalix.app.android.util.setVisible
import com.eldalix.app.android.util.inbox.isInboxDetailsScreen
import com.eldalix.app.android.util.inbox.isNoExpiryTime
import com.eldalix.app.android.util.inbox.isValidImageURL
import com.eldalix.app.android.util.time.InboxDateTimeUtil
import com.eldalix.app.designtoken.dialogfonts.DialogFonts
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * A Fragment to show the details of a message from the inbox list.
 */
@AndroidEntryPoint(BaseChildFragment::class)
class InboxMessageDetailsFragment : Hilt_InboxMessageDetailsFragment() {

    /**
     * Hilt fills these injected fields when the fragment attaches, so they are ready before
     * onCreate runs.
     */
    @Inject
    lateinit var inboxDateUtil: InboxDateTimeUtil

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var accessibilityUtil: AccessibilityUtil

    @Inject
    lateinit var accessibilityManager: AccessibilityManager

    /**
     * Both view models are scoped to this fragment. The list view model handles deletion and click
     * reporting; the details view model loads the message, marks it read and rewrites the target
     * URL.
     */
    private val inboxMessageViewModel by viewModels<InboxMessageViewModel>()

    private val inboxMessageDetailsViewModel by viewModels<InboxMessageDetailsViewModel>()

    /**
     * Assigned on each emission of inboxMessage. Code that can run before the first emission must
     * check isInitialized first, as the back-press announcement and the delete confirmation do.
     */
    private lateinit var inboxMessageData: InboxMessageData

    private lateinit var binding: FragmentMessageDetailsBinding

    /**
     * Flag to track if message has been read. Used to decide whether to show
     * a snackbar with read confirmation on back press.
     */
    private var isMessageRead = false

    /**
     * Read from ARG_IS_POPUP. When true, the navigation button also pops the child back stack
     * after navigating.
     */
    private var isPopup = false

    /**
     * Base back handling runs first. The announcement depends on readStatus of the last emitted
     * data, while the snackbar depends on isMessageRead, so both fire for a message that arrived
     * unread.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        setAccessibilityAnnouncementForMessageRead()
        if (isMessageRead) {
            // view is null when no view exists, and then no snackbar is shown.
            view?.run {
                showSnackBar(getString(R.string.Inbox_Message_MessageRead))
            }
        }
    }

    /**
     * Calls the base implementation directly, so the overridden handleBackPress does not add the
     * read announcement or read snackbar; after a delete only the delete snackbar appears.
     */
    private fun backToInboxListPage() {
        super.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // requireArguments throws if no bundle was set, and getInt yields 0 for a missing key, so
        // the fragment is meant to be built through newInstance.
        val messageId = requireArguments().getInt(ARG_MSG_ITEM)
        isPopup = requireArguments().getBoolean(ARG_IS_POPUP)
        // Loading starts before the view exists; the result is observed later in setMessage
        // against viewLifecycleOwner.
        inboxMessageDetailsViewModel.getInboxMessagesDetail(messageId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_message_details, container, false
        )
        binding.viewModel = inboxMessageDetailsViewModel
        // Lets data-binding expressions on viewModel follow LiveData changes within the view
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        FeatureFlagFonts(requireContext()).defaultFonts(null, binding.root)
        // The title gets its own call with a light sans-serif typeface, separate from the defaults
        // applied to the whole layout.
        FeatureFlagFonts(requireContext()).defaultFonts(
            Typeface.create("sans-serif-light", Typeface.NORMAL),
            binding.msgTitle
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so focus goes back to the toolbar when the user returns to this
        // screen.
        setAccessibilityFocusToFirstItemInFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        setMessage()
    }

    private fun clearNotification(notificationId: Int) {
        // Skips cancelling when the fragment has no context.
        if (context != null) {
            notificationManager.cancel(notificationId)
        }
    }

    private fun deleteMessage() {
        inboxMessageViewModel.deleteMessage(inboxMessageData.id, inboxMessageData.title)
    }

    /**
     * Three hooks claim focus at different points: before the first draw, after layout, and on
     * the next global layout. The global-layout listener removes itself after its first call.
     */
    private fun setAccessibilityFocusToFirstItemInFragment() {
        lifecycleScope.launch {
            with(binding) {
                val toolbar = msgDetailsToolbar.materialToolbar
                // Makes the toolbar a view that accessibility services treat as important, so the
                // focus calls below can land on it.
                toolbar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                OneShotPreDrawListener.add(toolbar) { toolbar.accessibilityFocus() }
                toolbar.doOnLayout { toolbar.accessibilityFocus() }
                toolbar.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            toolbar.accessibilityFocus()
                        }
                    }
                )
            }
        }
    }

    private fun setAccessibilityAnnouncementForMessageRead() {
        // Returns early if back is pressed before the first message has been emitted.
        if (!this::inboxMessageData.isInitialized) return
        if (!inboxMessageData.readStatus) {
            val message = getString(R.string.Inbox_Message_MessageRead)
            setAccessibilityForButton(message)
        }
    }

    private fun setAccessibilityForButton(message: String) {
        // Nothing is sent when accessibility is off, so the message is simply not announced.
        if (accessibilityManager.isEnabled) {
            val event: AccessibilityEvent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                event = getAccessibilityEvent()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                event.text.add(message)
            } else {
                event = getAccessibilityEvent()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                event.text.add(message)
            }
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * On API 30 (R) and above a new event is constructed; on lower levels one is taken from
     * obtain().
     */
    private fun getAccessibilityEvent(): AccessibilityEvent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AccessibilityEvent()
        } else {
            AccessibilityEvent.obtain()
        }
    }

    private fun setImageBitmap(msgImage: ImageView, imageURL: String) {
        // Glide ties the request to this fragment's lifecycle. The URL goes through
        // isValidImageURL first, and the bitmap is set only once it is ready.
        Glide.with(this)
            .asBitmap()
            .load(isValidImageURL(imageURL))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    glideAnimation: Transition<in Bitmap>?
                ) {
                    msgImage.setImageBitmap(resource)
                }
            })
    }

    private fun setMessage() {
        // Runs for each emission while the view lifecycle is active. Each emission replaces
        // inboxMessageData and reapplies the fields below.
        inboxMessageDetailsViewModel.inboxMessage.observe(viewLifecycleOwner) {
            with(binding) {
                inboxMessageData = it

                msgImage.run {
                    // A blank URL leaves the image's visibility as the layout sets it.
                    if (inboxMessageData.imageURL.isNotBlank()) {
                        setVisible(true)
                        setImageBitmap(this, inboxMessageData.imageURL)
                    }

                    // When the image has no content description, false is passed to
                    // setAccessibility for it.
                    if (inboxMessageData.imageContentDescription.isNullOrEmpty()) {
                        accessibilityUtil.setAccessibility(this, false)
                    }
                }

                msgExpire.apply {
                    // If isNoExpiryTime is true for this value, the expiry view keeps its layout
                    // text.
                    if (!isNoExpiryTime(it.expiryTime)) {
                        text = inboxDateUtil.sanitiseClientTime(it.expiryTime)
                    }
                }

                setNavigationButtonText()
                setMessageView()
                // The notification id is the message id, so this removes the system notification
                // for this message.
                clearNotification(inboxMessageData.id)
            }
        }
    }

    private fun setMessageView() {
        // Only an unread message is marked read, by its infobipMessageId. Setting isMessageRead
        // here is what makes back press show the read snackbar.
        if (!inboxMessageData.readStatus) {
            inboxMessageDetailsViewModel.setInboxMessageAsRead(inboxMessageData.infobipMessageId)
            isMessageRead = true
        }
    }

    private fun setNavigationButtonText() {
        binding.buttonText.run {
            // The button is hidden when isInboxDetailsScreen holds for this message's url and
            // deepLink, and shown otherwise.
            visibility = if (isInboxDetailsScreen(inboxMessageData.url, inboxMessageData.deepLink)) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // On click the button reports the click, navigates with the URL returned by
            // getUpdatedTargetURL, announces the read state, and closes the screen only in popup
            // mode.
            setOnClickListener {
                inboxMessageViewModel.reportInboxMessageDetailButtonClick(
                    inboxMessageData.title,
                    inboxMessageData.buttonText
                )

                this@InboxMessageDetailsFragment.context?.let { fragmentContext ->
                    fragmentContext.navigateToDesiredTab(
                        inboxMessageDetailsViewModel.getUpdatedTargetURL(inboxMessageData.url),
                        inboxMessageData.deepLink
                    )
                }
                setAccessibilityAnnouncementForMessageRead()
                if (isPopup) {
                    popChildBackStack()
                }
            }
        }
    }

    /**
     * Only closes the dialog until inboxMessageData is loaded, because deleteMessage reads its id
     * and title.
     */
    private fun setPositiveOnClickListener(dialog: DialogInterface?) {
        if (!this::inboxMessageData.isInitialized) {
            dialog?.dismiss()
            return
        }
        // accessibility announcement
        val message = getString(R.string.Inbox_Message_MessageDeleted)
        setAccessibilityForButton(message)

        // The snackbar is shown on this view's root before the screen is left.
        binding.root.showSnackBar(message)

        // Deletes first, then dismisses the dialog, then goes back, and reports the deletion last.
        deleteMessage()
        dialog?.dismiss()
        backToInboxListPage()
        inboxMessageViewModel.reportInboxMessageDetailDeleteMessage()
    }

    private fun setupToolBar() {
        val toolbarTitle = getString(R.string.Inbox_MessageDetailsToolbarText)
        binding.msgDetailsToolbar.materialToolbar.run {
            setNavigationContentDescription(R.string.Navigate_Up)
            setNavigationIcon(R.drawable.ic_action_back)
            // The toolbar's up arrow goes through the same handleBackPress as system back, so it
            // gets the same announcement and snackbar.
            setNavigationOnClickListener {
                handleBackPress()
            }
        }

        binding.msgDetailsToolbar.run {
            toolbarTitleView.text = toolbarTitle
            // The trash button only opens the confirmation; the delete itself happens in the
            // positive button handler.
            buttonDelete.setOnClickListener {
                showDeleteConfirmationDialog()
                inboxMessageViewModel.reportInboxMessageDetailTrashcanDeleteMessage()
            }
        }
    }

    private fun showDeleteConfirmationDialog() {
        // Not cancelable, so the dialog closes only through its buttons. Cancel moves focus back
        // to the title and announces the title text.
        DialogFonts(requireContext())
            .getAlertDialog(getString(R.string.Inbox_Message_DeleteAlertBody))
            .setTitle(R.string.Inbox_Message_DeleteAlertTitle)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.Inbox_Message_DeleteAlertButton)) { dialog, _ ->
                setPositiveOnClickListener(dialog)
            }
            .setNegativeButton(getString(R.string.Inbox_Message_CancelButton)) { _, _ ->
                binding.msgTitle.accessibilityFocus()
                setAccessibilityForButton(binding.msgTitle.text as String)
            }
            .create()
            .show()
    }

    companion object {

        /**
         * The keys shared by newInstance and onCreate; both sides must use the same strings.
         */
        private const val ARG_IS_POPUP = "IS_POPUP"
        private const val ARG_MSG_ITEM = "msgItem"

        @JvmStatic
        fun newInstance(msgId: Int, isPopup: Boolean) = InboxMessageDetailsFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_MSG_ITEM, msgId)
                putBoolean(ARG_IS_POPUP, isPopup)
            }
        }
    }
}
