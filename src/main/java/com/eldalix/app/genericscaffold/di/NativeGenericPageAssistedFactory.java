/*
 * Declares the assisted factory through which callers create the native generic page helper.
 * Callers supply per-screen objects that the component cannot inject: the hosting fragment, its
 * ComposeView, a search result launcher and navigation callbacks. Dagger supplies the helper's
 * remaining constructor dependencies.
 */
package com.eldalix.app.genericscaffold.di;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import com.eldalix.app.genericscaffold.helper.NativeGenericPageHelperImpl;
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function7;

import org.jetbrains.annotations.NotNull;

/**
 * Factory for creating [NativeGenericPageHelperImpl] instances.
 */
@AssistedFactory
public interface NativeGenericPageAssistedFactory {
    @NotNull
    NativeGenericPageHelperImpl create(@Assisted(value = "fragment") @NotNull Fragment fragment, @NotNull @Assisted(value = "composeView") ComposeView composeView, @NotNull @Assisted(value = "handleBackKeyPress") Function0<Unit> handleBackKeyPress, @NotNull @Assisted(value = "searchActivityResultLauncher") ActivityResultLauncher<Intent> searchActivityResultLauncher, @NotNull @Assisted(value = "navigateToDesiredPage") Function2<? super String, ? super Boolean, Unit> navigateToDesiredPage, @NotNull @Assisted(value = "handleNavigationForFeaturePage") Function4<? super String, ? super String, ? super Boolean, ? super CrossLinkRedirectState, Unit> handleNavigationForFeaturePage, @NotNull @Assisted(value = "launchNewClp") Function1<? super String, Unit> launchNewClp, @NotNull @Assisted(value = "onLoadWebPageFromSearch") Function3<? super String, ? super Boolean, ? super Boolean, Unit> onLoadWebPageFromSearch, @NotNull @Assisted(value = "navigateToNativeSearch") Function7<? super String, ? super Boolean, ? super String, ? super String, ? super String, ? super Boolean, ? super String, Unit> navigateToNativeSearch);
}
