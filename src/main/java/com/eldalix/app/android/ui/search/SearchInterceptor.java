/*
 * Decides whether a search term should open a dedicated feature page instead of a search, and
 * launches that page when it does. isIntercepted is the entry point: it needs a MainActivity,
 * checks the new-bottom-navigation flag and the US/PR region, launches pharmacy itself and passes
 * other terms to isFeatureIntercepted. That method resolves a FeatureEntity, fetches query
 * parameters for the target URL from NatAppRepository, logs any reported error and launches
 * through LaunchUtil.
 */
package com.eldalix.app.android.ui.search;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featuresnavigationinfo.data.FeatureEntity;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository;
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;

public class SearchInterceptor {

    private static final String KEYWORD_PHARMACY = "pharmacy";
    /**
     * Fallback log text used when the reported throwable has no message.
     */
    private static final String NATAPP_CONFIG_ERROR = "NatApp config error";
    private final LocaleManager localeManager;
    private final LaunchUtil launchUtil;
    private final FeatureFlag featureFlag;
    private final FeaturesNavigationInfoRepository featuresNavigationInfoRepository;
    private final Logger logger;
    private final NatAppRepository natAppRepository;

    /**
     * Logs the error half of a NatAppRepository result; a null throwable means no error, so
     * nothing is logged.
     */
    private void logNatAppError(@Nullable Throwable pair) {
        if (pair == null) {
            return;
        }
        String message = pair.getMessage() == null ? NATAPP_CONFIG_ERROR : pair.getMessage();
        logger.error(SearchInterceptor.class.getSimpleName(), message, pair);
    }

    @Inject
    public SearchInterceptor(
            LocaleManager localeManager,
            LaunchUtil launchUtil,
            FeatureFlag featureFlag,
            FeaturesNavigationInfoRepository featuresNavigationInfoRepository,
            final Logger logger,
            NatAppRepository natAppRepository) {
        this.localeManager = localeManager;
        this.launchUtil = launchUtil;
        this.featureFlag = featureFlag;
        this.featuresNavigationInfoRepository = featuresNavigationInfoRepository;
        this.logger = logger;
        this.natAppRepository = natAppRepository;
    }

    /**
     * Returns true only when the lower-cased term hits a case and the repository returns a
     * non-null entity. Several spellings share one key: "same day", "same-day" and "sameday" all
     * look up "sameday". The first group passes featureTerm as given, not lower-cased.
     */
    public boolean isFeatureIntercepted(@NonNull String featureTerm, @NonNull Activity activity, @Nullable String url) {
        FeatureEntity featureNavigation = null;
        switch (featureTerm.toLowerCase()) {
            case "pharmacy":
            case "tires":
            case "photo":
            case "travel":
                featureNavigation = featuresNavigationInfoRepository.getFeatureNavigation(featureTerm);
                break;
            case "business delivery":
            case "business center":
                featureNavigation = featuresNavigationInfoRepository.getFeatureNavigation("businessCenter");
                break;
            case "photo center":
                featureNavigation = featuresNavigationInfoRepository.getFeatureNavigation("photo");
                break;
            case "same day":
            case "same-day":
            case "sameday":
                featureNavigation = featuresNavigationInfoRepository.getFeatureNavigation("sameday");
                break;
            default:
                break;
        }
        if (featureNavigation != null) {
            // A caller-supplied url wins; null falls back to the entity's absolute target URL,
            // which then feeds both the parameter lookup and the launch.
            url = (url == null) ? featureNavigation.getAbsoluteTargetUrl() : url;
            Pair<Map<String, String>, Throwable> pair = natAppRepository.getNatAppSearchQueryParam(url);
            // The page still launches when an error is reported; the parameter map from getFirst()
            // is passed on as returned.
            logNatAppError(pair.getSecond());

            launchUtil.launchAncillaryServicePage(activity, featureNavigation.getTitle(), url, pair.getFirst());
            return true;
        }
        return false;
    }

    /**
     * With the flag off, only US/PR continues, and there only "pharmacy" is handled. With the flag
     * on, "pharmacy" in US/PR takes the dedicated launch and other non-blank terms go to
     * isFeatureIntercepted. Example: " Pharmacy " becomes "pharmacy"; outside US/PR with the flag
     * on, it resolves through the repository key "pharmacy".
     */
    public boolean isIntercepted(String term, Activity activity) {
        if (!(activity instanceof MainActivity)) return false;
        MainActivity mainActivity = (MainActivity) activity;

        if (!isNewBottomNavigationFlagOn() && !localeManager.currentRegionIsUSorPR()) {
            return false;
        } else {
            // Null or blank terms are never intercepted; trimming and lower-casing lets the
            // matches ignore case and surrounding spaces.
            if (term != null && !term.trim().isEmpty()) {
                term = term.trim().toLowerCase();
                if (KEYWORD_PHARMACY.equals(term) && localeManager.currentRegionIsUSorPR()) {
                    mainActivity.launchPharmacyViaAncillaryService("Pharmacy", KEYWORD_PHARMACY, "https://rx.example", false, true);
                    return true;
                } else if (isNewBottomNavigationFlagOn()) {
                    return isFeatureIntercepted(term, activity, null);
                }
            }
            return false;
        }
    }

    public boolean isNewBottomNavigationFlagOn() {
        return featureFlag.isNewBottomNavigationFlagOn();
    }


}
