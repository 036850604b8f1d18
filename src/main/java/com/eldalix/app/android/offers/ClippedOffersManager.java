/*
 * Gives read and clear access to offer ids stored as the keys of one shared-preferences file,
 * through an eagerly created singleton. init must run with a context before getLegacyClippedIds or
 * clearAllClippedOffers, since both go through the preference manager that init creates.
 */
package com.eldalix.app.android.offers;

import android.content.Context;

import com.raizlabs.BasePreferencesManager;

import java.util.Set;

@Deprecated
public class ClippedOffersManager {

    private static ClippedOffersManager INSTANCE = new ClippedOffersManager();
    private ClippedOffersPreferenceManager mClippedOffersPrefManager;

    public static ClippedOffersManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mClippedOffersPrefManager = new ClippedOffersPreferenceManager(context);
    }

    public Set<String> getLegacyClippedIds() {
        return mClippedOffersPrefManager.getAllClippedIds();
    }

    public void clearAllClippedOffers() {
        mClippedOffersPrefManager.clearAllOffers();
    }

    private static class ClippedOffersPreferenceManager extends BasePreferencesManager {

        private static final String PREFERENCES_CLIPPED_OFFERS = "ClippedOffersPreferences";

        public ClippedOffersPreferenceManager(Context context) {
            init(context);
        }

        @Override
        protected String getPreferencesName() {
            return PREFERENCES_CLIPPED_OFFERS;
        }

        /**
         * The ids are the keys of every entry in the file, and the stored values are ignored.
         */
        Set<String> getAllClippedIds() {
            return getSharedPreferences().getAll().keySet();
        }

        void clearAllOffers() {
            // apply empties the in-memory preferences at once and writes the change to disk in the
            // background.
            getSharedPreferences().edit().clear().apply();
        }
    }
}
