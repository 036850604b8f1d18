/*
 * Keeps one process-wide holder for a SharedPreferences file named "ClippedOffersPreferences",
 * whose keys are read back as clipped offer IDs and which can be wiped in one call. init must run
 * with a Context before clearAllClippedOffers or getLegacyClippedIds, because both go through the
 * preferences manager that init creates.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.content.Context;

import com.raizlabs.BasePreferencesManager;

import java.util.Set;

/**
 * Local manager to retrieve clipped offer IDs.
 */
@Deprecated
public class ClippedOffersManager {
    /**
     * Created when the class loads, but its preferences manager stays null until init is called.
     */
    private static ClippedOffersManager INSTANCE = new ClippedOffersManager();

    // Preferences to manage offer clipping.
    private ClippedOffersPreferenceManager mClippedOffersPrefManager;

    public static ClippedOffersManager getInstance() {
        return INSTANCE;
    }

    public void clearAllClippedOffers() {
        mClippedOffersPrefManager.clearAllOffers();
    }

    /**
     * Only the keys are returned and the stored values are ignored, so any entry in the file
     * counts as a clipped ID.
     */
    public Set<String> getLegacyClippedIds() {
        return mClippedOffersPrefManager.getAllClippedIds();
    }

    public void init(final Context context) {
        mClippedOffersPrefManager = new ClippedOffersPreferenceManager(context);
    }

    private static class ClippedOffersPreferenceManager extends BasePreferencesManager {
        /* Preference name, used by super class. */
        private static final String PREFERENCES_CLIPPED_OFFERS = "ClippedOffersPreferences";

        public ClippedOffersPreferenceManager(final Context context) {
            init(context);
        }

        void clearAllOffers() {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following read already sees the file as empty.
            getSharedPreferences().edit().clear().apply();
        }

        /**
         * @return - Set of clipped offer IDs.
         */
        Set<String> getAllClippedIds() {
            return getSharedPreferences().getAll().keySet();
        }

        @Override
        protected String getPreferencesName() {
            return PREFERENCES_CLIPPED_OFFERS;
        }
    }
}
