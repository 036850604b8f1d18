package com.eldalix.app.android.utils;

import android.content.Context;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.AppConfig;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.locale.LocaleManager;
import com.eldalix.app.android.util.StringExt;

/**
 * Utility class to provide static access to certain WebView functions that should be independent from
 * any particular instance of Activity or Fragment.
 */

public class WebViewUtils {
    /**
     * Returns the home url from the current app config, or the base host for the user's
     * locale if the config has none.
     *
     * @return A {@link String } representation of the home url.
     */
    public static String getHomeUrl(Context ctx) {
        // Uses the configured navigation URL when the config, its feature control and a non-empty
        // URL all exist. Otherwise it formats the base host string with the user's locale website
        // suffix.
        String urlString = null;
        AppConfig currentConfig = ConfigManager.getInstance().getCurrentAppConfig();
        if (currentConfig != null &&
                currentConfig.getUserAppFeatureControl() != null &&
                !StringExt.isNullOrEmpty(currentConfig.getUserAppFeatureControl().getNavigationItemUrl("eldalix.com"))) {
            urlString = currentConfig.getUserAppFeatureControl().getNavigationItemUrl("eldalix.com");
        } else {
            urlString = ctx.getString(R.string.CostcoBaseHost, LocaleManager.get().getUserWebsiteSuffix());
        }
        return urlString;
    }
}
