/*
 * Hosts a WebView that loads the URL given to newInstance, decides for each navigation whether the
 * page stays in the WebView or goes to a native screen or an external app, and injects jQuery
 * snippets into loaded pages. mWebViewClient handles navigation, page lifecycle and load errors,
 * and switches the ViewFlipper to an offline view when the device has no connection.
 * MyWebChromeClient drives the progress bar and the full-screen custom view. Page scripts call
 * back through EcomWebInterface, registered as "Android"; together with
 * attachBiometricJavascriptEvents and signInWithBiometrics it runs a biometric enrollment and
 * login flow kept in two boolean flags and two captured credential fields. The url field holds a
 * pending URL that onResume loads once and then clears.
 */
package com.eldalix.app.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.eldalix.app.android.config.AppConfig;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.di.MembershipViewModel;
import com.eldalix.app.android.digitalmembership.MembershipCardActivity;
import com.eldalix.app.android.digitalmembership.MembershipCardUtils;
import com.eldalix.app.android.digitalmembership.MessageDialogFragment;
import com.eldalix.app.android.findastore.FindAStoreActivity;
import com.eldalix.app.android.locale.LocaleManager;
import com.eldalix.app.android.offline.OfflineViewWrapper;
import com.eldalix.app.android.pharmacy.PharmacyWebViewFragment;
import com.eldalix.app.android.touchauth.BiometricDialogFragment;
import com.eldalix.app.android.touchauth.BiometricUtils;
import com.eldalix.app.android.ui.costcopay.QrCodeScannerActivity;
import com.eldalix.app.android.ui.saving.SavingsActivity;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.utils.GeneralPreferences;
import com.eldalix.app.android.utils.WebViewUtils;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.network.ConnectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends Fragment {
    /**
     * Key of the JSON array that passMembershipCard reads from the page's card payload; a missing
     * key raises JSONException, which is logged and ends the call.
     */
    private static final String DMC_DIGIRAL_CARDS = "digitalCards";
    private static final String DMC_HASH = "dmcHash";
    /**
     * Run through loadUrl with the javascript: scheme, so it only works on pages that define
     * jQuery's $; it hides the two elements by id when the activity takes over the header.
     */
    static final String JS_HIDE_HEADER = "javascript:$('#header-widget').hide();$('#page-header').hide();";
    static final String JS_HIDE_FOOTER = "javascript:$('#footer-widget').hide();$('#costco-pay-footer-espot').hide();";
    /**
     * Replaces the submit of the LogonForm form: it cancels the default submit, hands the logonId
     * and logonPassword values to captureCredsOnSubmit, and then calls the DOM submit() method,
     * which does not fire the submit event again, so the handler does not loop.
     */
    static final String JS_CAPTURE_CRED = "javascript:$('form[name=LogonForm]').submit(function(ev) {ev.preventDefault();Android.captureCredsOnSubmit($('#logonId').val(), $('#logonPassword').val());this.submit();});";
    /**
     * Registers a jQuery ajaxComplete handler so ajaxDone runs after every AJAX request on the
     * page, not only after full page loads.
     */
    static final String JS_AJAX_DONE = "javascript:$(document).ajaxComplete(function (event, request, settings) { Android.ajaxDone(); });";
    /**
     * Marker searched for case-insensitively in scanned https values; everything after it is
     * treated as the FOB value.
     */
    private static final String FOB_URL_INDEX = "fobid=";
    static final String REG_NOT_NUM = "[^0-9]";
    private static final String ARG_URL = "WebViewFragment:URL";
    /**
     * Prefix and suffix pairs that setSafeDomains wraps around each domain from the
     * WhitelistedDomains resource to build the exact host list.
     */
    static final List<String[]> WHITELISTED_DOMAIN_FIXES;
    static final String DMC_PAGE_PATH = "/dmc";
    static final String LOGON_PAGE_PATH = "/logonform";
    /**
     * Child positions inside the ViewFlipper; they must match the order of the children in
     * fragment_webview for setDisplayedChild to show the right view.
     */
    static final int WEBVIEW_INDEX = 0;
    static final int OFFLINE_VIEW_INDEX = 1;
    private static final String TEL_DIAL = "tel:";
    private static final String TAG = WebViewFragment.class.getSimpleName();

    private String mUrl;
    private String mCostcoHomeUrl;
    /**
     * Holds the credentials captured on logon submit until isOnNonLogonPage passes them to
     * BiometricUtils.promptToEnroll.
     */
    private String mPasswordCandidate;
    private String mEmailCandidate;

    /**
     * Exact lowercase host names compared with contains() in shouldOverrideUrlLoading; a subdomain
     * that is not listed does not match.
     */
    List<String> mWhitelistedDomains = new ArrayList<>();
    /**
     * Set in onAttach; receives whether the native header should replace the web page's header.
     */
    ActivityListener mCallback;
    private WebView mWebView;
    private MyWebChromeClient mWebChromeClient;
    private ViewFlipper mViewFlipper;
    private ProgressBar mProgressBar;
    private TextView mRefreshButton;
    private FloatingActionButton mFingerprintFab;
    private View mCustomView;
    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private OfflineViewWrapper mOfflineWrapper;
    /**
     * Cast from getActivity() in onCreateView, so the host must be a MainActivity; onPageFinished
     * and ajaxDone call it without a null check.
     */
    private MainActivity activity;
    private MembershipViewModel membershipViewModel;
    /**
     * True from a captured logon submit until the next page is reported as a non-logon page.
     */
    private boolean mIsInBiometricEnrollmentFlow = false;
    /**
     * Set by signInWithBiometrics and cleared by isOnErrorLogonPage or isOnNonLogonPage, so an
     * error page is only handled for a login this class started.
     */
    private boolean mIsInBiometricLoginFlow = false;
    /**
     * Pending URL; an empty string means nothing is pending. onResume loads a non-empty value once
     * and resets it to "".
     */
    private String url = "";

    static {
        // Thirteen pairs in total, so each domain yields thirteen hosts; for a domain "shop" they
        // include "m.shop.com", "www-shop.com", "shop.co.uk", "shop.sk" and
        // "customerservicefr.shop.ca".
        WHITELISTED_DOMAIN_FIXES = new ArrayList<>();
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"m.", ".com"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"www.", ".com"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"", ".com"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"www-", ".com"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"m.", ".ca"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"www.", ".ca"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"", ".ca"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"www-", ".ca"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"m.", ".co.uk"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"www.", ".co.uk"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"", ".co.uk"});
        //sk
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"", ".sk"});
        WHITELISTED_DOMAIN_FIXES.add(new String[]{"customerservicefr.", ".ca"});
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_webview, container, false);
        if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_URL);
        }
        // The whitelist must be filled before the first navigateToUrl so that
        // shouldOverrideUrlLoading can test hosts.
        setSafeDomains(getResources().getStringArray(R.array.WhitelistedDomains));

        activity = (MainActivity) getActivity();

        if (activity != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so form fields in the page
            // stay visible.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // create all views
        mWebView = root.findViewById(R.id.webview);
        // JavaScript must be enabled for the injected snippets and the "Android" bridge; DOM
        // storage is enabled for pages that use localStorage.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Compatibility mode lets an HTTPS page load some insecure subresources instead of
        // blocking all of them.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setWebViewClient(new mWebViewClient());
        // Registered before the first load because an added JavaScript interface only becomes
        // visible to pages loaded after the call.
        mWebView.addJavascriptInterface(new EcomWebInterface(getActivity()), "Android");
        mCostcoHomeUrl = WebViewUtils.getHomeUrl(getContext());

        mWebChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(mWebChromeClient);
        mProgressBar = root.findViewById(R.id.progressBar);
        mViewFlipper = root.findViewById(R.id.webview_viewFlipper);
        // Gives the offline view reload() as its retry action, which reloads the current page.
        mOfflineWrapper = new OfflineViewWrapper(getContext(), root.findViewById(R.id.offline_main_layout), this::reload);
        mRefreshButton = root.findViewById(R.id.webview_refreshButton);
        mRefreshButton.setOnClickListener(mRefreshButtonClickListener);
        mFingerprintFab = root.findViewById(R.id.webview_fingerprintFab);
        mFingerprintFab.setOnClickListener(mFingerprintFabClickListener);
        mCustomViewContainer = root.findViewById(R.id.webview_customViewContainer);

        // When state was saved, restoreState brings back the WebView history, and the initial URL
        // is not loaded again.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            navigateToUrl(mUrl);
        }

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is created here, after onCreateView; passMembershipCard relies on it
        // being set before a page sends card data.
        membershipViewModel = new MembershipViewModel(getActivity().getApplication());
    }

    @Override
    public void onDestroyView() {
        // Releases the offline wrapper together with the view hierarchy it was built on.
        mOfflineWrapper.unload();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle so the WebView pauses and resumes its own processing with the
        // fragment.
        mWebView.onResume();
        // Loads a URL stored by setUrl or setMembershipBackPressedUrl, then clears it so the next
        // resume does not load it again.
        if (!StringExt.isNullOrEmpty(url)) {
            navigateToUrl(url);
            url = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Leaves the full-screen custom view when the fragment stops, which restores the WebView
        // and action bar and notifies the page.
        if (inCustomView()) {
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
        // Fails fast while attaching when the host does not implement ActivityListener, instead of
        // failing later at the first header callback.
        try {
            mCallback = (ActivityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ActivityListener");
        }
    }

    /**
     * Hook to interact with the hosting activity.
     */
    public interface ActivityListener {
        void useNativeHeaderFeatures(boolean useNative);
    }

    protected void navigateToUrl(String url) {
        Logger.d(TAG, "Loading " + url);
        mWebView.loadUrl(url);
    }

    /**
     * Switches between the WebView and the offline view; onPageStarted passes false on every new
     * load.
     */
    protected void displayOfflineImage(boolean show) {
        mViewFlipper.setDisplayedChild(show ? OFFLINE_VIEW_INDEX : WEBVIEW_INDEX);
    }

    protected boolean offlineImageDisplayed() {
        return mViewFlipper.getDisplayedChild() == OFFLINE_VIEW_INDEX;
    }

    protected boolean canGoBack() {
        return mWebView.canGoBack();
    }

    /**
     * While a full-screen custom view is shown, back closes it; otherwise the WebView steps back
     * in its history.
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
        // Calls the chrome client directly; onHideCustomView returns at once when no custom view
        // is shown.
        mWebChromeClient.onHideCustomView();
    }

    protected void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    protected void populateFOBNumber(String fobNumber) {
        if (mWebView != null) {
            // Extract the FOB number when the scanned value is an https link
            String formattedFOB = fobNumber;
            if (fobNumber.contains(getString(R.string.Search_Scheme_Https))) {
                if (formattedFOB.toLowerCase().contains(FOB_URL_INDEX)) {
                    formattedFOB =
                            formattedFOB.substring(formattedFOB.toLowerCase().indexOf(FOB_URL_INDEX) + FOB_URL_INDEX.length());
                    if (!StringExt.isNullOrEmpty(formattedFOB) && !StringExt.isNumeric(formattedFOB)) {
                        formattedFOB = formattedFOB.replaceAll(REG_NOT_NUM, "");
                    }
                }
            }
            // JSONObject.quote wraps the value in double quotes and escapes quotes and
            // backslashes, so it forms one valid string argument to the page function.
            String url = "javascript:COSTCO.CostcoPayFob.populateFobNumber(" + JSONObject.quote(formattedFOB) + ")";
            mWebView.loadUrl(url);
        }
    }

    /**
     * Builds the host whitelist from each domain combined with the known prefix/suffix pairs.
     *
     * @param domains domain portion of URLs
     */
    void setSafeDomains(String[] domains) {
        // Appends to the list without clearing it. For each domain, every pair in
        // WHITELISTED_DOMAIN_FIXES adds prefix + domain + suffix.
        for (String domain : domains) {
            for (String[] fix : WHITELISTED_DOMAIN_FIXES) {
                this.mWhitelistedDomains.add(fix[0] + domain + fix[1]);
            }
        }
    }

    /**
     * Decides where each navigation goes. Returning false lets the WebView load the URL; returning
     * true means this code handled it or dropped it.
     */
    class mWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl() != null ? request.getUrl().toString() : null;
            Logger.d(TAG, "Checking url override " + url);

            // Empty URLs are left to the WebView.
            if (StringExt.isNullOrEmpty(url) || Uri.parse(url) == null) {
                return false;
            }

            // mailto: and tel: links open the mail composer or dialer and are kept out of the
            // WebView.
            if (url.toLowerCase().startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            if (url.toLowerCase().startsWith(TEL_DIAL)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            String host = (Uri.parse(url)).getHost();
            String path = (Uri.parse(url)).getPath();

            // URLs with no host or path, such as about:blank, are left to the WebView.
            if (host == null || path == null) {
                return false;
            }

            host = host.toLowerCase();
            path = path.toLowerCase();

            // On whitelisted hosts the native redirects are tried in a fixed order: pharmacy,
            // warehouseOffers, onlineOffers, then the store locator. Any other non-PDF URL stays
            // in the WebView.
            if (mWhitelistedDomains.contains(host)) {
                // attemptPharmacyRedirect maps the lowercased path; only the result "home" opens
                // the native pharmacy screen.
                if ("home".equalsIgnoreCase(PharmacyWebViewFragment.attemptPharmacyRedirect(path))) {
                    MainActivity.launchPharmacy(activity);
                    return true;
                }

                if (attemptNativeRedirect(path, "warehouseOffers", SavingsActivity.class)) {
                    return true;
                }

                if (attemptNativeRedirect(path, "onlineOffers", SavingsActivity.class)) {
                    return true;
                }

                // The store locator opens natively only when the host is CostcoBaseHost formatted
                // with com, co.uk or ca, and the whole lowercased URL contains one of the two
                // warehouse locator deep-link strings.
                if (getActivity() != null && (host.equals(getString(R.string.CostcoBaseHost, "com"))
                        || host.equals(getString(R.string.CostcoBaseHost, "co.uk"))
                        || host.equals(getString(R.string.CostcoBaseHost, "ca")))
                        && (url.toLowerCase().contains(getString(R.string.DeepLink_Warehouse_Locator))
                        || url.toLowerCase().contains(getString(R.string.DeepLink_Warehouse_Locator_UK)))) {
                    Intent intent = new Intent(getActivity(), FindAStoreActivity.class);
                    startActivity(intent);
                    return true;
                }

                // PDFs on whitelisted hosts fall through to the external viewer below.
                if (!url.toLowerCase().endsWith(".pdf")) {
                    return false;
                }
            }

            // Non-whitelisted hosts and PDFs are sent to another app through ACTION_VIEW. The
            // method still returns true when the fragment is not added, so the WebView never loads
            // them.
            if (isAdded()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(intent);
            }
            return true;
        }

        private boolean attemptNativeRedirect(String url, String navItem, Class targetActivity) {
            //No Redirect for UK
            try {
                if (LocaleManager.get().userRegionIsUK()) {
                    return false;
                }
            } catch (NullPointerException e) {
                return false;
            }

            AppConfig appConfig = ConfigManager.getInstance().getCurrentAppConfig();
            if (appConfig == null) {
                return false;
            }

            AppFeatureControl appFeatureControl = appConfig.getUserAppFeatureControl();
            if (appFeatureControl == null) {
                return false;
            }

            String navItemUrl = appFeatureControl.getNavigationItemUrl(navItem);

            if (navItemUrl != null) {
                String deepLinkPath = Uri.parse(navItemUrl).getPath();

                if (getActivity() != null && url.equalsIgnoreCase(deepLinkPath)) {
                    Intent intent = new Intent(getActivity(), targetActivity);
                    startActivity(intent);
                    return true;
                }
            }

            return false;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d(TAG, "page started for " + url);

            // Each new load resets the screen: the WebView is shown, the refresh button and
            // fingerprint button are hidden, and the progress bar restarts at 0.
            displayOfflineImage(false);
            mRefreshButton.setVisibility(View.GONE);
            mFingerprintFab.hide();

            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.VISIBLE);

            if (getActivity() != null && (MainActivity) getActivity() != null) {
                // The membership card button is shown only on pages whose path is exactly "/".
                if (Uri.parse(url).getPath().equalsIgnoreCase("/")) {
                    ((MainActivity) getActivity()).setMemCardFabVisibility(true);
                } else {
                    ((MainActivity) getActivity()).setMemCardFabVisibility(false);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d(TAG, "page finished for " + url);

            // Refreshes the cart count after every full page load; ajaxDone covers requests made
            // within a page.
            activity.postUpdateCartCount();

            // Biometric hooks are attached only when the current config reports biometric auth as
            // supported.
            AppFeatureControl appFeatureControl = ConfigManager.getInstance().getCurrentAppConfig().getUserAppFeatureControl();

            if (appFeatureControl != null && appFeatureControl.isBiometricAuthSupported()) {
                attachBiometricJavascriptEvents(view, url);
            }

            // The ajaxComplete hook is injected again on each finished page because a new document
            // loses handlers added to the previous one.
            view.loadUrl(JS_AJAX_DONE);
            hideHeaderIfAvailable(view, url);
            hideFooterIfAvailable(view, url);
            super.onPageFinished(view, url);
        }

        /**
         * This callback fires before onPageFinished, so the web header and footer are hidden as
         * soon as content becomes visible; onPageFinished hides them again.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            Logger.d(TAG, "page commit visible for " + url);
            hideHeaderIfAvailable(view, url);
            hideFooterIfAvailable(view, url);
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Logger.e(TAG,
                    "The webview with the following url "
                            + request.getUrl().toString()
                            + "failed with the following errorCode "
                            + errorResponse.getStatusCode());
            Context context = getContext();
            // HTTP and load errors switch to the offline view only when the device has no network;
            // with a connection the WebView keeps showing its own error content.
            if (context != null && !ConnectionUtils.isNetworkConnected(context)) {
                mOfflineWrapper.show(true);
                displayOfflineImage(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
            super.onReceivedError(view, request, e);
            Logger.e(TAG, "Received error " + e.getErrorCode() + " Description " + e.getDescription());

            Context context = getContext();
            if (context != null && !ConnectionUtils.isNetworkConnected(context)) {
                mOfflineWrapper.show(true);
                displayOfflineImage(true);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.e(TAG, "received ssl error " + error);
            // Cancelling makes the WebView stop the load instead of continuing past the
            // certificate error.
            handler.cancel();
        }

        /**
         * The isAdded guard is needed because hostSupportsNativeHeaderFooter reads resources and
         * mCallback drives the activity. Native header features are turned on only when the
         * offline view is not showing, but they are always turned off for hosts that are not
         * listed.
         */
        private void hideHeaderIfAvailable(WebView view, String url) {
            if (!isAdded()) {
                return;
            }
            if (hostSupportsNativeHeaderFooter(url)) {
                view.loadUrl(JS_HIDE_HEADER);
                if (!offlineImageDisplayed()) {
                    mCallback.useNativeHeaderFeatures(true);
                }
            } else {
                mCallback.useNativeHeaderFeatures(false);
            }
        }

        private void hideFooterIfAvailable(WebView view, String url) {
            if (!isAdded()) {
                return;
            }
            if (hostSupportsNativeHeaderFooter(url)) {
                view.loadUrl(JS_HIDE_FOOTER);
            }
        }

        /**
         * Matches the URL's host case-insensitively and exactly against the
         * NativeHeaderFooterHosts resource; a null URL or host counts as no match.
         */
        private boolean hostSupportsNativeHeaderFooter(String url) {
            if (url == null || Uri.parse(url) == null || Uri.parse(url).getHost() == null) {
                return false;
            }
            String urlHost = Uri.parse(url).getHost();

            for (String features : getResources().getStringArray(R.array.NativeHeaderFooterHosts)) {
                if (urlHost.equalsIgnoreCase(features)) {
                    return true;
                }
            }

            return false;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            mProgressBar.setProgress(progress);
            // The bar is hidden at 100, and onPageStarted makes it visible again for the next
            // load.
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Toggles views: hide webview & action bar; show custom view container.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view can be shown at a time; a second request is dismissed at once
            // through its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mWebView.setVisibility(View.GONE);
            setActionBarVisibility(false);
            mCustomViewContainer.setVisibility(View.VISIBLE);
            mCustomViewContainer.addView(view);
            mCustomViewCallback = callback;
        }

        /**
         * Toggles views: hide custom view container, show webview and action bar
         */
        @Override
        public void onHideCustomView() {
            // mCustomView is cleared last, so inCustomView stays true until the container is
            // emptied and the page has been told through the saved callback.
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mWebView.setVisibility(View.VISIBLE);
            setActionBarVisibility(true);
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            mCustomViewContainer.removeView(mCustomView);
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
        }
    }

    /**
     * OnClickListeners
     */
    private View.OnClickListener mRefreshButtonClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                }
            };

    /**
     * Opens the biometric decrypt dialog, the same step that isOnBlankLogonPage starts for
     * enrolled users.
     */
    private View.OnClickListener mFingerprintFabClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDecrypt();
                }
            };

    /**
     * Shows or hides the action bar while a custom view is displayed.
     *
     * Related methods:
     *  MyWebChromeClient.onShowCustomView()
     *  MyWebChromeClient.onHideCustomView()
     */
    private void setActionBarVisibility(boolean visible) {
        // Uses getActivity() rather than the activity field, and returns quietly when detached or
        // when there is no support action bar.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ActionBar supportActionBar = ((MainActivity) activity).getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        if (visible) {
            supportActionBar.show();
        } else {
            supportActionBar.hide();
        }
    }

    /**
     * The URL is stored in the arguments so that it survives fragment recreation; onCreateView
     * reads it back from ARG_URL.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();

        Bundle args = new Bundle();
        args.putString(ARG_URL, url);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Javascript interface exposed to the pages as "Android".
     */
    class EcomWebInterface {
        Context mContext;

        EcomWebInterface(Context context) {
            mContext = context;
        }

        /**
         * Expects JSON such as {"digitalCards":[...],"dmcHash":"..."}. With a non-empty array it
         * stores both values through the view model and opens MembershipCardActivity with request
         * code 101. An empty array does nothing, and malformed JSON is only logged.
         */
        @JavascriptInterface
        public void passMembershipCard(final String cardContent) {
            if (StringExt.isNullOrEmpty(cardContent)) {
                return;
            }
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject jObj;
                    try {
                        jObj = new JSONObject(cardContent);
                        JSONArray digitalCards = jObj.getJSONArray(DMC_DIGIRAL_CARDS);
                        String dmcHash = jObj.getString(DMC_HASH);
                        if (digitalCards.length() > 0) {
                            Logger.d(TAG, "Save into Database");
                            membershipViewModel.setDB(digitalCards, dmcHash);
                            Intent intent = MembershipCardActivity.getIntent(getContext());
                            getActivity().startActivityForResult(intent, 101);
                        }
                    } catch (JSONException e) {
                        Logger.d(TAG, "DMC passMembershipCard:" + e.getMessage());
                    }
                }
            });
        }

        /**
         * Reads title, body and button in that order. If a key is missing, the JSONException stops
         * the reading, so earlier values are kept: with only title and body present, button stays
         * null. A stored back-pressed URL is loaded, and the dialog is shown only when a title was
         * read.
         */
        @JavascriptInterface
        public void exitMembershipCard(String exitMessage) {
            String title = null, body = null, button = null;
            JSONObject jObject;
            try {
                jObject = new JSONObject(exitMessage);
                if (exitMessage != null && jObject.length() > 0) {
                    title = jObject.getString("title");
                    body = jObject.getString("body");
                    button = jObject.getString("button");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!StringExt.isNullOrEmpty(getMembershipBackPressedUrl())) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(TAG, "The exit membership url is:" + getMembershipBackPressedUrl());
                        mWebView.loadUrl(getMembershipBackPressedUrl());
                    }
                });
            }
            showCustomDialog(title, body, button);
        }

        /**
         * Ignores its argument and opens MembershipCardActivity with request code 101, as
         * passMembershipCard does.
         */
        @JavascriptInterface
        public void closeWindow(String windown) {
            Intent intent = MembershipCardActivity.getIntent(getContext());
            getActivity().startActivityForResult(intent, 101);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @JavascriptInterface
        public void isOnBlankLogonPage() {
            if (mWebView == null) {
                return;
            }
            int biometricEnrolledState = GeneralPreferences.getInstance().getBiometricEnrolledState();
            if (popFingerPrintAgain(biometricEnrolledState)) {
                GeneralPreferences.getInstance().setBiometricEnrolledState(0);
                biometricEnrolledState = GeneralPreferences.getInstance().getBiometricEnrolledState();
            }
            if (biometricEnrolledState == 0) {
                mWebView.post(() -> getWebViewFragment().mWebView.loadUrl(JS_CAPTURE_CRED));
            } else if (biometricEnrolledState == 1) {
                mWebView.post(() -> {
                    getWebViewFragment().mFingerprintFab.show();
                    if (getWebViewFragment().getActivity() != null && !((MainActivity) getWebViewFragment().getActivity()).isDrawerOpen()) {
                        showDecrypt();
                    }
                });
            }
        }

        /**
         * True only when the state is 2, a date is stored, and DateUtils.isPassThirtyDays accepts
         * that date.
         */
        private boolean popFingerPrintAgain(int enrollState) {
            if (enrollState != 2) {
                return false;
            }
            String enrollDate = GeneralPreferences.getInstance().getBiometricEnrolledDate();
            if (StringExt.isNullOrEmpty(enrollDate)) {
                return false;
            }
            return DateUtils.isPassThirtyDays(enrollDate);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @JavascriptInterface
        public void showQRScanner() {
            // Returns below API 23. The activity is started from the fragment, so the result with
            // code 101 comes back to this fragment rather than to the activity.
            if (mWebView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }

            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Next activate the qr code activity with parameter
                    Intent intent = new Intent(getContext(), QrCodeScannerActivity.class);
                    startActivityForResult(intent, 101);
                }
            });
        }

        @JavascriptInterface
        public void isOnErrorLogonPage() {
            // entered wrong email / pwd: clean up and re-attach the biometric events
            if (mIsInBiometricLoginFlow && GeneralPreferences.getInstance().getBiometricEnrolledState() == 1) {
                BiometricUtils.cleanup(0);
                mIsInBiometricLoginFlow = false;
                mWebView.post(() -> attachBiometricJavascriptEvents(mWebView, mWebView.getUrl()));
            }
        }

        @JavascriptInterface
        public void ajaxDone() {

            Logger.d(TAG, "updating cart count");
            // Called once for each completed AJAX request through the JS_AJAX_DONE hook, so the
            // cart count follows changes the page makes without a reload.
            activity.postUpdateCartCount();
        }

        @JavascriptInterface
        public void isOnNonLogonPage() {
            // Reaching a non-logon page after a captured submit is taken as a successful logon,
            // which starts enrollment with the captured credentials. A pending login flag is
            // simply cleared.
            if (mIsInBiometricEnrollmentFlow) {
                mIsInBiometricEnrollmentFlow = false;
                BiometricUtils.promptToEnroll(WebViewFragment.this, mEmailCandidate, mPasswordCandidate);
            } else if (mIsInBiometricLoginFlow) {
                mIsInBiometricLoginFlow = false;
            }
        }

        /**
         * Called by the JS_CAPTURE_CRED handler. It only stores the values and sets the enrollment
         * flag; isOnNonLogonPage completes the step after the next page finishes.
         */
        @JavascriptInterface
        public void captureCredsOnSubmit(String email, String password) {
            mEmailCandidate = email;
            mPasswordCandidate = password;
            mIsInBiometricEnrollmentFlow = true;
        }

        /**
         * Gives the lambdas above a way to reach the outer fragment's fields.
         */
        private WebViewFragment getWebViewFragment() {
            return WebViewFragment.this;
        }

    }

    private boolean isOnCostcoLogonPage(String pageUrl) {
        String[] path = {DMC_PAGE_PATH, "/logon-instacart", LOGON_PAGE_PATH};
        for (String item : path) {
            if (pageUrl.toLowerCase().contains(item.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * commitAllowingStateLoss lets the dialog be added from posted runnables even after the state
     * has been saved, where a normal commit would throw.
     */
    private void showDecrypt() {
        BiometricDialogFragment dialog = BiometricDialogFragment.newDecryptInstance();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog, null);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * On logon pages the script reports one of three cases: an error page when the errorlogon
     * input is 'True', a blank form when #logonId exists, or otherwise a non-logon page. Every
     * other page reports non-logon directly, and that report completes a pending enrollment.
     */
    private void attachBiometricJavascriptEvents(WebView view, String pageLoaded) {
        StringBuilder js = new StringBuilder();
        js.append("javascript:");
        if (isOnCostcoLogonPage(pageLoaded)) {
            js.append("if ($('input[name=errorlogon]').val()=='True') {Android.isOnErrorLogonPage();} else if ($('#logonId').length) {Android.isOnBlankLogonPage();}else {Android.isOnNonLogonPage();}");
        } else {
            js.append("Android.isOnNonLogonPage();");
        }
        view.loadUrl(js.toString());
    }

    protected void signInWithBiometrics(String email, String password) {
        // Does nothing unless the WebView is on a logon page. The login flag is set before the
        // submit so that the resulting error or non-logon report can be matched to this login.
        if (!isOnCostcoLogonPage(mWebView.getUrl())) {
            return;
        }
        mIsInBiometricLoginFlow = true;
        // Both values pass through JSONObject.quote so that quotes in them cannot end the string
        // argument early.
        mWebView.loadUrl("javascript:$('#logonId').val(" + JSONObject.quote(email) + ");$('#logonPassword').val(" + JSONObject.quote(password) + ");$('form[name=LogonForm]').submit()");
    }

    public void setMembershipBackPressedUrl() {
        Logger.d(TAG, "The back pressed url is:" + mWebView.getUrl());
        // Remembers the current page unless it is empty or its URL contains "deviceId"; onResume
        // or exitMembershipCard loads it later.
        if (!StringExt.isNullOrEmpty(mWebView.getUrl()) && !mWebView.getUrl().contains("deviceId")) {
            url = mWebView.getUrl();
        }
    }

    public String getMembershipBackPressedUrl() {
        return url;
    }

    /**
     * The arguments are always built, but the dialog is shown only when the title is non-empty.
     */
    private void showCustomDialog(String title, String message, String button) {

        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(MembershipCardUtils.showCustomDialog(title, message, button));
        if (!StringExt.isNullOrEmpty(title)) {
            dialog.show(getFragmentManager(), "CustomDialogFragment");
        }

    }

    /**
     * The stored URL is loaded at the next onResume, not right away.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    protected WebView getWebView() {
        return mWebView;
    }

    protected String getCurrentUrl() {
        return mWebView.getUrl();
    }
}
