/*
 * Hosts a pharmacy web page inside a fragment and connects it to the host activity, which must
 * implement ActivityListener. The start URL travels through the fragment arguments into onCreate;
 * onViewCreated then clears cookies for logon URLs, configures the WebView and its client, and
 * either restores saved WebView state or loads the URL. PharmacyWebViewClient reports back through
 * two anonymous listeners, which load pages, launch intents, broadcast an authentication token and
 * hide header or footer. HideHeaderFooterViewModel is scoped to the activity and must be fetched
 * before any navigation, because navigateToUrl dereferences it with a non-null assertion.
 */
package com.eldalix.app.android.ui.pharmacy

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentPharmacyWebViewBinding
import com.eldalix.app.android.ui.common.HeaderFooterListener
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.main.BaseWebViewFragment
import com.eldalix.app.android.util.getPharmacyAuthenticationIntent
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.webview.hideFooterIfAvailable
import com.eldalix.app.android.util.webview.hideHeaderIfAvailable
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(BaseWebViewFragment::class)
class PharmacyWebViewFragment : Hilt_PharmacyWebViewFragment() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentPharmacyWebViewBinding.inflate(inflater, container, false)
        return binding
    }

    companion object {
        private val TAG: String = PharmacyWebViewFragment::class.java.simpleName
        private const val LOGON_PAGE = "logon"
        private const val PHARMACY_ID_TOKEN_KEY = "id_token"
        /**
         * Key shared by newInstance, which writes the URL into the arguments, and onCreate, which
         * reads it back.
         */
        private const val ARG_URL = "WebViewFragment:URL"

        @JvmStatic
        fun newInstance(url: String?) = PharmacyWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
            }
        }
    }

    private var mUrl: String? = null
    private var hideHeaderFooterViewModel: HideHeaderFooterViewModel? = null
    /**
     * Set in onAttach from the attaching context; the toolbar buttons and navigateToCallBack reach
     * the activity only through this reference.
     */
    var mCallback: ActivityListener? = null
    private lateinit var binding: FragmentPharmacyWebViewBinding

    /**
     * Interface for communication with parent activity (navigation, events, etc.)
     */
    interface ActivityListener {
        /**
         * Navigate to [loc]
         */
        fun navigateTo(loc: String?)

        /**
         * User clicked back
         */
        fun onBackClick()

        /**
         * User closed the webview
         */
        fun onCloseClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity must implement listener interface to communicate back up to the activity
        try {
            // The cast fails for any host that does not implement ActivityListener, and the
            // rethrown exception names that context so the failing host is visible in the crash.
            mCallback = context as ActivityListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ActivityListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Left null when no URL argument was stored; navigateToUrl then loads nothing and
            // returns false.
            mUrl = it.getString(ARG_URL)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the WebView's own page state so that onViewCreated can hand it to restoreState
        // after recreation instead of reloading mUrl.
        getCommonLayoutBinding().webview.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupWebView and the first load, so a logon URL is requested without cookies
        // from an earlier session.
        removeCookiesForLogonPage()
        setupWebView()
        getCommonLayoutBinding().offlineView.viewOffersNoConnectionTryAgainButton.visibility = View.GONE

        val activity = requireActivity()
        // Obtained before navigateToUrl runs, because navigateToUrl asserts this field is
        // non-null.
        hideHeaderFooterViewModel = ViewModelProvider(activity)[HideHeaderFooterViewModel::class.java]
        setupDefaultToolBar()

        if (savedInstanceState != null) {
            Log.d(TAG, "restore state to webView")
            getCommonLayoutBinding().webview.restoreState(savedInstanceState)
        } else {
            Log.d(TAG, "navigate to url $mUrl")
            navigateToUrl(mUrl)
        }
    }

    override fun onPause() {
        super.onPause()
        // Notify the WebView that we're being paused
        getCommonLayoutBinding().webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Notify the WebView that we are active again
        getCommonLayoutBinding().webview.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Leaves a custom view shown by the base class when the fragment stops, so it is not still
        // displayed when the fragment is shown again.
        if (inCustomView()) {
            hideCustomView()
        }
    }

    override fun hasChildFragmentContainer(): Boolean {
        return false
    }

    /**
     * There are times when cookies should be deleted for this URL To detect that, we will check for
     * logon in the URL and if it's there proceed with deleting the cookies from WebView
     */
    private fun removeCookiesForLogonPage() {
        // If the lowercased URL contains the logon page, remove all cookies from the
        // webview's cookie manager
        if (!mUrl.isNullOrEmpty()) {
            Log.d(TAG, "saving and removing previous cookies for logon page")
            if (mUrl!!.lowercase(Locale.getDefault()).contains(LOGON_PAGE)) {
                mainWebViewViewModel.cookieManager?.removeAllCookies(null)
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        getCommonLayoutBinding().webview.settings.apply {
            defaultTextEncodingName = "UTF-8"
            // Compatibility mode lets the WebView load some insecure subresources on secure pages
            // instead of blocking all of them.
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            displayZoomControls = false
        }

        getCommonLayoutBinding().webview.webViewClient = getPharmacyWebViewClient()
    }

    private fun getPharmacyWebViewClient() = PharmacyWebViewClient(
        requireContext(),
        this,
        object : PharmacyWebViewClientListener {
            override fun displayOfflineImageCallBack(isOffline: Boolean) {
                displayOfflineImage(isOffline)
            }

            override fun onNoNetworkError() {
                analyticsManager.reportNoInternetError(
                    "No Internet Connection | Costco Mobile app cannot connect to the internet"
                )
            }

            override fun hideFingerprintFAB() {
                getCommonLayoutBinding().webviewFingerprintFab.hide()
            }

            override fun sendBroadcastPharmacyAuthenticationResponse(
                uri: Uri,
                finishActivity: Boolean
            ) {
                // Does nothing when the fragment is detached, since both the intent and the
                // activity to finish depend on a context.
                context?.let {
                    val intent =
                        it.getPharmacyAuthenticationIntent(
                            uri.getQueryParameter(PHARMACY_ID_TOKEN_KEY)
                        )
                    localBroadcastManager.sendBroadcast(intent)
                    Log.i(TAG, "Sent local broadcast with auth token to selleRel")
                    // Lets the client close the whole host activity once the token has been handed
                    // off.
                    if (finishActivity) {
                        activity?.finish()
                    }
                }
            }

            override fun loadUrl(url: String, mRequestHeaders: MutableMap<String, String>?) {
                getCommonLayoutBinding().webview?.let {
                    // Caller-supplied headers are sent only when a map is given; otherwise the
                    // plain loadUrl overload is used.
                    if (mRequestHeaders != null) {
                        it.loadUrl(url, mRequestHeaders)
                    } else {
                        it.loadUrl(url)
                    }
                } ?: run {
                    Log.e("SellerelActivity", "WebView is null")
                }
            }

            override fun navigateToCallBack(loc: String) {
                mCallback?.navigateTo(loc)
            }

            override fun startActivityCallBack(intent: Intent) {
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e(TAG, "Exception ${e.message}")
                }
            }

            override fun hideHeaderFooterCallBack(view: WebView, url: String) {
                this@PharmacyWebViewFragment.hideHeaderIfAvailable(view, url)
                // The header is hidden through this fragment's override, while the footer is
                // handled only once the view model exists.
                hideHeaderFooterViewModel?.let {
                    hideFooterIfAvailable(this@PharmacyWebViewFragment, it, view, url)
                }
            }
        },
        object : HeaderFooterListener {
            override fun modifyURLForHeaderFooter(url: String): String {
                return hideHeaderFooterViewModel!!.modifyURLForHeaderFooter(url)
            }
        })

    override fun hideHeaderIfAvailable(view: WebView, url: String) {
        hideHeaderFooterViewModel?.run {
            hideHeaderIfAvailable(this@PharmacyWebViewFragment, this, view, url)
        }
    }

    override fun navigateToUrl(
        url: String?,
        mRequestHeaders: Map<String, String>?,
        isReload: Boolean
    ): Boolean {
        url?.let {
            // Every URL, whether from mUrl or from a client callback, passes through the view
            // model before loading, so it can add whatever header and footer handling the view
            // model applies.
            val appendURL = hideHeaderFooterViewModel!!.modifyURLForHeaderFooter(url)
            val requestHeaders =
                ArrayMap<String, String>().apply {
                    put(
                        "ApplicationID",
                        "com.eldalix.app.android 26.4.2"
                    )
                }
            getCommonLayoutBinding().webview?.let {
                it.loadUrl(appendURL, requestHeaders)
            } ?: run {
                Log.e("SellerelActivity", "WebView is null")
            }
            Log.d(TAG, "Request header: ${requestHeaders.get("ApplicationID")}")
            // Returns true once a load has been attempted for a non-null URL, whether or not the
            // page later loads.
            return true
        } ?: run {
            return false
        }
    }

    private fun setupDefaultToolBar() {
        binding.pharmacyHeader.setDefaultToolBar(
            getString(R.string.AncillaryToolbar_Pharmacy),
            R.drawable.ic_action_back_black,
            getString(R.string.Navigate_Up),
            {
                // Back and close in the toolbar are not handled in the fragment; both are
                // forwarded to the host activity.
                mCallback?.onBackClick()
            },
            {
                mCallback?.onCloseClick()
            }
        )
    }
}
