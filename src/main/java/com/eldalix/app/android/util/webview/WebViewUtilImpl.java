/*
 * A singleton helper that builds the URLs, query strings and scripts the app's WebViews load, and
 * decides which pages count as logon pages. It keeps state that its methods share. adobeMc is
 * filled asynchronously by saveAdobeMc and read by every adobe_mc path. deepLinkParams is filled
 * by extractDeeplinkParams and read by getHomeUrl. So saveAdobeMc's callback and
 * extractDeeplinkParams must run first for their values to appear in later URLs. The logon checks
 * combine configured page lists with getPath's host matching to choose which script the attach
 * methods inject. signOut clears cookies and resets the adobe_mc added flag.
 */
package com.eldalix.app.android.util.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.eldalix.app.account.utils.SettingsWebViewUtil;
import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.LogonConfigProvider;
import com.eldalix.app.android.config.LogonConfigurations;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.ui.biometric.BiometricDialog;
import com.eldalix.app.android.ui.main.costid.CostIdProvider;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.common.configuration.FirebaseRemoteConfiguration;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.storage.database.entity.CoreDigitalCardType;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.util.biometric.OnBiometricResultListener;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@Singleton
public class WebViewUtilImpl implements WebViewUtil, SettingsWebViewUtil {
    /**
     * Tag used for log lines and for the exception text sent to analytics.
     */
    private final String TAG = "WebViewUtils.class";
    /**
     * Any URL containing this marker never gets adobe_mc appended by addAdobeMc.
     */
    private final String COSTCO_SHOP_CARD = "costco-shop-card";
    /**
     * Only written by setAncillaryPageGoBack and read back by isAncillaryPageGoBack; nothing else
     * here uses it.
     */
    private boolean isAncillaryPageGoBack = false;
    /**
     * Raw visitor string stored by the saveAdobeMc callback. Until that callback runs it is null,
     * and every adobe_mc path then returns the URL unchanged.
     */
    private String adobeMc = null;
    private final GeneralPreferences generalPreferences;
    private final MembershipCardUtil membershipCardUtil;
    private final AppConfigManager appConfigManager;
    private final LocaleManager localeManager;
    private final AnalyticsManager analyticsManager;
    /**
     * May be null; signOut skips clearing session cookies in that case.
     */
    @Nullable
    private final CookieManager cookieManager;
    private final CostIdProvider costIdProvider;
    private final FeatureFlag featureFlag;
    private final HomeRemoteConfigProvider homeRemoteConfigProvider;
    private final FirebaseRemoteConfiguration firebaseRemoteConfiguration;
    private final AdobeMcStateManager adobeMcStateManager;
    /**
     * Shared with callers through getDeepLinkParams. It holds the query pairs from the latest
     * extractDeeplinkParams call, and getHomeUrl reads it.
     */
    public final StringBuilder deepLinkParams = new StringBuilder();
    private final LogonConfigProvider logonConfigProvider;

    @Inject
    public WebViewUtilImpl(GeneralPreferences generalPreferences, MembershipCardUtil membershipCardUtil, AppConfigManager appConfigManager, LocaleManager localeManager, AnalyticsManager analyticsManager, @Nullable CookieManager cookieManager, CostIdProvider costIdProvider, FeatureFlag featureFlag, HomeRemoteConfigProvider homeRemoteConfigProvider, FirebaseRemoteConfiguration firebaseRemoteConfiguration, AdobeMcStateManager adobeMcStateManager, LogonConfigProvider logonConfigProvider) {
        this.generalPreferences = generalPreferences;
        this.membershipCardUtil = membershipCardUtil;
        this.appConfigManager = appConfigManager;
        this.localeManager = localeManager;
        this.analyticsManager = analyticsManager;
        this.cookieManager = cookieManager;
        this.costIdProvider = costIdProvider;
        this.featureFlag = featureFlag;
        this.homeRemoteConfigProvider = homeRemoteConfigProvider;
        this.firebaseRemoteConfiguration = firebaseRemoteConfiguration;
        this.adobeMcStateManager = adobeMcStateManager;
        this.logonConfigProvider = logonConfigProvider;
    }


    // Method to add adobe_mc to the URL
    private String addAdobeMc(String url) {
        if (!StringExt.isNullOrEmpty(adobeMc)) {
            // The lazy group captures the text between "adobe_mc=" and the first "@AdobeOrg". Only
            // that text is URL-encoded and put back into adobeMc (every occurrence of it), so the
            // prefix and suffix stay literal. For example, group "A|B" becomes "A%7CB".
            String key = "adobe_mc=(.*?)@AdobeOrg";
            // Create a Pattern object
            Pattern pattern = Pattern.compile(key);
            // Now create a matcher object
            Matcher matcher = pattern.matcher(adobeMc);
            if (matcher.find()) {
                // Encode the matched value and append adobe_mc to the url
                String checkString = matcher.group(1);
                try {
                    String encodedCheckZString = URLEncoder.encode(checkString, "UTF-8");
                    // Checked after encoding, so an encoding failure and a shop-card URL both fall
                    // back to the unchanged URL.
                    if (url.contains(COSTCO_SHOP_CARD)) {
                        return url;
                    }
                    return (!url.contains("?")) ? url + "?" + adobeMc.replace(checkString, encodedCheckZString) : url + "&" + adobeMc.replace(checkString, encodedCheckZString);
                } catch (Exception e) {
                    return url;
                }
            }
        }
        // An unchanged result is how addAdobeMcToUrlIfNeeded tells that nothing was added.
        return url;
    }

    /**
     * Pairs go into deepLinkParams as key=value joined by "&". Values are URL-encoded before
     * they are appended.
     */
    private void appendDeepLinkParam(@NonNull String key, @NonNull String value) {
        // The separator goes only between pairs, so the buffer never starts with "&". For example,
        // EMID "a" then QRID "b c" gives "EMID=a&QRID=b%20c".
        if (deepLinkParams.length() > 0) {
            deepLinkParams.append("&");
        }
        deepLinkParams.append(key).append("=").append(Uri.encode(value));

        Log.d("DeepLink", "Processing Key" + key + ", Value: " + value);
        Log.d("DeepLink", "Processing Key" + deepLinkParams );
    }

    /**
     * Check and join two url into one
     *
     * @param firstPath  first url
     * @param secondPath second url
     * @return first url + second url
     */
    private String checkAndJoinUrl(String firstPath, String secondPath) {
        // Keeps exactly one slash at the joint when one side supplies it or both do. "a/" + "/b"
        // gives "a/b", "a" + "b" gives "a/b", and "a/" + "b" or "a" + "/b" are concatenated as is.
        if (firstPath.endsWith("/") && secondPath.startsWith("/")) {
            return firstPath + secondPath.substring(1);
        } else if (!firstPath.endsWith("/") && !secondPath.startsWith("/")) {
            return firstPath + "/" + secondPath;
        } else {
            return firstPath + secondPath;
        }
    }

    private void clearDeepLinkParams() {
        // Empties the same builder instead of replacing it, so references already handed out by
        // getDeepLinkParams see the cleared contents.
        deepLinkParams.setLength(0);

    }

    @Nullable
    private String extractMboxSession(@NonNull String url) {

        // Regular expression to find the mboxSession parameter
        Pattern pattern = Pattern.compile("mboxSession=([^&]*)");
        Matcher matcher = pattern.matcher(url);

        // Extract and return the mboxSession value
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Get device info
     *
     * @return device info
     */
    @NonNull
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String osName = "Android";
        String osVersion = Build.VERSION.RELEASE;

        // Spaces inside any part also become colons. Manufacturer "Google", model "Pixel 7" and
        // release "14" give "Android:Google:Pixel:7:14".
        return (osName + ":" + StringExt.capitalize(manufacturer) + ":" + model + ":" + osVersion).replace(" ", ":");
    }

    private String getHostUrl(@NonNull String type) {
        // For businessCenter the whole configured URL is returned, not just its host. Other types
        // return only the host of the configured URL, and checkURLWithType then matches it as a
        // substring.
        if (type.equals("businessCenter")) {
            return appConfigManager.getNavigationItemUrlFromBusinessCenter();
        } else {
            Uri uri = Uri.parse(appConfigManager.getNavigationItemUrlByType(type));
            return uri.getHost();
        }
    }

    private String getJSCodeBiometric(@Nullable String url) {
        StringBuilder stringBuilder = new StringBuilder();
        // The script relies on jQuery's $ on the page and calls methods on the page's Android
        // object. An errorlogon input equal to 'True' wins first. Next comes the presence of
        // #logonId or #signInName; anything else is reported as a non-logon page.
        stringBuilder.append("if ($('input[name=errorlogon]').val()=='True') {");
        stringBuilder.append("Android.isOnErrorLogonPage();");
        stringBuilder.append("} else if ($('#logonId').length  || $('#signInName').length) {");
        stringBuilder.append("Android.isOnBlankLogonPage();");
        stringBuilder.append("}else {");
        stringBuilder.append("Android.isOnNonLogonPage(");
        if (url != null) {
            // url goes between single quotes with every non-alphanumeric character written as a
            // unicode escape. When url is null, isOnNonLogonPage is called with no argument.
            stringBuilder.append("'").append(escapeForJsString(url)).append("'");
        }
        stringBuilder.append(");");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @NonNull
    private static String escapeForJsString(@NonNull String value) {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                escaped.append(c);
            } else {
                escaped.append(String.format("\\u%04x", (int) c));
            }
        }
        return escaped.toString();
    }

    @NonNull
    private static String getSslMessage(@NonNull SslError error) {
        // The text is used only in handleSslError's log line.
        switch (error.getPrimaryError()) {
            case SslError.SSL_DATE_INVALID:
                return "The certificate is date invalid";
            case SslError.SSL_EXPIRED:
                return "The certificate is expired";
            case SslError.SSL_IDMISMATCH:
                return "The certificate id mismatch";
            case SslError.SSL_INVALID:
                return "The certificate is invalid";
            case SslError.SSL_NOTYETVALID:
                return "The certificate is not yet valid";
            case SslError.SSL_UNTRUSTED:
                return "The certificate is not trusted";
            default:
                return "The certificate is date invalid";
        }
    }

    private static String normalizeUrl(String url) {
        // Remove http:// or https:// protocol and any leading 'www.'
        return url.replaceFirst("^https?://", "").replaceFirst("^www\\.", "");
    }


    /**
     * Appends the adobe_mc value to the URL.
     *
     * @param urlToBeLoaded The URL to which adobe_mc will be appended.
     * @return The URL containing adobe_mc. Returns the original URL if adobe_mc is not present.
     */
    @NonNull
    @Override
    public String addAdobeMcToUrlIfNeeded(@NonNull String urlToBeLoaded) {
        // Once the state manager's flag is set, every later URL comes back unchanged until signOut
        // resets the flag.
        if (adobeMcStateManager.isAdobeMcAdded() || !featureFlag.isAdobeSessionEnabled() || StringExt.isNullOrEmpty(adobeMc)) {
            return urlToBeLoaded;
        }

        String newUrl = addAdobeMc(urlToBeLoaded);

        // Track state if URL was modified
        if (!newUrl.equals(urlToBeLoaded)) {
            // If nothing was added (shop-card URL, no pattern match or an encoding failure), the
            // flag stays clear and a later call can try again.
            adobeMcStateManager.setAdobeMcAdded(true);
        }

        return newUrl;
    }


    @Override
    public String appendAdobeMc(@NonNull String url) {
        String adobeMcAffiliate = normalizeUrl(url);
        // Loop through each affiliate
        List<String> adobeMcAffiliates = appConfigManager.getAdobeMCParamAffiliates();
        boolean containsAffiliate = adobeMcAffiliates.stream().map(item -> item.replaceFirst("^www\\.", "")).anyMatch(adobeMcAffiliate::startsWith);

        if (featureFlag.isAdobeSessionEnabled() && containsAffiliate)
            return addAdobeMc(url);
        return url;
    }

    @NonNull
    @Override
    public String appendURL(@Nullable String firstUrl, @NotNull String secUrl) {
        String fnlURL = "";
        // A null base yields an empty string, not null.
        if (firstUrl == null) return fnlURL;

        if (firstUrl.contains("?")) {
            // Splitting on runs of "?" gives the path in [0] and the first query section in [1].
            // Text after a later "?" is dropped, and a trailing "?" leaves [1] empty.
            String checkFirstSubPath = firstUrl.split("\\?+", -1)[0];
            String checkSecondSubPath = firstUrl.split("\\?+", -1)[1];
            fnlURL = checkAndJoinUrl(checkFirstSubPath, secUrl);
            return fnlURL + (fnlURL.contains("?") ? "&" : "?") + checkSecondSubPath;
        } else {
            fnlURL = checkAndJoinUrl(firstUrl, secUrl);
            return fnlURL;
        }
    }


    @Override
    public void attachBiometricJavascriptEvents(@NonNull WebView mWebView, @NonNull String urlToBeLoaded) {

        String logonJSString = "javascript:";
        // If any of the three logon checks matches, the full detection script runs without a URL
        // argument; otherwise the page is told directly that it is not a logon page. The
        // "javascript:" prefix makes loadUrl run the script in the current page instead of
        // navigating.
        if (isOnCostcoLogonPage(urlToBeLoaded) || isOnPharmacyCostcoLogonPage(urlToBeLoaded, mWebView.getContext()) || isOnTravelCostcoLogonPage(urlToBeLoaded, mWebView.getContext())) {
            logonJSString += getJSCodeBiometric(null);
        } else {
            logonJSString += "Android.isOnNonLogonPage();";
        }
        mWebView.loadUrl(logonJSString);
    }

    /**
     * Checks if the current page is the Pharmacy Logon Page and, if so,
     * loads JavaScript in the WebView to handle biometric authentication.
     *
     * @param urlToBeLoaded The URL of the page being loaded.
     * @param mWebView      The WebView instance where JavaScript needs to be executed.
     */
    @Override
    public void attachPharmacyBiometricJavascriptEvents(@NonNull WebView mWebView, @NonNull String urlToBeLoaded) {
        // Only the pharmacy check applies here. The URL is passed into the script escaped, and
        // nothing is loaded for other pages.
        if (isOnPharmacyCostcoLogonPage(urlToBeLoaded, mWebView.getContext())) {
            Log.d(TAG, "attach on logon page " + urlToBeLoaded);
            String logonJSString = "javascript:" + getJSCodeBiometric(urlToBeLoaded);
            mWebView.loadUrl(logonJSString);
        }
    }

    /**
     * Returns pharmacy redirect URL, if one exists for given URL.
     */
    @Override
    public String attemptPharmacyRedirect(@NonNull String url) {
        Log.d(TAG, "pharmacy checking redirect " + url);
        return appConfigManager.getPharmacyRedirectUrl(url);
    }

    /*
     * @param mWebView pass WebView instance
     * @param previousUrl
     * @return false if previousUrl is empty or the web is on the sign-in or account verification page, true otherwise
     */
    @Override
    public boolean checkBackPress(@NonNull WebView mWebView, String previousUrl) {
        if (StringExt.isNullOrEmpty(previousUrl)) {
            return false;
        }
        // Back is refused when the WebView has no URL or shows one of the three sign-in or account
        // verification paths, matched anywhere in the URL.
        return mWebView.getUrl() != null && !mWebView.getUrl().contains("/B2C_1A_SSO_WCS_signup_signin") && !mWebView.getUrl().contains("/B2C_1A_SSO_signup_signin") && !mWebView.getUrl().contains("/SecureKeyMembershipAccountVerificationCmd");

    }

    /*
     * Compare url host to type host to check host is same
     * @param context the context
     * @param currentURL the current URL
     * @param type the URL appconfig key
     * @return boolean if host is same return true otherwise return false
     */
    @Override
    public boolean checkURLWithType(@NonNull Context context, @NonNull String currentURL, @NonNull String type) {
        String navigationItemUrlByType = getHostUrl(type);
        if (!StringExt.isNullOrEmpty(currentURL) && !StringExt.isNullOrEmpty(navigationItemUrlByType)) {
            // Plain substring containment, so the configured host counts even if it appears only
            // in the path or query of currentURL.
            return currentURL.contains(navigationItemUrlByType);
        }
        return false;
    }


    @Override
    public void extractDeeplinkParams(@NonNull String deeplinkDataKey) {

            Uri uri = Uri.parse(deeplinkDataKey);

        String[] parameters = {"EMID", "QRID", "SOCID", "PUSHID", "COSTID", "EXTID", "ADBUTLERID", "NATAPP", "NAE", "testID"};

        // The buffer is cleared even when none of the keys are present, so a deeplink without them
        // wipes earlier parameters.
        clearDeepLinkParams(); // Clear previous data once before processing

        for (String key : parameters) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                appendDeepLinkParam(key, value);
                Log.d("DeepLink", key + " is available: " + value);
            } else {
                Log.d("DeepLink", key + " is not available");
            }
        }
    }

    @NonNull
    @Override
    public String getDMCPaymentUrl(String urlJWK, @NonNull Context context,
                                   @NonNull List<CoreDigitalCardType> digitalCards) {

        StringBuilder dmcUrl = new StringBuilder();
        // The result starts with "&" so it can be appended to an existing query. Values are
        // appended without encoding, and getIPAddress(true) returns whichever non-loopback address
        // comes first.
        dmcUrl.append("&ipAddress=").append(getIPAddress(true)).append("&deviceId=").append(membershipCardUtil.getDeviceId(context)).append("&deviceType=").append(getDeviceName());

        CoreDigitalCardType digitalCard = membershipCardUtil.getDMC_Card(digitalCards);

        // dmcHash and profileId are added only when the card has them and urlJWK does not already
        // carry them in "&"-prefixed form.
        if (!urlJWK.contains("&dmcHash=") && digitalCard != null && digitalCard.getDmcHash() != null) {
            dmcUrl.append("&dmcHash=").append(digitalCard.getDmcHash());
        }

        if (!urlJWK.contains("&profileId=") && digitalCard != null && digitalCard.getProfileId() != null) {
            dmcUrl.append("&profileId=").append(digitalCard.getProfileId());
        }
        return dmcUrl.toString();
    }

    @Override
    public StringBuilder getDeepLinkParams() {
        // Returns the live buffer, not a copy, so a later extractDeeplinkParams call changes what
        // the caller holds.
        return deepLinkParams;
    }

    @NonNull
    @Override
    public String getHomeUrl(@NonNull Context context) {
        // Until the remote config fetch status is non-zero, the home URL is empty and nothing else
        // is evaluated.
        if (firebaseRemoteConfiguration.getFirebaseConfigFetchStatus() == 0) {
            return "";
        }

        String COSTCO_HOME_URL = appConfigManager.getNavigationItemUrlFromCostcoHome();
        if (StringExt.isEmpty(COSTCO_HOME_URL)) {
            // The resource fallback is filled with the user's website suffix.
            COSTCO_HOME_URL = context.getString(R.string.CostcoBaseHostHome, localeManager.getUserWebsiteSuffix());
        }


        boolean isNativeHomeFlagOn = featureFlag.isNativeHomeFlagOn();
        boolean userRegionIsUS = localeManager.userRegionIsUS();

        boolean isFallBackCartCookieUrlEnabled = homeRemoteConfigProvider.isFallBackCartCookieUrlEnabled();

        boolean isAnalyticsTagging = homeRemoteConfigProvider.isAnalyticsTagging();

        //Append params based on latest or fall back conditions
        if (isFallBackCartCookieUrlEnabled || !isNativeHomeFlagOn || !userRegionIsUS) {
            COSTCO_HOME_URL += StringExt.getURLSpecialChar(COSTCO_HOME_URL);
        } else {
            //latest condition -> if analytics tagging is enabled append the existing deep params
            if (homeRemoteConfigProvider.isEnabledCookieUrl()) {//use the cookie url when enabled
                COSTCO_HOME_URL = homeRemoteConfigProvider.getCookieUrl();
            }

            if (isAnalyticsTagging && deepLinkParams.length() > 0) {
                //If deep links are available use it otherwise use the existing params
                COSTCO_HOME_URL += StringExt.getURLSpecialChar(COSTCO_HOME_URL) + deepLinkParams + "&";
            } else {
                COSTCO_HOME_URL += StringExt.getURLSpecialChar(COSTCO_HOME_URL);
            }
        }


        // Appended on every path after the separator or pairs chosen above.
        COSTCO_HOME_URL += costIdProvider.getCompletedCostIdQuery();

        //Add adobe session
        if (featureFlag.isAdobeSessionEnabled()) {
            // Calls addAdobeMc directly, bypassing the flag in addAdobeMcToUrlIfNeeded, so the
            // home URL gets adobe_mc on every call once it is known.
            COSTCO_HOME_URL = addAdobeMc(COSTCO_HOME_URL);
        }

        String key = generalPreferences.getWCSEnvironmentKey();
        key.toLowerCase();

        // Append ignoreAnalytics=YES for costco.com and costco.ca home URLs
        if (!COSTCO_HOME_URL.contains("&ignoreAnalytics=YES")) {
            if (COSTCO_HOME_URL.startsWith("https://www.eldalix.com") || COSTCO_HOME_URL.startsWith("https://www.costco.ca")) {
                COSTCO_HOME_URL += "&ignoreAnalytics=YES";
            }
        }

        return COSTCO_HOME_URL;
    }

    /**
     * Get IP address from first non-localhost interface
     *
     * @param useIPv4 true=return the first address (an IPv6 one upper-cased and without zone suffix),
     *                false=return the first IPv6 address
     * @return address or empty string
     */
    @NonNull
    @Override
    public String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    // Loopback addresses are skipped; an address without ':' is treated as IPv4.
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        // With useIPv4 false, IPv4 addresses are skipped and the first IPv6
                        // address is returned as is, zone included.
                        if (isIPv4 && !useIPv4) {
                            continue;
                        }
                        if (useIPv4 && !isIPv4) {
                            int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                            // With useIPv4 true, an IPv6 address is returned upper-cased without
                            // its zone, so "fe80::1%wlan0" becomes "FE80::1". An IPv4 address
                            // reaches the plain return instead.
                            return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                        }
                        return sAddr;
                    }
                }
            }
        } catch (Exception ignored) {
        } // for now eat exceptions
        // Reached when no address qualifies or when any exception is thrown while listing
        // interfaces.
        return "";

    }

    @Override
    public List<String> getOpticalUrl() {
        return appConfigManager.getOpticalUrl();
    }

    /**
     * get path of the url.
     */
    @Nullable
    @Override
    public String getPath(@Nullable String url, @NonNull Context context) {
        // The four recognised hosts come from string resources, each filled with the user's
        // website suffix.
        String baseURL = context.getString(R.string.CostcoBaseHost, localeManager.getUserWebsiteSuffix());
        String baseMURL = context.getString(R.string.CostcoBaseHostMDot, localeManager.getUserWebsiteSuffix());
        String baseVQA2 = context.getString(R.string.CostcoBaseHostVqa2, localeManager.getUserWebsiteSuffix());
        String baseVQA3 = context.getString(R.string.CostcoBaseHostVqa3, localeManager.getUserWebsiteSuffix());
        if (!StringExt.isNullOrEmpty(url) && Uri.parse(url) != null && !StringExt.isNullOrEmpty(baseURL)) {
            String httpsURL = baseURL.toLowerCase();

            Uri uri = Uri.parse(url);
            if (uri.getHost() != null && uri.getScheme() != null && uri.getPath() != null) {
                String webHost = uri.getHost().toLowerCase();
                String scheme = uri.getScheme();
                // The path is lower-cased, so callers compare it with lowercase prefixes.
                String path = uri.getPath().toLowerCase();

                // The scheme must equal the resource string exactly. A foreign host, another
                // scheme or a missing host, scheme or path all give null.
                if (scheme.equals(context.getString(R.string.Search_Scheme_Https))) {
                    if (webHost.equalsIgnoreCase(httpsURL) || webHost.equalsIgnoreCase(baseMURL) || webHost.equalsIgnoreCase(baseVQA2) || webHost.equalsIgnoreCase(baseVQA3)) {
                        return path;
                    }
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public List<String> getWhitelistedDomains(@NonNull Context context) {
        List<String> mWhitelistedDomainList = new ArrayList<>();
        String[] whitelistedDomains = context.getResources().getStringArray(R.array.WhitelistedDomains);
        for (String whitelistedDomain : whitelistedDomains) {
            mWhitelistedDomainList.add("m." + whitelistedDomain + ".com");
            mWhitelistedDomainList.add("www." + whitelistedDomain + ".com");
            mWhitelistedDomainList.add(whitelistedDomain + ".com");
            mWhitelistedDomainList.add("www-" + whitelistedDomain + ".com");

            mWhitelistedDomainList.add("m." + whitelistedDomain + ".ca");
            mWhitelistedDomainList.add("www." + whitelistedDomain + ".ca");
            mWhitelistedDomainList.add(whitelistedDomain + ".ca");
            mWhitelistedDomainList.add("www-" + whitelistedDomain + ".ca");

            mWhitelistedDomainList.add("m." + whitelistedDomain + ".co.uk");
            mWhitelistedDomainList.add("www." + whitelistedDomain + ".co.uk");
            mWhitelistedDomainList.add(whitelistedDomain + ".co.uk");

            mWhitelistedDomainList.add(whitelistedDomain + ".sk");
            mWhitelistedDomainList.add(whitelistedDomain + ".aisle7.net");
            mWhitelistedDomainList.add(whitelistedDomain + ".me");
            mWhitelistedDomainList.add(whitelistedDomain + ".tools");
            mWhitelistedDomainList.add("www." + whitelistedDomain + ".me");
        }
        return mWhitelistedDomainList;
    }

    @Override
    public void handleSslError(@NonNull SslErrorHandler handler, @NonNull SslError error) {
        Log.e(TAG, "Received ssl error " + error);
        Log.e(TAG, "Ssl Certificate error found: " + getSslMessage(error));
        // Every certificate error cancels the load; this code never proceeds past one.
        handler.cancel();
    }

    @Override
    public boolean isAncillaryPageGoBack() {
        return this.isAncillaryPageGoBack;
    }

    /**
     * To identify if the activity is in the back stack by costco-next path
     */
    @Override
    public boolean isCostcoNext(@NonNull WebView mWebView, @NonNull Context context) {
        WebBackForwardList history = mWebView.copyBackForwardList();
        // Index 0 is the oldest history entry, so only the page the WebView started from is
        // checked. Empty history gives false.
        return ((history.getSize()) > 0) && (history.getItemAtIndex(0).getUrl().contains(context.getString(R.string.CostcoNext)));
    }

    @Override
    public boolean isOnCostcoLogonPage(@NonNull String inBoundUrl) {
        LogonConfigurations logonConfigurations = logonConfigProvider.getLogonPages();
        // Case-insensitive substring match against the configured list; a missing configuration or
        // list gives false.
        if (logonConfigurations != null && logonConfigurations.getCostcoLogonPages() != null) {
            for (String logonLink : logonConfigurations.getCostcoLogonPages()) {
                if (inBoundUrl.toLowerCase().contains(logonLink.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOnPharmacyCostcoLogonPage(@Nullable String urlToBeLoaded, @NonNull Context context) {
        String path = getPath(urlToBeLoaded, context);
        // A null path means the URL is not on one of getPath's https hosts, so the configured
        // pharmacy list decides. On those hosts only the three lowercase path prefixes count; for
        // example, a path of "/LogonForm" is lower-cased to "/logonform" and matches.
        if (path == null) {
            LogonConfigurations logonConfigurations = logonConfigProvider.getLogonPages();
            if (logonConfigurations != null && logonConfigurations.getPharmacyLogonPages() != null) {
                for (String logonLink : logonConfigurations.getPharmacyLogonPages()) {
                    if (urlToBeLoaded.toLowerCase().contains(logonLink.toLowerCase())) {
                        return true;
                    }
                }
            }
        } else if (path.startsWith("/logonform") || path.startsWith("/logon-mscript") || path.startsWith("/logonsuccessful")) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isOnTravelCostcoLogonPage(@Nullable String urlToBeLoaded, @NonNull Context context) {
        String path = getPath(urlToBeLoaded, context);
        // The travel list is consulted only off the recognised hosts; URLs on those hosts always
        // give false.
        if (path == null) {
            LogonConfigurations logonConfigurations = logonConfigProvider.getLogonPages();
            if (logonConfigurations != null && logonConfigurations.getTravelLogonPages() != null) {
                for (String logonLink : logonConfigurations.getTravelLogonPages()) {
                    if (urlToBeLoaded.toLowerCase().contains(logonLink.toLowerCase())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @NonNull
    @Override
    public String logoutUrl() {
        return appConfigManager.getNavigationItemUrlFromLogout();
    }

    @Override
    public void redirectToBrowser(@NonNull Context context, @NonNull String urlToBeLoaded, boolean shouldExtraHeaderRequired) {
        // When required, the target URL goes out with an ApplicationID header holding the app id and version.
        if (!urlToBeLoaded.isEmpty()) {
            Intent targetUrlWithApplicationIDIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToBeLoaded));
            // BROWSABLE and DEFAULT restrict the intent to activities that open web links.
            targetUrlWithApplicationIDIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            targetUrlWithApplicationIDIntent.addCategory(Intent.CATEGORY_DEFAULT);
            if (shouldExtraHeaderRequired) {
                Bundle headers = new Bundle();
                headers.putString("ApplicationID", "com.eldalix.app.android 26.4.2");
                // The header Bundle travels under the extra key that browser apps may read for
                // extra request headers. A browser that ignores it loads the URL without the
                // header.
                targetUrlWithApplicationIDIntent.putExtra("com.android.browser.headers", headers);

                Log.d(TAG, "ApplicationID: " + headers);
            }
            try {
                // When no browser can handle the intent, the failure goes to analytics and is not
                // rethrown. An empty URL starts nothing.
                context.startActivity(targetUrlWithApplicationIDIntent);
            } catch (ActivityNotFoundException e) {
                analyticsManager.reportException(TAG + ": redirectToBrowser:" + urlToBeLoaded + " " + e);
            }
        }
    }

    @Override
    public void saveAdobeMc() {
        analyticsManager.addVisitorInfoForURL(getAdobeMc -> {
            // Stores the value whenever analytics delivers it; until then adobeMc keeps its
            // previous value. null is returned as the Kotlin function's result.
            adobeMc = getAdobeMc;
            return null;
        });
    }

    @Override
    public void setAncillaryPageGoBack(boolean value) {
        this.isAncillaryPageGoBack = value;
    }

    @Override
    public String setLangParamsForCA(@NonNull Context context, @NonNull String urlToBeLoaded) {
        String[] addLangParamForDomainsCA = context.getResources().getStringArray(R.array.AddLangParamForDomainsCA);

        // Only compared with zero. A URL that already has "langId" never counts, so it is never
        // modified.
        int hasLangParameter = 0;

        for (String addLangParamForDomainCA : addLangParamForDomainsCA) {
            if (urlToBeLoaded.contains(addLangParamForDomainCA) && !urlToBeLoaded.contains("langId")) {
                hasLangParameter += 1;
            }
        }

        if (hasLangParameter > 0) {
            String queryString = (urlToBeLoaded.contains("?")) ? "&" : "?";
            urlToBeLoaded += queryString + context.getResources().getString(R.string.langParamForCA);
            // The province is added unless the URL contains the configured businessCenter URL.
            if (!checkURLWithType(context, urlToBeLoaded, "businessCenter")) {
                urlToBeLoaded += "&province=" + generalPreferences.getProvince();
            }
            Log.d(TAG, "Loading URL for Canada " + urlToBeLoaded);
            return urlToBeLoaded;
        }
        // null means no listed domain matched, so the caller keeps its original URL.
        return null;
    }

    @Override
    public void showDecrypt(@NonNull Fragment fragment, @NonNull OnBiometricResultListener onBiometricResultListener) {
        // Nothing is shown when the fragment is no longer attached.
        if (fragment.isAdded()) {
            new BiometricDialog(fragment, 2, onBiometricResultListener).show();
        }
    }

    @Override
    public void signOut(@NonNull Context context, @Nullable Function0<Unit> callback) {
        // The stored member card number is replaced with an empty string.
        generalPreferences.setMemberCardNumber("");

        if (cookieManager != null) {
            // null means no callback for when the removal finishes.
            cookieManager.removeSessionCookies(null);
        }
        //Reset adobe session added flag
        adobeMcStateManager.setAdobeMcAdded(false);
        // Now launch the logout URL
        String strURL = appConfigManager.getNavigationItemUrlFromLogout();
        // With no logout URL, cookies and the card number are still cleared, but the callback is
        // not invoked and no browser is opened. Otherwise the callback runs before the activity
        // starts.
        if (!StringExt.isNullOrEmpty(strURL)) {
            if (callback != null) {
                callback.invoke();
            }
            Intent browseIntent = ContextExt.getBrowseIntent(context, strURL);
            context.startActivity(browseIntent);
        }
    }

    @Override
    public boolean urlContainsString(@NonNull String url, List<String> strings) {
        // Substring test. An empty list gives false, and an empty string in the list matches every
        // URL.
        for (String str : strings) {
            if (url.contains(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void verifyMePostCall(@NonNull WebView mWebView, String inBoundUrl) {
        String postData = "";
        if (inBoundUrl.indexOf("&license") > 0 && inBoundUrl.indexOf("&license") < inBoundUrl.length()) {
            postData = inBoundUrl.substring(inBoundUrl.indexOf("license"));
            inBoundUrl = inBoundUrl.substring(0, inBoundUrl.indexOf("&license"));
        }
        Log.d(TAG, "post url is :" + inBoundUrl + " post data  is : " + postData);

        mWebView.postUrl(inBoundUrl, postData.getBytes());
    }
}
