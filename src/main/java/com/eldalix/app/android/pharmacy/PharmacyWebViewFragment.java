/*
 * Hosts a WebView for the pharmacy login flow and ties the web pages to native screens and
 * biometric sign-in. Before the start URL from the arguments loads, its cookie string is saved and
 * all session cookies are removed. PharmacyWebViewClient routes each navigation: PDFs go to an
 * online viewer, tel: links go to the dialer, whitelisted hosts either map to a native destination
 * through the host's ActivityListener or load in place, and other hosts open in an external
 * browser. After a logon page finishes, injected JavaScript calls back into EcomWebInterface
 * (exposed as "Android"), and the mOnLogonPage flag gates every one of those callbacks.
 * MyWebChromeClient drives the progress bar and swaps full-screen custom views in and out.
 */
package com.eldalix.app.android.pharmacy;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.touchauth.BiometricDialogFragment;
import com.eldalix.app.android.touchauth.BiometricUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.network.ConnectionUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PharmacyWebViewFragment extends Fragment {
    private static final String TAG = PharmacyWebViewFragment.class.getSimpleName();
    /**
     * Key under which newInstance stores the start URL and onCreateView reads it back.
     */
    private static final String ARG_URL = "WebViewFragment:URL";
    /**
     * The target PDF's URL is percent-encoded with Uri.encode and appended as this viewer's query
     * value.
     */
    private static final String PDF_URL = "https://docs.google.com/viewer?url=";
    private static final String TEL_DIAL = "tel:";
    /**
     * Name of the query parameter whose presence on a navigated URL triggers the local token
     * broadcast in shouldOverrideUrlLoading.
     */
    private static final String PHARMACY_ID_TOKEN_KEY = "id_token";
    /**
     * Non-null exactly while a full-screen custom view is shown; inCustomView, goBack and onStop
     * all rely on this.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FrameLayout mCustomViewContainer;
    private WebView mWebView;
    private MyWebChromeClient mWebChromeClient;
    private ViewFlipper mViewFlipper;
    private ProgressBar mProgressBar;
    private TextView mRefreshButton;
    private FloatingActionButton mFingerprintFab;

    /**
     * Filled by setSafeDomains in onCreateView before any URL loads; hosts are compared as exact
     * lowercase strings, so a subdomain not generated there is not matched.
     */
    private List<String> mWhitelistedDomains = new ArrayList<>();
    /**
     * Start URL from the arguments, also used as the cookie URL for saving and restoring cookies.
     */
    private String mUrl;

    // Tracks whether the current login was triggered by a biometric login, so
    // that an error on the logon page can be attributed to the credential-based
    // or the biometric-based login
    private boolean inBiometricLogin = false;
    /**
     * Cookie string for mUrl captured before session cookies are cleared; stays null if mUrl is
     * null.
     */
    private String savedCookies;

    // Whether the page currently shown in the WebView is a Costco logon page;
    // the "Android" bridge only acts on behalf of those pages
    private volatile boolean mOnLogonPage = false;

    // Bridge exposed to the page's JavaScript as "Android"
    private class EcomWebInterface {
        Context mContext;

        // Credentials captured on a manual login, used to offer biometric enrollment
        private String mEmailCandidate;
        /**
         * Both candidates are set only by captureCredsOnSubmit and are read only when
         * isOnNonLogonPage offers enrollment.
         */
        private String mPasswordCandidate;

        /**
         * Set by captureCredsOnSubmit and consumed by isOnNonLogonPage, so the first non-logon
         * page after a manual submit prompts for enrollment instead of finishing the activity.
         */
        private boolean mIsInBiometricEnrollmentFlow = false;

        EcomWebInterface(Context context) {
            this.mContext = context;
        }

        /**
         * JavascriptInterface methods run on a WebView background thread rather than the UI
         * thread, so every view change here is posted to mWebView; this is also why mOnLogonPage
         * is volatile.
         */
        @JavascriptInterface
        @TargetApi(23)
        public void isOnBlankLogonPage() {
            Logger.d(TAG, "on blank logon page");
            // The JavaScript call can arrive after navigation has moved on, so it is ignored
            // unless the current page still counts as a logon page.
            if (mWebView == null || !mOnLogonPage) {
                return;
            }

            // State 0 hooks the form submit, state 1 offers biometric login, and any other value
            // leaves the page untouched.
            int enrolledState = GeneralPreferences.getInstance().getBiometricEnrolledState();

            if (enrolledState == 0) {
                // The injected handler cancels the default submit, reports both fields to
                // captureCredsOnSubmit, then calls the form element's native submit(), which does
                // not fire the jQuery submit handler again, so there is no loop.
                mWebView.post(
                        () -> mWebView.loadUrl("javascript:$('form[name=LogonForm]').submit(function(ev) {"
                                + "ev.preventDefault();"

                                // Capture the credentials of a non-biometric login so that
                                // biometric login can be offered afterwards
                                + "Android.captureCredsOnSubmit($('#logonId').val(), $('#logonPassword').val());"
                                + "this.submit();"
                                + "});"));
            } else if (enrolledState == 1) {
                // Posted because the button and the fragment manager must be used on the UI
                // thread; the decrypt dialog opens at once, and the button lets the user reopen it
                // later.
                mWebView.post(
                        () -> {
                             mFingerprintFab.show();
                             showDecrypt();
                        });
            }
        }

        @JavascriptInterface
        public void isOnErrorLogonPage() {
            if (!mOnLogonPage) {
                return;
            }

            // Only an error page reached from a biometric attempt is handled; a manual login error
            // leaves every flag as it is.
            if (inBiometricLogin) {
                inBiometricLogin = false;
                if (GeneralPreferences.getInstance().getBiometricEnrolledState() == 1) {
                    // Biometric login failed; clean up and re-run the logon page checks
                    BiometricUtils.cleanup(0);
                    // Runs the dispatch script again on the current URL; because inBiometricLogin
                    // is now false, a repeated error report stops at the check above.
                    mWebView.post(() -> attachBiometricJavascriptEvents(mWebView, mWebView.getUrl()));
                }
            }
        }

        @JavascriptInterface
        public void isOnNonLogonPage() {
            Logger.d(TAG, "on non logon page");

            if (!mOnLogonPage) {
                return;
            }

            // Reaching a non-logon page after a biometric submit means it succeeded, so the
            // attribution flag is cleared.
            if (inBiometricLogin) {
                inBiometricLogin = false;
            }

            // Checked before finishing: the return keeps the activity open so the enrollment
            // prompt can appear with the captured credentials.
            if (mIsInBiometricEnrollmentFlow) {
                mIsInBiometricEnrollmentFlow = false;

                BiometricUtils.promptToEnroll(PharmacyWebViewFragment.this, mEmailCandidate, mPasswordCandidate);

                return;
            }

            // In any other case, leaving the logon page ends the host activity; getActivity is
            // null once the fragment is detached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        // This will only get called if we are not part of the biometric
        // login flow.
        @JavascriptInterface
        public void captureCredsOnSubmit(String email, String password) {
            Logger.d(TAG, "capture cred on submit");

            // Credentials are stored only while the current page counts as a logon page.
            if (!mOnLogonPage) {
                return;
            }

            // Keep these so enrollment can be offered once the login succeeds
            mEmailCandidate = email;
            mPasswordCandidate = password;

            mIsInBiometricEnrollmentFlow = true;
        }
    }
    /**
     * Routes navigations, resets and recomputes the page state on each load, and hides site
     * headers and footers on hosts that use native chrome instead.
     */
    private class PharmacyWebViewClient extends WebViewClient {

        /**
         * Recomputed on every onPageFinished from the registration-page check; a token seen while
         * it is true finishes the activity.
         */
        private boolean inRegistrationFlow = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri parse = Uri.parse(url);
            Logger.d(TAG, "should override " + url);
            if (url.toLowerCase().endsWith(".pdf")) {
                view.loadUrl(PDF_URL + Uri.encode(url));
                return true;
            } else {
                Logger.d(TAG, "when you click on any interlink on webview that time you got url :" + url);
            }

            // Check for the id token returned after logging in
            if (parse.isHierarchical() && parse.getQueryParameterNames().contains(PHARMACY_ID_TOKEN_KEY)) {
                final String idTokenValue = parse.getQueryParameter(PHARMACY_ID_TOKEN_KEY);
                Logger.d(TAG, "received id_token after successfully logging into Pharmacy");

                // The token travels only inside this process as the authToken extra, with an empty
                // userID, to receivers registered with LocalBroadcastManager.
                final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
                final Intent intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
                intent.putExtra("authentication", "AUTHENTICATION_RESPONSE");
                intent.putExtra("userID", "");
                intent.putExtra("authToken", idTokenValue);
                localBroadcastManager.sendBroadcast(intent);
                Logger.i(TAG, "Sent local broadcast with auth token to sellerel");

                // Token handling does not return, so the same URL still goes through the tel: and
                // domain routing below.
                final Activity activity = getActivity();
                if (inRegistrationFlow && activity != null) {
                    inRegistrationFlow = false;
                    // only finish when we are on the registration page and
                    // the registration succeeded
                    activity.finish();
                }
            }

            if (!StringExt.isNullOrEmpty(url) && Uri.parse(url) != null) {
                // open the dialer for tel: links
                if (url.toLowerCase().startsWith(TEL_DIAL)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (Uri.parse(url).getHost() != null && Uri.parse(url).getPath() != null) {
                    String domain = Uri.parse(url).getHost().toLowerCase();
                    String path = Uri.parse(url).getPath().toLowerCase();

                    if (mWhitelistedDomains.contains(domain)) {
                        // Maps the lowercased path to an action name; null or empty means there is
                        // no native destination.
                        String actionStr = attemptPharmacyRedirect(path);

                        if (StringExt.isNullOrEmpty(actionStr)) {
                            // Just let the URL load in the WebView, but for Costco-specific pages only
                            return false;
                        }

                        // Only these four action names reach the host; any other non-empty action
                        // navigates nowhere and the URL still loads in place.
                        if ("home".equalsIgnoreCase(actionStr)) {
                            mCallback.navigateTo("EMPTY");
                        } else if ("storelocator".equalsIgnoreCase(actionStr)) {
                            mCallback.navigateTo("STORE_LOCATOR");
                        } else if (actionStr.equalsIgnoreCase("help")) {
                            mCallback.navigateTo("HELP");
                        } else if (actionStr.equalsIgnoreCase("contact")) {
                            mCallback.navigateTo("CONTACT");
                        }

                        if (!url.toLowerCase().endsWith(".pdf")) {
                            // Break out in case it's a linked PDF which we still need to fire the
                            // intent
                            return false;
                        }
                    }

                    // Hosts outside the whitelist open in an external browser; isAdded guards
                    // getActivity, which is null when detached, and true is returned either way so
                    // the WebView never loads them.
                    if (isAdded()) {
                        // open the URL in an external web browser
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getActivity().startActivity(intent);
                    }

                    return true;
                }
            }

            // Reached for empty URLs and for URLs lacking a host or path.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared before the new page loads, so bridge calls still coming from the old page
            // are ignored.
            mOnLogonPage = false;
            displayOfflineImage(false);
            mRefreshButton.setVisibility(View.GONE);
            mFingerprintFab.hide();
            mProgressBar.setProgress(0);
            // Restarts the progress display; MyWebChromeClient hides it again at 100.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        public void onPageFinished(WebView view, String url) {
            Logger.d(TAG, "on page finished " + url);
            // Returns false whenever getPath returns null, including while the fragment is
            // detached.
            mOnLogonPage = isOnCostcoLogonPage(url);
            final AppFeatureControl featureControl = ConfigManager
                    .getInstance()
                    .getCurrentAppConfig()
                    .getUserAppFeatureControl();

            // Biometric scripts are injected only on API 23 or higher and only when the current
            // app config supports biometrics; a missing feature control counts as unsupported.
            if (Build.VERSION.SDK_INT >= 23
                    && (featureControl != null)
                    && featureControl.isBiometricAuthSupported()) {
                attachBiometricJavascriptEvents(view, url);
            }

            // On page finished we need to check to see if we are in the
            // register user fragment to toggle registrationFlow.
            inRegistrationFlow = false;
            if (isOnRegistrationPage(url)) {
                Logger.d(TAG, "in registration page");
                inRegistrationFlow = true;
            }

            // Hides the page's own header and footer again once loading is complete, in addition
            // to the earlier pass in onPageCommitVisible.
            hideHeaderIfAvailable(view, url);
            hideFooterIfAvailable(view, url);

            super.onPageFinished(view, url);
        }


        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Also hide them as soon as the page becomes visible
            hideHeaderIfAvailable(view, url);
            hideFooterIfAvailable(view, url);

            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On API 23 and higher this overload also fires for failed subresources, so the
            // refresh button can appear even when only part of the page failed.
            super.onReceivedError(view, request, error);

            // The offline image replaces the page only when there is no network connection; other
            // errors just show the refresh button.
            if (!ConnectionUtils.isNetworkConnected(CostcoApplication.getInstance())) {
                displayOfflineImage(true);
            }

            mRefreshButton.setVisibility(View.VISIBLE);
        }

        private void hideHeaderIfAvailable(WebView view, String url) {
            // Guards getResources inside hostSupportsNativeHeaderFooter, which throws when the
            // fragment is not attached.
            if (!isAdded()) {
                return;
            }

            if (hostSupportsNativeHeaderFooter(url)) {
                view.loadUrl("javascript:$('#header-widget').hide();$('#page-header').hide();");
            }
        }

        private void hideFooterIfAvailable(WebView view, String url) {
           if (!isAdded()) {
               return;
           }

            if (hostSupportsNativeHeaderFooter(url)) {
                view.loadUrl("javascript:$('#footer-widget').hide();");
            }
        }

        /**
         * Compares the host case-insensitively and exactly against the NativeHeaderFooterHosts
         * resource array; there is no subdomain or suffix matching.
         */
        private boolean hostSupportsNativeHeaderFooter(String url) {
            if (url == null || Uri.parse(url) == null || Uri.parse(url).getHost() == null) {
                return false;
            }

            String host = Uri.parse(url).getHost();

            // Build from resources
            String [] pages = getResources().getStringArray(R.array.NativeHeaderFooterHosts);

            for (String page : pages) {
                // case-insensitive check
                if (host.equalsIgnoreCase(page)) {
                    return true;
                }
            }

            return false;
        }
    }
    /**
     * Mirrors load progress in the progress bar and swaps full-screen custom views in and out.
     */
    private class MyWebChromeClient extends WebChromeClient {

        public void onProgressChanged(WebView view, int progress) {
            mProgressBar.setProgress(progress);

            // The bar is hidden only at exactly 100; onPageStarted shows it again for the next
            // load.
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                // Tells the WebView the new view was dismissed at once, so only one custom view is
                // ever shown.
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mWebView.setVisibility(View.GONE);
            setActionBarVisibility(false);
            mCustomViewContainer.setVisibility(View.VISIBLE);
            mCustomViewContainer.addView(view);
            // The callback is kept so that onHideCustomView can notify the WebView when the view
            // closes.
            mCustomViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // if there is no view, return immediately
            if (mCustomView == null) {
                return;
            }

            mWebView.setVisibility(View.VISIBLE);
            setActionBarVisibility(true);
            mCustomViewContainer.setVisibility(View.GONE);

            // Hide the custom view
            mCustomView.setVisibility(View.GONE);

            // Remove the custom view from its container
            mCustomViewContainer.removeView(mCustomView);

            // The WebView is notified only after the view is removed; mCustomView is cleared last,
            // so inCustomView stays true until teardown is complete.
            mCustomViewCallback.onCustomViewHidden();

            mCustomView = null;
        }
    }

    /**
     * Must be implemented by the host activity, which onAttach enforces; navigateTo receives
     * "EMPTY", "STORE_LOCATOR", "HELP" or "CONTACT".
     */
    public interface ActivityListener {
        void navigateTo(String item);
    }
    /**
     * Assigned in onAttach; shouldOverrideUrlLoading uses it for whitelisted paths that have a
     * native destination.
     */
    ActivityListener mCallback;


    private View.OnClickListener mRefreshButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    };

    /**
     * Lets the user reopen the biometric decrypt dialog after dismissing it.
     */
    private View.OnClickListener mFingerprintFabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDecrypt();
        }
    };

    /**
     * The URL is stored in the arguments so it survives the fragment being recreated by the
     * framework.
     */
    public static PharmacyWebViewFragment newInstance(String url) {
        PharmacyWebViewFragment fragment = new PharmacyWebViewFragment();

        Bundle data = new Bundle();
        data.putString(ARG_URL, url);
        fragment.setArguments(data);

        return fragment;
    }

    public PharmacyWebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Captures the cookie string for mUrl, then clears every session cookie in the app-wide
     * CookieManager, with no completion callback, before the first page loads.
     */
    private void saveAndRemoveCookies() {
        final CookieManager cookieManager = CookieManager.getInstance();

        if (mUrl != null) {
            Logger.d(TAG, "saving and removing previous cookies");
            savedCookies = cookieManager.getCookie(mUrl);
        }

        cookieManager.removeSessionCookies(null);
    }

    /**
     * The saved string is split on ";" and each trimmed pair is set back for mUrl, e.g. "a=1; b=2"
     * becomes setCookie(mUrl, "a=1") and then setCookie(mUrl, "b=2").
     */
    private void restoreCookies() {
        if (savedCookies != null && mUrl != null) {
            Logger.d(TAG, "restoring previous cookies");
            final CookieManager cookieManager = CookieManager.getInstance();
            final String[] splits = savedCookies.split(";");

            for (String cookieVal : splits) {
                cookieManager.setCookie(mUrl, cookieVal.trim());
            }
        }
    }

    /**
     * Order matters here: mUrl is read before cookies are saved, domains are built before any
     * load, and both clients are set before navigateToUrl so the first page is routed.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pharmacy_web_view, container, false);

        if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_URL);
        }

        saveAndRemoveCookies();

        setSafeDomains();

        mWebView = (WebView) rootView.findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Mixed content allows img src with HTTP link; WebViews deny by default.
        // e.g. some image links on an otherwise HTTPS website
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // showing entire page without horizontal scroll
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // fit the web page to the viewport
        mWebView.getSettings().setUseWideViewPort(true);


        // allowing zoom support
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        // allowing the interaction from web to native api
        mWebView.setWebViewClient(new PharmacyWebViewClient());
        // The name "Android" must match the injected scripts; only the bridge methods annotated
        // with JavascriptInterface are callable from the page.
        mWebView.addJavascriptInterface(new EcomWebInterface(getActivity()), "Android");

        mWebChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(mWebChromeClient);

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        mViewFlipper = (ViewFlipper) rootView.findViewById(R.id.webview_viewFlipper);

        View v = rootView.findViewById(R.id.view_offers_no_connection_try_again_button);
        // The layout's try-again button stays hidden; the refresh button handles retries instead.
        v.setVisibility(View.GONE);

        mRefreshButton = (TextView) rootView.findViewById(R.id.webview_refreshButton);
        mRefreshButton.setOnClickListener(mRefreshButtonClickListener);

        mFingerprintFab = (FloatingActionButton) rootView.findViewById(R.id.webview_fingerprintFab);
        mFingerprintFab.setOnClickListener(mFingerprintFabClickListener);

        mCustomViewContainer = (FrameLayout) rootView.findViewById(R.id.webview_customViewContainer);

        // On recreation the WebView restores its back-forward list from the bundle; a fresh start
        // loads mUrl, and a null mUrl loads nothing.
        if (savedInstanceState != null) {
            Logger.d(TAG, "restore state to webview");
            mWebView.restoreState(savedInstanceState);
        } else {
            Logger.d(TAG, "navigate to url " + mUrl);
            navigateToUrl(mUrl, true);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The WebView is resumed and paused together with the fragment.
        mWebView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        mWebView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaves full-screen mode on stop so the WebView and the action bar are visible again when
        // the fragment returns.
        if(inCustomView()) {
            hideCustomView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the WebView history into the bundle that onCreateView passes to restoreState.
        mWebView.saveState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Fails at attach time if the host does not implement ActivityListener, rather than on
            // the first navigation.
            mCallback = (ActivityListener) context;
        } catch (ClassCastException e) {
            // The hosting Activity has not implemented our callback interface
            throw new ClassCastException(context.toString() + " must implement ActivityListener");
        }
    }

    protected void navigateToUrl(String url) {
        navigateToUrl(url, false);
    }

    /**
     * A null URL leaves the WebView unchanged.
     */
    protected void navigateToUrl(String url, boolean clearHistory) {
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    protected void displayOfflineImage(boolean active) {
        if (active) {
            // Child 1 of the flipper is treated as the offline image and child 0 as the page;
            // offlineImageDisplayed relies on the same indices.
            mViewFlipper.setDisplayedChild(1);
        } else {
            mViewFlipper.setDisplayedChild(0);
        }
    }

    protected boolean offlineImageDisplayed() {
        return mViewFlipper.getDisplayedChild() == 1;
    }

    protected boolean canGoBack() {
        return mWebView.canGoBack();
    }

    /**
     * An open full-screen view is closed first instead of going back in history.
     */
    protected void goBack() {
        if (inCustomView()) {
            hideCustomView();
        } else {
            mWebView.goBack();
        }
    }

    public boolean inCustomView() {
        return (mCustomView != null);
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    protected void reload() {
        mWebView.reload();
    }

    protected void setEnabled(boolean isEnabled) {
        mWebView.setEnabled(isEnabled);
        // Disabled state is also shown by dimming the WebView to 30% opacity.
        mWebView.setAlpha(isEnabled ? 1 : 0.3f);
    }

    /**
     * The dialog needs API 23 or higher; getFragmentManager is null when the fragment is detached,
     * and the dialog is shown without a tag.
     */
    private void showDecrypt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FragmentManager fm = getFragmentManager();

            if (fm != null) {
                BiometricDialogFragment.newDecryptInstance().show(fm, null);
            }
        }
    }

    /**
     * Each resource entry yields 13 hosts: four for .com, four for .ca, three for .co.uk, one for
     * .sk and one under .aisle7.net, e.g. entry "x" gives "m.x.com", "www-x.com", "x.sk" and so
     * on.
     */
    private void setSafeDomains() {
        // Let the pharmacy flow move between the m., www., www- and bare hosts
        // of each whitelisted site
        String[] siteUrls = getResources().getStringArray(R.array.WhitelistedDomains);

        for (String domain : siteUrls) {
            mWhitelistedDomains.add("m." + domain + ".com");
            mWhitelistedDomains.add("www." + domain + ".com");
            mWhitelistedDomains.add(domain + ".com");
            mWhitelistedDomains.add("www-" + domain + ".com");
            mWhitelistedDomains.add("m." + domain + ".ca");
            mWhitelistedDomains.add("www." + domain + ".ca");
            mWhitelistedDomains.add(domain + ".ca");
            mWhitelistedDomains.add("www-" + domain + ".ca");
            mWhitelistedDomains.add("m." + domain + ".co.uk");
            mWhitelistedDomains.add("www." + domain + ".co.uk");
            mWhitelistedDomains.add(domain + ".co.uk");
            mWhitelistedDomains.add(domain + ".sk");
            mWhitelistedDomains.add(domain + ".aisle7.net");
        }
    }

    /**
     * Looks up the path exactly as given in the pharmacy URL map. It returns null for UK users,
     * when the region lookup throws NullPointerException, when the map is null, or when the path
     * is not a key.
     */
    public static String attemptPharmacyRedirect(String path) {
        Logger.d(TAG, "pharmacy checking redirect " + path);
        Map<String, String> myDestinations = CompanyReferenceManager.getInstance().getCompanyReference()
                .getPharmacyUrls();
        // No redirect for UK users, or when the user region can't be determined
        boolean isUserRegionUK;

        try {
            isUserRegionUK = LocaleManager.get().userRegionIsUK();
        } catch (NullPointerException e) {
            return null;
        }

        if (!isUserRegionUK) {
            if (myDestinations != null && myDestinations.containsKey(path)) {
                return myDestinations.get(path);
            }
        }

        return null;
    }


    private void setActionBarVisibility(boolean visibility) {
        FragmentActivity fragmentActivity = getActivity();

        if (null == fragmentActivity) {
            return;
        }

        // Requires the host to be PharmacyLoginActivity; any other host makes this cast throw
        // ClassCastException.
        ActionBar actionBar = ((PharmacyLoginActivity) fragmentActivity).getSupportActionBar();

        if (null == actionBar) {
            return;
        }

        if (visibility) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /**
     * Only logon URLs get the script. It checks the errorlogon field for 'True' first, then the
     * presence of #logonId, and otherwise reports a non-logon page, so an error page that still
     * has the form counts as an error.
     */
    private void attachBiometricJavascriptEvents(WebView view, String url) {
        if (isOnCostcoLogonPage(url)) {
            Logger.d(TAG, "attach on logon page " + url);

            view.loadUrl("javascript:"
                    + "if ($('input[name=errorlogon]').val()=='True') {Android.isOnErrorLogonPage();} "
                    + "else if ($('#logonId').length) {Android.isOnBlankLogonPage();}"
                    + "else {Android.isOnNonLogonPage();}"
            );
        }
    }

    /**
     * inBiometricLogin is set before the submit so the resulting page is attributed to the
     * biometric attempt. JSONObject.quote turns each value into a quoted JavaScript string
     * literal, e.g. a"b becomes "a\"b", so credentials cannot break the script.
     */
    protected void signInWithBiometrics(String email, String password) {
        if (!isOnCostcoLogonPage(mWebView.getUrl())) {
            return;
        }

        inBiometricLogin = true;

        mWebView.loadUrl("javascript:"

                // This sets the form fields; the values are quoted as JavaScript string literals
                + "$('#logonId').val("
                + JSONObject.quote(email)
                + ");"

                + "$('#logonPassword').val("
                + JSONObject.quote(password)
                + ");"

                // And finally submit it
                + "$('form[name=LogonForm]').submit()");
    }

    /**
     * @param url Url to extract the path from
     * @return The path of the Url or null if it's not found
     */
    private String getPath(String url) {
        // getString needs an attached fragment, so detached calls return null.
        if (!isAdded()) {
            return null;
        }

        // The three accepted hosts come from host-format resources, each filled with the user's
        // website suffix.
        String costcoHost = getString(R.string.CostcoBaseHost,LocaleManager.get().getUserWebsiteSuffix());
        String costcoMDotHost = getString(R.string.CostcoBaseHostMDot,LocaleManager.get().getUserWebsiteSuffix());
        String costcoVQA2Host = getString(R.string.CostcoBaseHostVqa2,LocaleManager.get().getUserWebsiteSuffix());
        if (StringExt.isNullOrEmpty(url)
                || Uri.parse(url) == null || StringExt.isNullOrEmpty(costcoHost)) {
            return null;
        }

        costcoHost = costcoHost.toLowerCase();
        Uri uri = Uri.parse(url);

        if (uri.getHost() == null || uri.getScheme() == null || uri.getPath() == null) {
            return null;
        }

        String domain = uri.getHost().toLowerCase();
        String protocol = uri.getScheme();
        String path = uri.getPath().toLowerCase();

        // The scheme must equal the https resource string exactly, case included, and the host
        // must match one of the three hosts ignoring case; otherwise the URL is not a site page.
        if (!protocol.equals(getString(R.string.Search_Scheme_Https))
                || (!domain.equalsIgnoreCase(costcoHost) && !domain.equalsIgnoreCase(costcoMDotHost)
                    && !domain.equalsIgnoreCase(costcoVQA2Host))) {
            return null;
        }

        return path;
    }


    private boolean isOnCostcoLogonPage(String url) {
        String path = getPath(url);

        if (path == null) {
            return false;
        }

        // These are prefix matches, so any path beginning with one of the three strings counts as
        // a logon page.
        return path.startsWith("/logonform")
                || path.startsWith("/logon-mscript")
                || path.startsWith("/logonsuccessful");
    }

    private boolean isOnRegistrationPage(String url) {
        String path = getPath(url);

        if (path == null) {
            return false;
        }

        // Prefix match on the lowercased path from getPath; a URL on another host or scheme is
        // never treated as a registration page.
        return path.startsWith("/registerview");
    }
}
