/*
 * Turns an OnboardingInfo into JSON text by copying its prompt state into a
 * PrintableOnboardingInfo and serializing that with the supplied Gson.
 */
@file:JvmName("OnboardingInfoKt")

package com.eldalix.app.android.ui.onboarding.model

import com.eldalix.app.android.di.GsonPrettyPrinting
import com.google.gson.Gson

fun OnboardingInfo.mapToPrintable(
    @GsonPrettyPrinting gson: Gson
): String {
    return gson.toJson(PrintableOnboardingInfo(this.onboardingPromptState))
}
