package com.eldalix.app.android.util;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.AppConfig;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

public class WebViewUtils {
    private static final String TAG = WebViewUtils.class.getSimpleName() + ".class";

    /**
     * Helper method to return the URL to display in the web view by default. The
     * URL is determined by app config, if present, or from hard-coded locale
     * configuration otherwise.
     *
     * @param context
     * @return The URL to launch.
     */
    public static String getHomeUrl(Context context) {
        // A non-empty configured URL wins. Otherwise the locale's website suffix is formatted into
        // the base host string.
        AppConfig appConfig = ConfigManager.getInstance().getCurrentAppConfig();
        if (appConfig != null && appConfig.getUserAppFeatureControl() != null
                    && !StringExt.isNullOrEmpty(appConfig.getUserAppFeatureControl().getNavigationItemUrl("eldalix.com"))) {
            return appConfig.getUserAppFeatureControl().getNavigationItemUrl("eldalix.com");
        }
        return context.getString(R.string.CostcoBaseHost, LocaleManager.get().getUserWebsiteSuffix());
    }

    public static boolean isBusinessURL(String url) {
        // With no config the prefix stays empty, and startsWith("") is true for any non-null url.
        String businessCenterURL = "";
        AppConfig appConfig = ConfigManager.getInstance().getCurrentAppConfig();
        if (appConfig != null && appConfig.getUserAppFeatureControl() != null) {
            businessCenterURL = appConfig.getUserAppFeatureControl().
                    getNavigationItemUrl("businessCenter");
        }
        // A null url or a null configured prefix gives false.
        if(url!=null && businessCenterURL!=null)
            return url.startsWith(businessCenterURL);

        return false;
    }
    /**
     * set Lang Parameter depending on local provience
     *
     * @param webURL
     * @param context
     *
     * @return changed URL for provience
     */
    public static String setLangParamsForCA(String webURL, Context context) {

        if(context!=null) {
            int needLangParam = 0;

            // The count only acts as a flag, so any number of matches appends the parameter once.
            // A URL that already has langId never matches.
            for (String param : context.getResources().getStringArray(R.array.AddLangParamForDomainsCA)) {
                if (webURL.contains(param) && !webURL.contains("langId")) {
                    needLangParam++;
                }
            }

            if (needLangParam > 0) {
                // add ? or & as per the contains of ? in the url
                String nextParam = webURL.contains("?") ? "&" : "?";
                webURL += nextParam + context.getResources().getString(R.string.langParamForCA);
                // change the parameters if the flow is not business center.
                if (!isBusinessURL(webURL)) {
                    webURL += "&province=" + GeneralPreferences.getInstance().getProvince();
                }
                Log.d(TAG, "Loading URL for Canada " + webURL);
                return webURL;
            }
        }
        // Null is returned when context is null or nothing matched. A URL is returned only when it
        // was changed.
        return null;
    }

    /**
     * checkBackPress for Server Logged out Status
     *
     * @param url
     * @param view
     *
     * @return if true, means we need to clear history
     */
    public static boolean checkBackPress( WebView view, String url){


        // Returns true, meaning clear history, unless the current page is a sign-in, verification
        // or executive rewards page. A null current URL also gives false.
        if(StringExt.isNullOrEmpty(url))
            return false;

        //Sign-in, membership verification and executive rewards pages keep their history.
        if (view.getUrl() != null && !view.getUrl().contains("/B2C_1A_SSO_WCS_signup_signin")
                && !view.getUrl().contains("/B2C_1A_SSO_signup_signin")
                && !view.getUrl().contains("/SecureKeyMembershipAccountVerificationCmd")
                && !view.getUrl().contains(view.getContext().getString(R.string.Membership_EXECUTIVE_REWARDS))) {
            return  true;
        }
        return  false;

    }

    /**
     * verify me url will come with post params .This function is to load a post request to webview
     *
     * @param view
     * @param url
     */
    public static void verifyMePostCall(WebView view, String url){
        String postURl = url;
        String postData = "";
        if(postURl.indexOf("&license")>0 && postURl.indexOf("&license")<postURl.length()) {
            postData = postURl.substring(postURl.indexOf(("license")));
            postURl = postURl.substring(0, postURl.indexOf("&license"));
        }
        Log.d(TAG, "post url is :"+postURl +" post data  is : " + postData);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        view.postUrl(postURl, postData.getBytes());
    }

}
