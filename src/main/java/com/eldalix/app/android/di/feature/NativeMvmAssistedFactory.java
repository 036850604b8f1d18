/*
 * Declares the assisted factory that builds a NativeMvmHelper from a fragment, a ComposeView, an
 * activity-result launcher and an offer date string. It also takes callbacks for back-key handling
 * and for navigating to a desired page or to same-day.
 */
package com.eldalix.app.android.di.feature;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.saving.offers.mvm.NativeMvmHelper;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public abstract interface NativeMvmAssistedFactory {
    @NotNull
    public abstract NativeMvmHelper create(@NotNull
            @Assisted(value = "fragment")
            Fragment fragment,
            @NotNull
            @Assisted(value = "composeView")
            ComposeView composeView,
            @NotNull
            @Assisted(value = "handleBackKeyPress")
            Function0<Unit> handleBackKeyPress,
            @NotNull
            @Assisted(value = "searchActivityResultLauncher")
            ActivityResultLauncher<Intent> activityResultLauncher,
            @NotNull
            @Assisted(value = "navigateToDesiredPage")
            Function2<? super String, ? super Boolean, Unit> navigateToDesiredPage,
            @NotNull
            @Assisted(value = "offerDate")
            String offerDate,
            @NotNull
            @Assisted(value = "navigateToSameDay")
            Function1<? super String, Unit> navigateToSameDay);
}
