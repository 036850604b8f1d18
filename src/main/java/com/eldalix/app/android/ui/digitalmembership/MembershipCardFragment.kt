/*
 * Shows one member's digital card page: name, photo, tier icon, expiry banner, business licenses,
 * rewards, payment link and a QR code that is regenerated every minute. A parent pager builds each
 * page through newInstance, which hands over the card object and puts the page count and index
 * into arguments. onViewCreated reads those, works out whether renewal applies and calls init,
 * which fills the views in a fixed order and lays them out for the current orientation. Detail,
 * rewards and license taps are passed to the parent's MembershipCardSlidable, while renewal and
 * payment open a child web view. The payment path may first request location permission, and the
 * last known coordinates go into the payment URL.
 */
package com.eldalix.app.android.ui.digitalmembership

import androidx.fragment.app.Fragment

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentDigitalMembershipBinding
import com.eldalix.app.android.ui.customview.SupportToolBar
import com.eldalix.app.android.ui.main.PerformanceViewModel
import com.eldalix.app.android.util.DateUtil
import com.eldalix.app.android.util.buildUrl
import com.eldalix.app.android.util.capitalizeMemName
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.permissionutil.PermissionUtil
import com.eldalix.app.android.util.setVisible
import com.eldalix.app.android.util.startChildWebViewWithUrl
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts
import com.eldalix.app.ui.account.model.DigitalCardType
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

/**
 * Renders member info on an individual card
 */
@AndroidEntryPoint(Fragment::class)
class MembershipCardFragment() : Hilt_MembershipCardFragment() {

    /**
     * Set only through the private constructor used by newInstance. When the no-arg constructor is
     * used, it stays uninitialized, so every isInitialized check below skips the card-dependent
     * UI.
     */
    private lateinit var card: DigitalCardType

    private constructor(card: DigitalCardType) : this() {
        this.card = card
    }

    @Inject
    lateinit var membershipManager: MembershipManager

    @Inject
    lateinit var membershipCardUtil: MembershipCardUtil

    @Inject
    lateinit var memberShipRepository: MembershipRepository

    @Inject
    lateinit var systemUtil: SystemUtil

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var permissionUtil: PermissionUtil

    private lateinit var binding: FragmentDigitalMembershipBinding
    /**
     * Scoped to this fragment, so each card page in the pager gets its own view model instances.
     */
    private val membershipCardViewModel by viewModels<MembershipCardViewModel>()
    private val performanceViewModel by viewModels<PerformanceViewModel>()
    /**
     * Last known longitude and latitude as text. Both stay empty until a location fix arrives, and
     * a null fix leaves the previous values in place.
     */
    private var strLong = ""
    private var strAlt = ""
    private var membershipCardSlidable: MembershipCardSlidable? = null
    /**
     * True only when the card has a non-empty expiration date that membershipManager judges
     * expired, taking auto-renew into account.
     */
    private var renewEnabled: Boolean = false
    private var position: Int = 0
    private var size: Int = 0
    private var imageWidth: Int = 0
    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * The no-arg Handler binds to the looper of the thread that constructs the fragment, so the QR
     * refresh runs on that thread.
     */
    private val mQrCodeHandler = Handler()
    /**
     * Sent as the mockresponse query value. addPaymentOnClick resets it to "GREEN" and the
     * linked-card tap sets "DELINK", so a permission result launches whichever action was tapped
     * last.
     */
    private var paymentStatus = "GREEN"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDigitalMembershipBinding.inflate(inflater, container, false)
        // The UI trace opened here is closed in onResume, so it measures the time from inflation
        // until the page first becomes interactive.
        performanceViewModel.startDmcUiTrace()
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only re-lays out the views and re-evaluates payment visibility. The card data is not
        // reloaded, and binding must already be inflated.
        adjustConfigurationChanged()
    }

    override fun onDestroy() {
        // Removes any pending QR tick again, in case a post slipped in after onPause.
        stopRefreshQRCode()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // location permission requested before launching the payment screen
            102 -> {
                // An empty result array, which the platform can deliver when the request is
                // interrupted, is handled as a denial. In both branches the payment screen still
                // opens, with or without fresh coordinates.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.d(TAG, "permission granted for launch")
                    getCurrentLocation(true)
                } else {
                    Log.d(TAG, "permission denied for launch")
                    // Opens without coordinates, so geoLong and geoLat are whatever was stored
                    // earlier, possibly empty.
                    launchPaymentScreen(paymentStatus)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the first tick right away so the QR code is current on every resume. The runnable
        // then reposts itself.
        startRefreshQRCodeTask()
        performanceViewModel.stopDmcUiTrace()
    }

    override fun onPause() {
        stopRefreshQRCode()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before any getCurrentLocation call, because that method dereferences the
        // client with a non-null assertion.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Null when the parent is not a MembershipCardSlidable. In that case the detail, rewards
        // and license taps do nothing.
        membershipCardSlidable = parentFragment as? MembershipCardSlidable

        // Fetches coordinates early so they are likely ready when payment is tapped. Nothing is
        // launched from this call.
        getCurrentLocation(false)

        arguments?.let {
            // getInt returns 0 for a missing key, so a page built without these args is treated as
            // a single card with index 0.
            size = requireArguments().getInt(SIZE)
            position = requireArguments().getInt(POSITION)
        }
        if (this::card.isInitialized) {
            card.expirationDate?.let {
                if (it.isNotEmpty()) {
                    // Runs before init because handleExpirationView reads renewEnabled to decide
                    // whether the banner shows.
                    renewEnabled = membershipManager.isMemberExpired(
                        it,
                        card.isAutoRenew
                    )
                }
            }
            init()
        }
        setAccessibilityFocusToParentToolbar()

        val fonts = FeatureFlagFonts(requireContext())
        fonts.defaultFonts(null, view.rootView)
    }

    private fun adjustConfigurationChanged() {
        setUiElements()
        setQrCodeXY()
        setMembershipCardImageXY()
        handlePaymentView()
    }

    private fun getCurrentLocation(isLaunchPaymentScreen: Boolean) {
        if (permissionUtil.isLocationGranted(requireContext())) {
            try {
                // The listener is tied to the activity, so it is dropped when the activity stops.
                // It can only fire while the activity is active.
                mFusedLocationProviderClient!!.lastLocation.addOnSuccessListener(requireActivity()) { location ->
                    if (location != null) {
                        strLong = location.longitude.toString()
                        strAlt = location.latitude.toString()
                    }
                    if (isLaunchPaymentScreen) {
                        launchPaymentScreen(paymentStatus)
                    }
                }
            } catch (e: SecurityException) {
                if (isLaunchPaymentScreen) {
                    launchPaymentScreen(paymentStatus)
                }
                Log.e(TAG, "onConnected error:" + e.message)
            }
        } else {
            // No permission request is made here. Requests only come from the payment tap
            // handlers.
            Log.d(TAG, "Failed to get location")
        }
    }

    private fun launchPaymentScreen(status: String) {
        val url = getPaymentUrl(status)
        // Placed in the fragment's own container through the parent fragment manager, on top of
        // the card page.
        startChildWebViewWithUrl(
            container = R.id.dmc_fragment_container,
            url = url,
            title = getString(R.string.AddCitiPayment),
            fragmentListener = null,
            fragmentManager = parentFragmentManager
        )
    }

    private fun getPaymentUrl(status: String): String {
        val builder = StringBuilder()
        // For example, with status "GREEN", longitude -122.3 and latitude 47.6, the URL becomes
        // base?mockresponse=GREEN&geoLong=-122.3&geoLat=47.6&memberCardNumber= followed by the
        // card number. Without a fix, both geo values are empty.
        builder.append(membershipCardUtil.getDMCPaymentUrl()).append("?mockresponse=").append(status)
        builder.append("&geoLong=").append(strLong)
        builder.append("&geoLat=").append(strAlt)
        builder.append("&memberCardNumber=")
        // Without a card, the memberCardNumber parameter is sent with an empty value.
        if (this::card.isInitialized) builder.append(card.memberCardNumber)
        return builder.toString()
    }

    private fun handleExpirationView() {
        if (renewEnabled) {
            binding.expireMembership.visibility = View.VISIBLE
            // The renewal URL comes from the view model. The device id, renew=true and the card
            // number are added as query parameters by buildUrl.
            binding.expireMembership.setOnClickListener {
                membershipCardViewModel.reportRenewMembershipAnalytics()
                val url = membershipCardViewModel.getNavigationItemUrlFromDmc()
                val params = ArrayMap<String, String>().apply {
                    put("deviceId", membershipCardUtil.getDeviceId(requireContext()))
                    put("renew", "true")
                    put("membershipNumber", card.memberCardNumber)
                }
                startChildWebViewWithUrl(
                    container = R.id.dmc_fragment_container,
                    url = params.buildUrl(url),
                    title = getString(R.string.DigitalMembership_RenewMembership),
                    fragmentListener = null,
                    fragmentManager = parentFragmentManager
                )
            }

            val expireMem = requireView().findViewById<TextView>(R.id.expire_message)!!
            val expDate = card.expirationDate
            // The expiry type drives both the message text and the styling below. Types below 2
            // switch the banner background and the renew text colour.
            val expType = membershipCardUtil.getExpiredType(expDate)
            expireMem.text = membershipManager.getMembershipExpiredMessage(requireContext(), expType, expDate)
            if (expType < 2) {
                binding.expireMembership.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.Costco_Red))
                binding.renewMembership.setTextColor(ContextCompat.getColor(requireContext(), R.color.TextColor_White))
            }
        } else {
            binding.expireMembership.visibility = View.GONE
        }
    }

    private fun handleMembershipDetail() {
        binding.viewMembershipDetail.setOnClickListener {
            membershipCardViewModel.reportMembershipDetailsAnalytics()
            membershipCardSlidable?.slideUpCard(card, CardType.DETAIL)
        }
    }

    private fun handlePaymentView() {
        // The payment section only appears for cards with payment when the current region is US or
        // PR. Otherwise both the linked and the add views are hidden.
        if (this::card.isInitialized && card.hasPayment && localeManager.currentRegionIsUSorPR()) {
            // Compared with == true because isCCLinked can be null, which is treated as not
            // linked.
            if (card.isCCLinked == true) {
                binding.paymentLayout.visibility = View.VISIBLE
                binding.paymentLayout.setOnClickListener {
                    paymentStatus = "DELINK"

                    if (permissionUtil.isLocationGranted(requireContext())) {
                        launchPaymentScreen(paymentStatus)
                    } else {
                        // When no rationale is due, the user is only told that location is denied
                        // and no system request is made. The payment screen is not launched on
                        // this branch.
                        if (!permissionUtil.shouldShowLocationRationale(requireActivity())) {
                            permissionUtil.showLocationDenied(requireContext())
                        } else {
                            // The answer comes back through onRequestPermissionsResult, which then
                            // launches with the current paymentStatus.
                            permissionUtil.requestLocation(this, true)
                        }
                    }
                }
                binding.paymentName.text = card.ccProductType
                binding.paymentCardNumber.text = card.ccDigits
                // setAddPaymentViewVisibility only touches the add view that matches the current
                // orientation. The other one keeps the visibility given by setUiElements.
                setAddPaymentViewVisibility(false)
            } else {
                setAddPaymentViewVisibility(true)
                binding.paymentLayout.visibility = View.GONE
                binding.viewAddPayment.setOnClickListener { addPaymentOnClick() }
                // Both the portrait and landscape add buttons are wired, so whichever one is
                // visible after a rotation still works.
                binding.viewAddPaymentLandscape.setOnClickListener { addPaymentOnClick() }
            }
        } else {
            setAddPaymentViewVisibility(false)
            binding.paymentLayout.visibility = View.GONE
        }
    }

    private fun addPaymentOnClick() {
        paymentStatus = "GREEN"
        membershipCardViewModel.reportAddPaymentAnalytics()

        if (permissionUtil.isLocationGranted(requireContext())) {
            launchPaymentScreen(paymentStatus)
        } else {
            if (!permissionUtil.shouldShowLocationRationale(requireActivity())) {
                permissionUtil.showLocationDenied(requireContext())
            } else {
                permissionUtil.requestLocation(this, true)
            }
        }
    }

    private fun handleRewards() {
        // The rewards row appears only when the card carries a reward estimate. A tap slides up
        // the REWARDS sheet through the parent.
        if (this::card.isInitialized && card.isHasRewardEstimate) {
            binding.memcardRewards.visibility = View.VISIBLE
            binding.memcardRewards.setOnClickListener {
                membershipCardViewModel.reportPer2RewardAnalytics()
                membershipCardSlidable?.slideUpCard(card, CardType.REWARDS)
            }
        } else {
            binding.memcardRewards.visibility = View.GONE
        }
    }

    private fun init() {
        // Guards against the fragment being detached before init runs, since the views below need
        // resources and a context.
        if (context == null) {
            Log.d(TAG, "getContext: $context, card: $card")
            return
        }

        // setMainUI runs adjustConfigurationChanged, so the layout is orientation-correct before
        // the other views are filled in. handlePaymentView then runs a second time near the end of
        // this sequence.
        setMainUI()
        setCardTypeIcon()
        setCardImageAndType()
        setViewPagerToggle()

        handleExpirationView()
        setBusinessAndLicense()
        handleRewards()
        setPromoCodeIcon()
        handlePaymentView()
        handleMembershipDetail()
    }

    private fun setAccessibilityFocusToParentToolbar() {

        parentFragment?.let {
            if (it is SupportToolBar) {
                // Pressing D-pad up from the member name or the picture moves focus to the
                // parent's toolbar, which keeps keyboard and accessibility navigation inside the
                // page's header.
                val toolBarId = it.toolbarId
                binding.let {
                    it.memcardName.nextFocusUpId = toolBarId
                    it.memcardPicture.nextFocusUpId = toolBarId
                }
            }
        }
    }

    private fun setBusinessAndLicense() {
        val bName = card.businessName
        if (bName != null && bName.isNotEmpty()) {
            binding.businessName.visibility = View.VISIBLE
            binding.businessName.text = bName
            // The license request is only made for business cards. The observer shows the row and
            // count only once a non-empty list arrives.
            membershipCardViewModel.requestBusinessLicenses(card.memberCardNumber)
            membershipCardViewModel.businessLicenses.observe(viewLifecycleOwner) { lstType ->
                if (lstType.isNotEmpty()) {
                    binding.resaleLicense.setOnClickListener {
                        membershipCardViewModel.reportBusinessLicensesAnalytics()
                        membershipCardSlidable?.slideUpCard(card, CardType.RESALE, lstType)
                    }
                    binding.resaleLicense.visibility = View.VISIBLE
                    binding.txtResaleLicense.visibility = View.VISIBLE
                    binding.txtResaleLicense.text = getString(R.string.resale_license)
                    binding.viewLicenseNum.visibility = View.VISIBLE
                    // The badge shows the license count. For example, three licenses display "3".
                    binding.viewLicenseNum.text = lstType.size.toString()
                    binding.txtLicenses.visibility = View.VISIBLE
                    binding.txtLicenses.text = getString(R.string.licenses)
                } else {
                    binding.resaleLicense.visibility = View.GONE
                    binding.txtResaleLicense.visibility = View.GONE
                    binding.viewLicenseNum.visibility = View.GONE
                    binding.txtLicenses.visibility = View.GONE
                }
            }
        } else {
            binding.resaleLicense.visibility = View.GONE
            binding.businessName.visibility = View.GONE
        }
    }

    private fun setCardTypeIcon() {
        when {
            // Executive wins regardless of kind code. A basic tier counts as business only when
            // the kind code also matches ABUS, ignoring case. Every other combination gets the
            // gold star.
            card.tierName.equals(MemberCardType.EXECUTIVE.toString(), true) -> binding.cardIcon.setImageResource(R.drawable.ic_executive_50)
            (
                card.tierName.equals(MemberCardType.BASIC.toString(), true) &&
                    card.kindCode.equals(MemberCardType.ABUS.toString(), true)
                ) -> binding.cardIcon.setImageResource(R.drawable.ic_business_50)
            else -> binding.cardIcon.setImageResource(R.drawable.ic_goldstar_50)
        }
    }

    private fun setPromoCodeIcon() {
        val promoCode = card.userPromoCode
        // The code is upper-cased before comparing, so both "m" and "M" show the military badge.
        if (promoCode != null &&
            promoCode.isNotEmpty() &&
            promoCode.uppercase(Locale.getDefault()) == MILITATYCODE
        ) {
            binding.viewMilitary.visibility = View.VISIBLE
        } else {
            binding.viewMilitary.visibility = View.GONE
        }
    }

    private fun setCardImageAndType() {
        binding.memcardPicture.setImageBitmap(loadImage(card.memberImage))
        val memType = membershipManager.getCardTypeDescription(requireContext(), card)
        binding.memcardType.text = memType
    }

    /**
     * Always returns a square bitmap whose side comes from the device height. The noImageText
     * label is shown only when the placeholder is used.
     */
    private fun loadImage(image: String?): Bitmap {
        // Scale the image size to the device height
        imageWidth = (STANDARD_IMAGE_HEIGHT * membershipCardUtil.deviceHeight) / STANDARD_DEVICE_HEIGHT

        // For example, a device height of 2000 gives 550 * 2000 / 2500 = 440, so the bitmap is
        // scaled to 440x440. The division is integer.
        lateinit var resizedBitmap: Bitmap
        var bitmap: Bitmap
        when (image.isNullOrEmpty()) {
            true -> {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_account)
                binding.noImageText.visibility = View.VISIBLE
            }
            false -> {
                image.let {
                    // The image arrives as a Base64 string and is decoded straight into a bitmap.
                    val decodedString = Base64.decode(it, Base64.DEFAULT)
                    bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                    binding.noImageText.visibility = View.GONE
                }
            }
        }

        resizedBitmap = Bitmap.createScaledBitmap(
            bitmap,
            imageWidth,
            imageWidth,
            true
        )

        return resizedBitmap
    }

    private fun setViewPagerToggle() {
        // Arrows appear only with more than one card. Which ones show depends on the page index,
        // through membershipCardUtil.
        if (size > MULTI_CARDS) {
            if (membershipCardUtil.showLeftArrow(size, position)) {
                binding.leftNav.visibility = View.VISIBLE
            } else {
                binding.leftNav.visibility = View.GONE
            }

            if (membershipCardUtil.showRightArrow(size, position)) {
                binding.rightNav.visibility = View.VISIBLE
            } else {
                binding.rightNav.visibility = View.GONE
            }
        } else {
            binding.leftNav.visibility = View.GONE
            binding.rightNav.visibility = View.GONE
        }
    }

    private fun setMainUI() {
        // Both parts are lower-cased and then passed through capitalizeMemName, so the name is
        // shown in that function's capitalization whatever the source casing.
        binding.memcardName.text = (card.firstName?.lowercase(Locale.ROOT) + ' ' + card.lastName?.lowercase(Locale.getDefault())).capitalizeMemName()
        binding.memcardName.contentDescription = binding.memcardName.text
        binding.memcardMemNumber.text = card.memberCardNumber
        binding.memcardMemNumber.contentDescription = binding.memcardMemNumber.text
        binding.memcardSinceLine.text = getString(R.string.Since, DateUtil.getMemberYear(card.enrollmentDate))
        binding.memcardSinceLine.contentDescription = binding.memcardSinceLine.text
        // When getYearMember returns null or empty, the years-member row is hidden.
        val years = DateUtil.getYearMember(card.enrollmentDate)
        if (years != null && years.isNotEmpty()) {
            binding.txtYearsMember.text = getString(R.string.YearsMember, years)
            binding.viewYearsMember.visibility = View.VISIBLE
        } else {
            binding.viewYearsMember.visibility = View.GONE
        }

        adjustConfigurationChanged()
        // QR code and Membership card logo is set in this function
    }

    private fun setAddPaymentViewVisibility(isVisible: Boolean) {
        // Only the add-payment view for the current orientation is changed.
        val isLandscapeMode = systemUtil.isLandscapeMode()
        if (isLandscapeMode) {
            binding.viewAddPaymentLandscape.setVisible(isVisible)
        } else {
            binding.viewAddPayment.setVisible(isVisible)
        }
    }

    private fun setQrCodeXY() {
        val params = binding.memQRCodeImage.layoutParams
        // The QR image view is made square, using the size from membershipCardUtil.
        params.height = membershipCardUtil.getQRCodeSize()
        params.width = membershipCardUtil.getQRCodeSize()
        binding.memQRCodeImage.requestLayout()
    }

    private fun setMembershipCardImageXY() {
        val params = binding.memcardPicture.layoutParams
        // The size from getDMCImageSize is converted with toPx before it is applied to both
        // dimensions.
        params.height = toPx(membershipCardUtil.getDMCImageSize())
        params.width = toPx(membershipCardUtil.getDMCImageSize())
        binding.memcardPicture.requestLayout()
    }

    private fun setMembershipQRCode() {
        // Returns quietly if a tick fires while the fragment has no context.
        val ctx = context ?: return
        val sb = StringBuilder()
        sb.append(APPLICATION_IDENTIFIER).append(SUB_TYPE)
        // left-pad the card number with zeros up to the maximum length
        var length = card.memberCardNumber.length
        // For example, a 5-digit number gets 8 zeros, giving "96000" + "00000000" + the number.
        // Numbers longer than 13 digits are appended without padding.
        if (length <= MAX_CARD_NUMBER_LENGTH) while (length < MAX_CARD_NUMBER_LENGTH) {
            sb.append(ZERO_PAD)
            length++
        }
        // With an empty card number, no bitmap is made and the previous QR image stays on screen.
        if (card.memberCardNumber.isNotEmpty()) {
            // A new dynamic token is appended on every call, so each tick encodes different
            // content for the same card.
            sb.append(card.memberCardNumber).append(membershipCardUtil.generateDynamicToken(requireContext()))
            val qrContent = sb.toString()
            val bitmap = membershipCardUtil.encodeAsBitmap(ctx, qrContent)
            binding.memQRCodeImage.apply {
                maxHeight = membershipCardUtil.getQRCodeSize()
                maxWidth = membershipCardUtil.getQRCodeSize()
                setImageBitmap(bitmap)
            }
        }
    }

    private fun startRefreshQRCodeTask() {
        // Calls run() directly instead of posting, so the first QR code is drawn synchronously
        // inside onResume.
        mQrCodeRunnable.run()
    }

    private fun stopRefreshQRCode() {
        // Removes every pending post of this runnable, which stops the self-reposting loop.
        mQrCodeHandler.removeCallbacks(mQrCodeRunnable)
    }

    private fun setUISpacingForLandscape(isLandscape: Boolean) {
        // New LayoutParams are built on every call and replace the existing ones, so any margin
        // not set for the current orientation falls back to zero instead of keeping the other
        // orientation's value.
        val layoutParamAddPayment: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val layoutParamLicenses: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val layoutParamPayment: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val layoutParamMembershipDetail: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val layoutParamRewards: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val marginZero = resources.getDimensionPixelSize(R.dimen.Margin_Zero)
        val marginLarge = resources.getDimensionPixelSize(R.dimen.Margin_Large)
        val marginMiddle = resources.getDimensionPixelSize(R.dimen.Margin_Middle)
        val marginHuge = resources.getDimensionPixelSize(R.dimen.Margin_Gigantic)
        val marginHalfMiddle = resources.getDimensionPixelSize(R.dimen.Margin_Extra)
        val marginHalfMiddle2 = resources.getDimensionPixelSize(R.dimen.Margin_ExtraL)
        val marginMiddle2 = resources.getDimensionPixelSize(R.dimen.Margin_ExtraLarge)

        if (isLandscape) {
            binding.memcardToolbar.setPadding(marginHalfMiddle, marginMiddle, marginZero, marginMiddle)

            // In landscape only the add-payment params get margins. The payment row params stay at
            // zero margin.
            layoutParamAddPayment.setMargins(marginMiddle2, marginMiddle, marginMiddle, marginMiddle)
            layoutParamLicenses.setMargins(marginMiddle2, marginZero, marginMiddle2, marginZero)

            binding.resaleLicense.setPadding(marginMiddle2, marginLarge, marginMiddle2, marginLarge)
            binding.expireMembership.setPadding(marginHalfMiddle2, marginLarge, marginMiddle2, marginLarge)
            binding.bottomOptions.setPadding(marginMiddle2, marginZero, marginMiddle2, marginZero)

            (binding.cvProfilePicture.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = marginHuge
            binding.cvProfilePicture.requestLayout()
        } else {
            binding.memcardToolbar.setPadding(marginHuge, marginZero, marginZero, marginZero)
            // In portrait only the payment row gets side margins. The add-payment row is left at
            // zero.
            layoutParamPayment.setMargins(marginHuge, marginZero, marginHuge, marginZero)
            binding.bottomOptions.setPadding(marginHuge, marginZero, marginHuge, marginZero)
            binding.resaleLicense.setPadding(marginHuge, marginLarge, marginHuge, marginLarge)
            binding.expireMembership.setPadding(marginLarge, marginLarge, marginHuge, marginLarge)

            (binding.cvProfilePicture.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 0
            binding.cvProfilePicture.requestLayout()
        }

        // The new params are assigned to all four views in both orientations, which replaces
        // whatever params those views had before.
        binding.llViewAddPayment.layoutParams = layoutParamAddPayment
        binding.paymentLayout.layoutParams = layoutParamPayment
        binding.viewMembershipDetail.layoutParams = layoutParamMembershipDetail
        binding.memcardRewards.layoutParams = layoutParamRewards
    }

    private fun setUiElements() {
        val isLandscapeMode = systemUtil.isLandscapeMode()
        binding.apply {
            // Landscape places the top half horizontally, shows the landscape add-payment
            // container and hides the portrait add button and the gas-station note.
            // handlePaymentView can then narrow the add views further.
            topHalf.setHorizontal(isLandscapeMode)
            llViewAddPayment.setVisible(isLandscapeMode)
            viewAddPayment.setVisible(!isLandscapeMode)
            cannotUsedAtGasStationText.setVisible(!isLandscapeMode)
            setUISpacingForLandscape(isLandscapeMode)
        }
    }

    // QRCODE Runnable
    private val mQrCodeRunnable: Runnable = object : Runnable {
        // Runs once at once from onResume, then reposts itself every INTERVAL ms until onPause
        // removes it. A fresh dynamic token is generated on each tick, so the QR image changes
        // every minute.
        override fun run() {
            // The card check lets the loop keep running even for a page without a card, while QR
            // drawing is skipped.
            if (this@MembershipCardFragment::card.isInitialized) {
                setMembershipQRCode()
            }
            // The tick is reposted after drawing, so the interval counts from the end of each
            // refresh.
            mQrCodeHandler.postDelayed(this, INTERVAL.toLong())
        }
    }

    companion object {

        private const val SIZE = "size"
        private const val POSITION = "position"
        /**
         * A size above this value, meaning two or more cards, turns on the pager arrows.
         */
        private const val MULTI_CARDS = 1
        private const val MILITATYCODE = "M"
        private const val APPLICATION_IDENTIFIER = "96"
        private const val SUB_TYPE = "000"
        private const val ZERO_PAD = "0"
        private const val MAX_CARD_NUMBER_LENGTH = 13
        private const val STANDARD_IMAGE_HEIGHT = 550
        private const val STANDARD_DEVICE_HEIGHT = 2500

        // QrCode Handler
        private const val INTERVAL = 60000 // 1 minute

        /**
         * Used as the log tag for every message in this fragment.
         */
        private val TAG = MembershipCardFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(cardType: DigitalCardType, numberOfCards: Int, position: Int): MembershipCardFragment {
            // Only the count and index go into the arguments. The card is passed through the
            // private constructor and is not stored in the bundle.
            val args = Bundle()
            args.putInt(SIZE, numberOfCards)
            args.putInt(POSITION, position)
            val fragmentFirst = MembershipCardFragment(cardType)
            fragmentFirst.arguments = args
            return fragmentFirst
        }
    }
}
