/*
 * Loads region-specific Adobe notification settings from stored preferences into the shared
 * `AdobeServiceConfigurationProvider.Config` object. The region comes from
 * `NotificationGeneralPreferences.selectedRegion`, and it picks the key suffix for each stored
 * value. Each value is read as the first emission of a `DataStorePref` flow, with a default when
 * nothing is stored. Callers must invoke `updateConfig` before reading `Config` if they need the
 * current region's values.
 */
package com.eldalix.app.notification.adobe.remote

import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.storage.datastore.DataStorePref
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Keeps no state of its own; every result is written into the shared `Config` object, so all
 * readers of `Config` see what the last call wrote.
 */
internal class AdobeServiceConfigurationProviderImpl @Inject constructor(
    private val generalPreferences: NotificationGeneralPreferences,
    private val dataStorePref: DataStorePref
) : AdobeServiceConfigurationProvider {

    /**
     * Suspends for seven sequential preference reads and assigns each field as its read completes,
     * so the fields change one at a time rather than all at once.
     */
    override suspend fun updateConfig() {

        // There is no else branch, so any region other than exactly "US", "PR" or "CA" leaves
        // `Config` holding whatever it had before.
        when (generalPreferences.selectedRegion) {
            "US" -> {
                with(AdobeServiceConfigurationProvider.Config) {
                    // `first()` suspends until the flow emits, then returns the stored value or
                    // the default; here the default false keeps Adobe disabled when nothing is
                    // stored.
                    adobeEnabled =
                        dataStorePref.getValue("isAdobeEnabled_US", false)
                            .first()

                    collectConsent =
                        dataStorePref.getValue("collectConsent_US", "n")
                            .first()

                    // The default equals the branch's own region code, so an unset key still
                    // yields a matching `sourceRegion`.
                    sourceRegion =
                        dataStorePref.getValue("sourceRegion_US", "US")
                            .first()

                    // The four consent fields default to an empty string when unset.
                    inboxAuthConsentRequired =
                        dataStorePref.getValue("inboxAuthConsent_US", "")
                            .first()

                    inboxNotificationConsentRequired =
                        dataStorePref.getValue("inboxNotificationConsent_US", "")
                            .first()

                    marketingAuthConsentRequired =
                        dataStorePref.getValue("marketingAuthConsent_US", "")
                            .first()

                    marketingNotificationConsentRequired =
                        dataStorePref.getValue("marketingNotificationConsent_US", "").first()
                }
            }
            "PR" -> {
                // Mirrors the US branch with the "_PR" suffix; with no keys stored it yields
                // false, "n", "PR" and four empty strings.
                with(AdobeServiceConfigurationProvider.Config) {
                    adobeEnabled =
                        dataStorePref.getValue("isAdobeEnabled_PR", false)
                            .first()

                    collectConsent =
                        dataStorePref.getValue("collectConsent_PR", "n")
                            .first()
                    sourceRegion =
                        dataStorePref.getValue("sourceRegion_PR", "PR")
                            .first()


                    inboxAuthConsentRequired =
                        dataStorePref.getValue("inboxAuthConsent_PR", "")
                            .first()

                    inboxNotificationConsentRequired =
                        dataStorePref.getValue("inboxNotificationConsent_PR", "")
                            .first()

                    marketingAuthConsentRequired =
                        dataStorePref.getValue("marketingAuthConsent_PR", "")
                            .first()

                    marketingNotificationConsentRequired =
                        dataStorePref.getValue("marketingNotificationConsent_PR", "").first()
                }
            }
            "CA" -> {
                // Same pattern with "_CA"; a new region needs its own branch using the matching
                // key suffix.
                with(AdobeServiceConfigurationProvider.Config) {
                    adobeEnabled =
                        dataStorePref.getValue("isAdobeEnabled_CA", false)
                            .first()

                    collectConsent =
                        dataStorePref.getValue("collectConsent_CA", "n")
                            .first()

                    sourceRegion =
                        dataStorePref.getValue("sourceRegion_CA", "CA")
                            .first()

                    inboxAuthConsentRequired =
                        dataStorePref.getValue("inboxAuthConsent_CA", "")
                            .first()

                    inboxNotificationConsentRequired =
                        dataStorePref.getValue("inboxNotificationConsent_CA", "")
                            .first()

                    marketingAuthConsentRequired =
                        dataStorePref.getValue("marketingAuthConsent_CA", "")
                            .first()

                    marketingNotificationConsentRequired =
                        dataStorePref.getValue("marketingNotificationConsent_CA", "").first()
                }
            }
        }
    }
}
