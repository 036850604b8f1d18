/*
 * Bridges JavaScript running in the web view to native Android features. Page scripts call its
 * @JavascriptInterface methods, usually off the main thread, and the methods hand the work to the
 * listener, the web view's queue or the activity's UI thread. It also drives biometric login and
 * enrollment. Credentials captured on submit are held until a later non-logon page shows the user
 * signed in. Decrypted credentials are submitted into a login page, and BiometricUtil reports back
 * through the OnBiometricResultListener overrides. Helpers are looked up in the application's Hilt
 * graph through the nested entry point on every property access, not passed to the constructor.
 */
package com.eldalix.app.android.ui.main

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.account.utils.PrintReceiptHelper
import com.eldalix.app.android.exception.DMC507Exception
import com.eldalix.app.android.exception.InvalidDMCJsonPayloadException
import com.eldalix.app.android.ui.digitalmembership.MembershipViewModel
import com.eldalix.app.android.ui.digitalmembership.mapper.toDigitalCardDTO as toCardTabDigitalCardDTO
import com.eldalix.app.android.ui.digitalmembership.mapper.toDigitalCardTypes as toCardTabDigitalCardTypes
import com.eldalix.app.android.ui.digitalmembership.mapper.toLicenseTypes as toCardTabLicenseTypes
import com.eldalix.app.android.ui.error.DMC507ErrorDialogDisplayable
import com.eldalix.app.android.ui.main.webview.WebViewLayout
import com.eldalix.app.android.util.Constants
import com.eldalix.app.android.util.DateUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.dmc.data.mapper.toDigitalCardDTO
import com.eldalix.app.dmc.data.mapper.toDigitalCardErrorDTO
import com.eldalix.app.dmc.data.mapper.toDigitalCardTypes
import com.eldalix.app.dmc.data.mapper.toLicenseTypes
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.util.biometric.BiometricUtil
import com.eldalix.app.util.biometric.OnBiometricResultListener
import com.google.gson.Gson
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import org.json.JSONException
import org.json.JSONObject

/**
 * Construction only installs the fingerprint button's click listener; helpers are resolved later,
 * when a bridge call or click needs them.
 */
class EcommWebInterface(
    private val webViewLayout: WebViewLayout,
    val activity: Activity,
    val fragment: Fragment,
    val listener: EcommWebInterfaceListener,
    private val printReceiptHelper: PrintReceiptHelper
) : OnBiometricResultListener {
    /**
     * Last search term that was tracked; it is null at first, so the first non-empty term is
     * always tracked.
     */
    private var lastSearchTerm: String? = null
    /**
     * Only captureCredsOnSubmit sets the candidate credentials, so any read before a capture must
     * check isInitialized, as isOnNonLogonPage() does.
     */
    private lateinit var mEmailCandidate: String
    private lateinit var mPasswordCandidate: String
    /**
     * Set when credentials are captured and cleared by onNonLogonPage once cookies show the user
     * signed in, just before the enrollment prompt is posted.
     */
    private var mIsInBiometricEnrollmentFlow = false
    /**
     * Set just before decrypted credentials are submitted. isOnErrorLogonPage uses it to detect a
     * failed biometric login, and any non-logon page clears it.
     */
    private var mIsInBiometricLoginFlow = false

    init {
        setupFingerprintFab()
    }

    /**
     * Read from the listener on each access, so the posted block in exitMembershipCard reads it
     * again when it runs.
     */
    private val membershipBackPressedUrl: String?
        get() = listener.getSavedUrl()

    /**
     * Runs the same enrollment check as the one-argument variant, then passes any captured email
     * to the listener even while an enrollment prompt is still pending.
     */
    @JavascriptInterface
    fun isOnNonLogonPage() {
        onNonLogonPage()
        if (::mEmailCandidate.isInitialized) {
            listener.setUserEmail(mEmailCandidate)
        }
    }

    /**
     * Closes the activity only when no enrollment is pending and the URL contains
     * /LogonSuccessful. With a pending enrollment, onNonLogonPage returns false, so the activity
     * stays open for the prompt.
     */
    @JavascriptInterface
    fun isOnNonLogonPage(url: String) {
        val isOnSignInPage = onNonLogonPage()
        val isOnAccountDashBoardPage = isOnLoginSuccessfulPage(url)

        if (isOnSignInPage && isOnAccountDashBoardPage) {
            listener.closeActivity()
        }
    }


    private val biometricUtil: BiometricUtil
        get() = getHiltEntryPoint().biometricUtil()

    private val cookieUtil: CookieUtil
        get() = getHiltEntryPoint().cookieUtil()

    /**
     * Parses the payload as an error DTO, stores the given message as its missing-field
     * description and returns the DTO's toString. Any failure yields "" so error reporting itself
     * cannot throw.
     */
    private fun getDmcContentErrorMessage(payload: String, errorMessage: String): String {
        return try {
            val digitalCardErrorDTO = payload.toDigitalCardErrorDTO(gson)
            digitalCardErrorDTO.missingFieldDescription = errorMessage
            digitalCardErrorDTO.toString()
        } catch (e: Throwable) {
            ""
        }
    }

    private val generalPreferences: GeneralPreferences
        get() = getHiltEntryPoint().generalPreferences()

    private val gson: Gson
        get() = getHiltEntryPoint().gson()

    /**
     * Every helper property goes through this, resolving the entry point from the application
     * context on each access.
     */
    private fun getHiltEntryPoint(): HiltEntryPoint {
        return EntryPointAccessors.fromApplication(
            this.activity.applicationContext, HiltEntryPoint::class.java
        )
    }

    private val membershipCardUtil: MembershipCardUtil
        get() = getHiltEntryPoint().membershipCardUtil()

    /**
     * Returns the status description only when context.statusMessage.errorCode equals the string
     * "507". A null part, any other code or a parse failure returns "".
     */
    private fun getMessageIf507ErrorOccur(payload: String): String {
        return try {
            val digitalCardErrorDTO = payload.toDigitalCardErrorDTO(gson)
            if (digitalCardErrorDTO?.context?.statusMessage
                    ?.errorCode == "507"
            ) digitalCardErrorDTO?.context?.statusMessage?.description ?: ""
            else ""
        } catch (e: Throwable) {
            ""
        }
    }

    private val webViewUtil: WebViewUtil
        get() = getHiltEntryPoint().webViewUtil()

    /**
     * Plain case-sensitive substring test on the URL.
     */
    private fun isOnLoginSuccessfulPage(url: String): Boolean {
        return url.contains("/LogonSuccessful")
    }

    /**
     * Returns false while an enrollment flow is pending, even when the prompt was just posted. The
     * flag is cleared before posting so a second page call cannot prompt twice. If the user is not
     * signed in yet, the flag stays set and the next call checks again. The prompt goes through
     * the main looper because bridge calls arrive off the main thread.
     */
    private fun onNonLogonPage(): Boolean {
        if (mIsInBiometricLoginFlow) {
            mIsInBiometricLoginFlow = false
        }

        if (mIsInBiometricEnrollmentFlow) {
            if (cookieUtil.isUserSignedIn(activity)) {
                //save and prompt to save
                mIsInBiometricEnrollmentFlow = false
                Handler(Looper.getMainLooper()).post {
                    biometricUtil.promptToEnroll(
                        fragment,
                        mEmailCandidate,
                        mPasswordCandidate,
                        this@EcommWebInterface
                    )
                }
            }
            return false
        }

        return true
    }

    /**
     * Only state 2 with a non-empty stored enrollment date can return true, and
     * DateUtil.isPassThirtyDays decides that case. Every other state, or a missing date, returns
     * false.
     */
    private fun popFingerPrintAgain(biometricEnrolledState: Int): Boolean {
        if (biometricEnrolledState == 2) {
            val biometricEnrolledDate = generalPreferences.biometricEnrolledDate
            if (!biometricEnrolledDate.isNullOrEmpty()) {
                return DateUtil.isPassThirtyDays(biometricEnrolledDate)
            }
        }
        return false
    }

    /**
     * The button is optional. A click asks webViewUtil to show decryption, whose results return to
     * onDecryptSuccess or onBiometricError.
     */
    private fun setupFingerprintFab() {
        webViewLayout.fingerprintFloatingActionButton?.let {
            it.setOnClickListener {
                webViewUtil.showDecrypt(fragment, this)
            }
        }
    }

    private fun signInWithBiometrics(email: String?, password: String?) {
        // If the view is detached, the URL is null or none of the three login-page checks match,
        // it returns without setting the login flag or submitting anything.
        if (!webViewLayout.webView.isAttachedToWindow) return
        val url = webViewLayout.webView.url ?: return

        val isOnRegularLoginPage = webViewUtil.isOnCostcoLogonPage(url)
        val isOnPharmacyLoginPage = webViewUtil.isOnPharmacyCostcoLogonPage(url, activity)
        val isOnTravelLoginPage = webViewUtil.isOnTravelCostcoLogonPage(url, activity)
        val isOnAnyLoginPage = (isOnRegularLoginPage || isOnPharmacyLoginPage || isOnTravelLoginPage)
        if (!isOnAnyLoginPage) return

        mIsInBiometricLoginFlow = true

        // Simulate a tap on the WebView before the credentials are submitted
        val downTime = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis()
        // A single finger pointer with id 0, used for both the down and up events.
        val pointerProperties = arrayOf(MotionEvent.PointerProperties()).apply {
            this[0].id = 0
            this[0].toolType = MotionEvent.TOOL_TYPE_FINGER
        }

        val pointerCoords = arrayOf(MotionEvent.PointerCoords()).apply {
            // Fixed point at 30,30 in the web view's coordinates, with full pressure and size.
            this[0].x = 30.0f
            this[0].y = 30.0f
            this[0].pressure = 1.0f
            this[0].size = 1.0f
        }

        // Down and up share the same timestamps, so the tap has zero duration.
        val down = MotionEvent.obtain(
            downTime, eventTime, MotionEvent.ACTION_DOWN, 1, pointerProperties, pointerCoords,
            0, 0, 1.0f, 1.0f, 0, 0, 0, 0
        )

        webViewLayout.webView.dispatchTouchEvent(down)

        val up = MotionEvent.obtain(
            downTime, eventTime, MotionEvent.ACTION_UP, 1, pointerProperties, pointerCoords,
            0, 0, 1.0f, 1.0f, 0, 0, 0, 0
        )
        webViewLayout.webView.dispatchTouchEvent(up)

        // The script comes from Constants.JS_SUBMIT_CREDS with the decrypted values, and its
        // result callback ignores the returned value.
        webViewLayout.webView.evaluateJavascript(Constants.JS_SUBMIT_CREDS(email, password)) { s -> }
    }

    @JavascriptInterface
    fun ajaxDone() {
        // Cookies are flushed before the listener is asked to refresh the cart count.
        Log.d(TAG, "updating cart count")
        cookieUtil.flush()
        listener.updateCartCountCallBack()
    }

    @JavascriptInterface
    fun captureCredsOnSubmit(user: String, pwd: String, isSubmit: Boolean) {
        Log.d(TAG, "capture cred on submit")
        listener.updateUserEmailAddress(user)
        //start biometric enrollment again if the logged in email address is not same as one in preference
        if (isSubmit && generalPreferences.userEmail != null) {
            if (!generalPreferences.userEmail
                    .equals(user.trim { it <= ' ' }, ignoreCase = true)
            ) {
                //Now when user login the next time, they will be asked again to register the new member
                mEmailCandidate = user
                mPasswordCandidate = pwd
                mIsInBiometricEnrollmentFlow = true
                return
            }
        }

        //start to save username and password
        if (generalPreferences.userEmail == null) {
            // This branch does not check isSubmit, so a non-submit capture also starts enrollment
            // when no email is stored.
            mEmailCandidate = user
            mPasswordCandidate = pwd
            mIsInBiometricEnrollmentFlow = true
        }
    }

    @JavascriptInterface
    fun closeCookieSettingsWindow() {
        cookieUtil.flush()
        // Pop the whole back stack
        fragment.parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    @JavascriptInterface
    fun closeWindow(closeWindowMessage: String?) {
        if (fragment.parentFragment != null) {
            fragment.parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            listener.navigateToAccountCallBack()
        }
    }

    @JavascriptInterface
    fun exitMembershipCard(message: String) {
        Log.d(TAG, "exitMembershipCard called with message: $message")

        var modalTitle: String?
        var modalMsg: String?
        var modalButton: String?
        try {
            val jsonObject = JSONObject(message)

            if (jsonObject.length() > 0) {
                modalTitle = jsonObject.getString("title")
                modalMsg = jsonObject.getString("body")
                modalButton = jsonObject.getString("button")
            } else {
                modalTitle = ""
                modalMsg = ""
                modalButton = ""
            }
        } catch (e: JSONException) {
            modalTitle = ""
            modalMsg = ""
            modalButton = ""
            e.printStackTrace()
        }

        // Loading the saved URL is posted to the web view's queue, while closeWebview and
        // showCustomDialog run right away on the calling thread.
        if (!membershipBackPressedUrl.isNullOrEmpty()) {
            webViewLayout.webView.post {
                Log.d(TAG, "The exit membership url is:$membershipBackPressedUrl")
                if (webViewLayout.webView != null) {
                    webViewLayout.webView.loadUrl(membershipBackPressedUrl!!)
                } else {
                    Log.e("SellerelActivity", "WebView is null")
                }
            }
        }

        listener.closeWebview()
        listener.showCustomDialog(modalTitle!!, modalMsg!!)

    }

    @JavascriptInterface
    fun isOnBlankLogonPage() {
        //This detect if the user is on the Blank Login page
        //if fingerprint login has been set as yes
        //show the fingerprint
        if (webViewLayout.webView != null) {
            var biometricEnrolledState: Int = generalPreferences.biometricEnrolledState
            if (popFingerPrintAgain(biometricEnrolledState)) {
                generalPreferences.biometricEnrolledState = 0 // none state
                biometricEnrolledState = generalPreferences.biometricEnrolledState //pop finger print again
            }
            if (biometricEnrolledState == 0) { //no
                webViewLayout.webView.post {
                    webViewLayout.webView.evaluateJavascript(Constants.JS_CAPTURE_CRED(false), null)
                }
            } else if (biometricEnrolledState == 1) { //yes to finger print
                webViewLayout.webView.post {
                    webViewLayout.fingerprintFloatingActionButton?.let{
                        it.show()
                    }
                    webViewLayout.webView.evaluateJavascript(Constants.JS_CAPTURE_CRED(true), null)
                    webViewUtil.showDecrypt(fragment, this)
                }
            }
        }
    }

    @JavascriptInterface
    fun isOnErrorLogonPage() {
        if (mIsInBiometricLoginFlow && generalPreferences.biometricEnrolledState == 1) {
            biometricUtil.cleanup(0)
            mIsInBiometricLoginFlow = false
            webViewLayout.webView.post {
                webViewLayout.fingerprintFloatingActionButton?.let {
                    it.hide()
                }
            }
            //attach Biometric JavaScript events
            webViewLayout.webView.post {
                if (listener.isPharmacyLoginActivity()) {
                    webViewUtil.attachPharmacyBiometricJavascriptEvents(
                        webViewLayout.webView,
                        webViewLayout.webView.url!!
                    )
                } else {
                    webViewUtil.attachBiometricJavascriptEvents(
                        webViewLayout.webView,
                        webViewLayout.webView.url!!
                    )
                }
            }
        }
    }

    /**
     * Posted to the web view's queue, so the callback can be invoked from any thread.
     */
    override fun hideBiometricFab() {
        webViewLayout.webView.post {
            webViewLayout.fingerprintFloatingActionButton?.let {
                it.hide()
            }
        }
    }

    /**
     * cleanup(0) when the device can use fingerprints, otherwise cleanup(3), as the log lines
     * state. The error is shown in both cases.
     */
    override fun onBiometricError() {
        if (biometricUtil.isFingerprintCapable(activity)) {
            Log.d(TAG, "setting fingerprint to no status")
            biometricUtil.cleanup(0)
        } else {
            Log.d(TAG, "setting fingerprint to not capable")
            biometricUtil.cleanup(3)
        }
        biometricUtil.showError(activity)
    }

    /**
     * The credentials are dropped inside signInWithBiometrics unless the current page is a login
     * page.
     */
    override fun onDecryptSuccess(username: String?, password: String?) {
        signInWithBiometrics(username, password)
    }

    @JavascriptInterface
    fun onDeleteAccount() {
        Log.i("DMCLogger", "WebView javascript call back onDeleteAccount")
        listener.signOut()
    }

    /**
     * Shows confirmation only while the fragment is still added, because the encrypt callback can
     * come after it is removed.
     */
    override fun onEncryptSuccess() {
        if (fragment.isAdded) {
            biometricUtil.showConfirmation(activity)
        }
    }

    @JavascriptInterface
    fun onPrintButtonClicked(html: String) {
        activity.runOnUiThread {
            try {
                printReceiptHelper.printHtmlWithElementExtraction(html, activity)
            } catch (e: Exception) {
                Log.e("EcommWebInterface", "Error while attempting to print receipt HTML", e)
            }
        }
    }

    @JavascriptInterface
    fun onSharePopup(title: String, message: String) {
        listener.reportShareAnalytics(title, message)
        ShareCompat.IntentBuilder.from(activity).setText(message).setSubject(title)
            .setType("text/plain").setChooserTitle("Share").startChooser()
    }

    @JavascriptInterface
    fun onSignOut() {
        Log.i("DMCLogger", "WebView javascript call back onSignOut")
        listener.signOut()
    }

    @JavascriptInterface
    fun passMembershipCard(cardContent: String) {
        if (!cardContent.isNullOrEmpty()) {
            webViewLayout.webView.post {
                try {
                    val dto = cardContent.toDigitalCardDTO(gson)
                    val (digitalCards, licenses) = Pair(dto.toDigitalCardTypes(), dto.toLicenseTypes())
                    val cardTabDto = cardContent.toCardTabDigitalCardDTO(gson)
                    val (cardTabCards, cardTabLicenses) = Pair(cardTabDto.toCardTabDigitalCardTypes(), cardTabDto.toCardTabLicenseTypes())
                    listener.insertDigitalCardsAndLicenses(
                        digitalCards,
                        licenses
                    )
                    ViewModelProvider(fragment.requireActivity()).get(MembershipViewModel::class.java)
                        .insertDigitalCardsAndLicenses(cardTabCards, cardTabLicenses)
                } catch (e: Throwable) {
                    val msg = getMessageIf507ErrorOccur(cardContent)
                    if (!msg.isNullOrEmpty()) {
                        val dMC507Exception =
                            DMC507Exception(msg, e, DMC507ErrorDialogDisplayable())
                        listener.report507Exception(dMC507Exception)
                    } else {
                        val errorMsg =
                            "$TAG, Error passMembershipCard: ${getDmcContentErrorMessage(cardContent, e.message.toString())}"
                        listener.reportInvalidDMCJsonPayloadException(InvalidDMCJsonPayloadException(errorMsg, e))
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun processWebPageData(doNotTrackLayout: String) {
        val searchTerm = listener.getSearchTerm(doNotTrackLayout)
        //Track only once per search term
        if (searchTerm.isNotEmpty() && searchTerm != lastSearchTerm) {
            // found valid data on the page, so track it.
            listener.trackAnalyticEvents(doNotTrackLayout)
            lastSearchTerm = searchTerm
        }
    }

    @JavascriptInterface
    fun requestTokenWithAuth() {
        listener.requestToken(true)
    }

    @JavascriptInterface
    fun requestTokenWithoutAuth() {
        listener.requestToken(false)
    }

    @JavascriptInterface
    fun setWarehouseFromWcs(homeWarehouseJson: String) {
        listener.setHomeWarehouseDetails(homeWarehouseJson)
    }

    @JavascriptInterface
    fun showQRScanner() {
        listener.openQRCodeScanner()
    }

    /**
     * Hilt entry point that the property getters resolve from the application's singleton graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun biometricUtil(): BiometricUtil
        fun cookieUtil(): CookieUtil
        fun generalPreferences(): GeneralPreferences
        fun gson(): Gson
        fun membershipCardUtil(): MembershipCardUtil
        fun webViewUtil(): WebViewUtil
    }

    companion object {
        /**
         * Log tag taken from the simple class name.
         */
        val TAG: String = EcommWebInterface::class.java.simpleName
    }
}
