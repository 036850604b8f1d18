/*
 * Renders OnboardingInfo as JSON text, using the Gson instance supplied under the
 * GsonPrettyPrinting qualifier.
 */
@file:JvmName("OnboardingInfoKt")

package com.eldalix.app.android.data.onboarding.model

import com.eldalix.app.android.di.GsonPrettyPrinting
import com.google.gson.Gson

fun OnboardingInfo.mapToPrintable(
    @GsonPrettyPrinting gson: Gson
): String {
    return gson.toJson(PrintableOnboardingInfo(
        onboardingPromptState = this.onboardingPromptState
    ))
}
