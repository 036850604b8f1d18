/*
 * Fills a geofence feature popup model with a dismiss-button text and styling that depends on
 * region. The text comes from RemoteStrings, with the bundled resource as both the default and the
 * fallback. The user's locale from LocaleUtil selects a background drawable and a title margin.
 * The result is a copy of the input model with those three fields replaced.
 */
package com.eldalix.app.geofence.presentation.provider

import android.content.Context
import androidx.compose.ui.unit.Dp
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceFeaturePopupContentModel
import com.eldalix.app.geofence.presentation.theme.Dimen0
import com.eldalix.app.geofence.presentation.theme.Dimen34
import com.eldalix.app.sdui.presentation.component.isCARegionEN
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.sdui.presentation.component.isUSRegion
import com.eldalix.app.translation.localizedstrings.GeofenceRemoteText
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

internal class GeofenceFeaturePopupContentProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteStrings: RemoteStrings,
    private val localeUtil: LocaleUtil,
    private val stringResourceProvider: StringResourceProvider
) : GeofenceFeaturePopupContentProvider {

    /**
     * US, English Canada and unmatched locales share one background, and only French Canada gets
     * the _fr drawable. The first true check wins.
     */
    private fun getGeofenceSetupItemBackgroundDrawableRes(locale: Locale): Int {
        return when {
            isUSRegion(locale) -> R.drawable.geofence_setup_popup_background
            isCARegionEN(locale) -> R.drawable.geofence_setup_popup_background
            isCARegionFR(locale) -> R.drawable.geofence_setup_popup_background_fr
            else -> R.drawable.geofence_setup_popup_background
        }
    }

    /**
     * For example, a locale matching none of the three checks falls to else and gets Dimen0, the
     * same as French Canada. US and English Canada get Dimen34.
     */
    private fun getGeofenceSetupItemTitleMargin(locale: Locale): Dp {
        return when {
            isUSRegion(locale) -> Dimen34
            isCARegionEN(locale) -> Dimen34
            isCARegionFR(locale) -> Dimen0
            else -> Dimen0
        }
    }

    // Falls back to the bundled string resource when the remote text is missing or empty
    private fun String?.toLocalizedString(fallbackRes: Int): String =
        this.takeUnless { it.isNullOrEmpty() } ?: stringResourceProvider.getString(fallbackRes)

    override fun getGeofenceFeaturePopupContent(
        geofenceFeaturePopupContentModel: GeofenceFeaturePopupContentModel,
    ): GeofenceFeaturePopupContentModel {
        // The resource string is passed as the remote default, and toLocalizedString applies it
        // again so an empty remote result still yields bundled text.
        val remoteTextData = remoteStrings.getText(
            RemoteText(
                default = context.getString(R.string.content_v1_reprompt_dismiss),
                contentstackRemoteText = GeofenceRemoteText("content.v1.reprompt.dismiss")
            )
        ).toLocalizedString(R.string.content_v1_reprompt_dismiss)
        // All other fields of the incoming model are kept unchanged, and the locale is read
        // separately for each derived field.
        return geofenceFeaturePopupContentModel.copy(
            allyDismissbuttonPrefix = remoteTextData,
            backgroundDrawableResId = getGeofenceSetupItemBackgroundDrawableRes(localeUtil.getUserLocale()),
            titleTextMargin = getGeofenceSetupItemTitleMargin(localeUtil.getUserLocale())
        )
    }
}
