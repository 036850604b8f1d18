/*
 * Launches one child web view flow through AccountNavigation, chosen from the fragment's
 * arguments, and does so only once for the fragment's life, even across state restoration.
 * newInstance packs the values into a Bundle, and onCreate unpacks it into fields. onViewCreated
 * then picks payment when a latitude is present, renewal or login when the title matches a string
 * resource, and a plain URL view otherwise. The fragment passes itself as the listener, so the
 * child flow can call closeWebView to pop the back stack.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.ChildFragmentListener
import com.eldalix.app.core.navigation.Router
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ChildAccountsFragment : Hilt_ChildAccountsFragment(), ChildFragmentListener {
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var accountNavigation: AccountNavigation

    /**
     * Restored in onCreate and written in onSaveInstanceState. onViewCreated runs again whenever
     * the view is recreated, so without this flag each recreation would launch a second child flow
     * on top of the first.
     */
    private var hasLaunchedChildFlow: Boolean = false
    private var title: String = ""
    private var membershipNumber: String = ""
    private var isGMPEnabled: Boolean = false
    private var dmcHash: String = ""
    private var profileId: String = ""
    private var longitude: String = ""
    private var latitude: String = ""
    /**
     * Reads of this value compare it with == true, so both null and false take the disabled path.
     */
    private var isAnyVisaEnabled: Boolean? = null
    private var anyVisaUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hasLaunchedChildFlow = savedInstanceState?.getBoolean(KEY_HAS_LAUNCHED_CHILD_FLOW) ?: false
        // Bundle.getString with a default returns "" when the key is absent or maps to null. For
        // example, newInstance(latitude = null) stores null here, onCreate reads "", and the
        // payment branch is skipped.
        latitude = arguments?.getString("latitude", "").toString()
        longitude = arguments?.getString("longitude", "").toString()
        membershipNumber = arguments?.getString("memberCardNumber", "").toString()
        // The == true turns the nullable result into false when the arguments Bundle is missing.
        isGMPEnabled = arguments?.getBoolean("isGmpEnabled", false) == true
        dmcHash = arguments?.getString("dmcHash", "").toString()
        profileId = arguments?.getString("profileId", "").toString()
        title = arguments?.getString("title", "").toString()
        anyVisaUrl = arguments?.getString("anyVisaUrl", "").toString()
        isAnyVisaEnabled = arguments?.getBoolean("isAnyVisaEnabled", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_child_accounts, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_HAS_LAUNCHED_CHILD_FLOW, hasLaunchedChildFlow)
    }

    //region override

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is set before launching, so a flow that finishes and returns to this view is
        // not started again.
        if (hasLaunchedChildFlow) return

        hasLaunchedChildFlow = true
        // Branch order decides precedence: any non-empty latitude selects payment, even if the
        // title also matches renewal or login. The title checks compare against localized resource
        // text, so the caller must pass exactly that string.
        if (latitude.isNotEmpty()) {
            launchPaymentScreen(
                membershipNumber = membershipNumber,
                latitude = latitude,
                longitude = longitude,
                dmcHash = dmcHash,
                profileId = profileId,
            )
        } else if (title == getString(R.string.DigitalMembership_RenewMembership)) {
            renewMemberShip(membershipNumber)
        } else if (title == getString(R.string.DigitalMembership_Login)) {
            login(title, isGMPEnabled)
        } else {
            // The fallback reads target_url and title straight from the arguments Bundle. It uses
            // the activity's fragment manager, while the payment and renewal flows use
            // parentFragmentManager.
            accountNavigation.goToChildWebViewFragment(
                fragment = this,
                container = R.id.account_fragment_container_view,
                url = arguments?.getString("target_url", "").toString(),
                title = arguments?.getString("title", "").toString(),
                supportFragmentManager = requireActivity().supportFragmentManager,
                authListener = this,
            )
        }
    }

    /**
     * Called back by the child flow, since this fragment is passed in as its listener. It pops the
     * activity-level back stack, which may hold a transaction from any of the four flows.
     */
    override fun closeWebView() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun launchPaymentScreen(
        membershipNumber: String,
        latitude: String,
        longitude: String,
        dmcHash: String,
        profileId: String,
    ) {
        // The payment title comes from a string resource, not from the title argument. This
        // fragment is passed twice: as the host fragment and as the listener.
        accountNavigation.startChildWebViewForPayment(
            this,
            R.id.account_fragment_container_view,
            getString(R.string.AddCitiPayment),
            true,
            parentFragmentManager,
            membershipNumber,
            latitude,
            longitude,
            this,
            dmcHash,
            profileId,
            anyVisaUrl,
            isAnyVisaEnabled == true,
        )
    }

    /**
     * The title string is forwarded in the url position, together with the GMP flag.
     */
    private fun login(
        url: String,
        isGmpEnabled: Boolean,
    ) {
        accountNavigation.startChildWebViewWithUrl(
            this,
            R.id.account_fragment_container_view,
            url,
            true,
            requireActivity().supportFragmentManager,
            this,
            isGmpEnabled,
        )
    }

    private fun renewMemberShip(membershipNumber: String) {
        // The renewal title is re-read from the string resource instead of using the stored title
        // field.
        accountNavigation.startChildWebViewWithUrlForRenewMembership(
            this,
            R.id.account_fragment_container_view,
            getString(R.string.DigitalMembership_RenewMembership),
            membershipNumber,
            true,
            parentFragmentManager,
            this,
        )
    }

    //endregion

    companion object {
        /**
         * Saved-state key for hasLaunchedChildFlow.
         */
        private const val KEY_HAS_LAUNCHED_CHILD_FLOW = "key_has_launched_child_flow"

        @JvmStatic
        fun newInstance(
            targetUrl: String?,
            title: String?,
            latitude: String? = null,
            longitude: String? = null,
            paymentStatus: String? = null,
            memberCardNumber: String? = null,
            dmcHash: String? = null,
            profileId: String? = null,
            isGmpEnabled: Boolean? = null,
            isAnyVisaEnabled: Boolean? = null,
            anyVisaUrl: String? = null,
        ): ChildAccountsFragment =
            ChildAccountsFragment().apply {
                // Null values are stored as null entries. onCreate's default-taking getters then
                // turn them back into "" or false. isAnyVisaEnabled is made non-null before
                // storing.
                arguments =
                    bundleOf(
                        "target_url" to targetUrl,
                        "title" to title,
                        "latitude" to latitude,
                        "longitude" to longitude,
                        "payment_status" to paymentStatus,
                        "memberCardNumber" to memberCardNumber,
                        "dmcHash" to dmcHash,
                        "profileId" to profileId,
                        "isGmpEnabled" to isGmpEnabled,
                        "isAnyVisaEnabled" to (isAnyVisaEnabled ?: false),
                        "anyVisaUrl" to anyVisaUrl,
                    )
            }
    }
}
