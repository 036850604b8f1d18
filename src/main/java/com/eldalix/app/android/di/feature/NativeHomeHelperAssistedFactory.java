/*
 * Declares the assisted factory that builds a NativeHomeHelper for a MainWebViewFragment, from its
 * view binding, a CookieUtil, and callbacks for navigation and for header and toolbar visibility.
 * showHideToolbar and setHeaderAndWarehouseSelectorVisibility share the type Function1<? super
 * Boolean, Unit>. Dagger can tell them apart only because the latter carries an @Assisted name.
 */
package com.eldalix.app.android.di.feature;

import com.eldalix.app.android.databinding.FragmentMainWebviewBinding;
import com.eldalix.app.android.nativehome.NativeHomeHelper;
import com.eldalix.app.android.ui.main.MainWebViewFragment;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public abstract interface NativeHomeHelperAssistedFactory {
    @NotNull
    public abstract NativeHomeHelper create(@NotNull
            MainWebViewFragment fragment,
            @NotNull
            FragmentMainWebviewBinding mainWebviewBinding,
            @NotNull
            CookieUtil cookieUtil,
            @NotNull
            @Assisted(value = "onNavigateToClp")
            Function3<? super String, ? super Boolean, ? super Map<String, String>, Unit> onNavigateToClp,
            @NotNull
            @Assisted(value = "onNavigateToSavingsPage")
            Function1<? super String, Unit> onNavigateToWarehouseSavings,
            @NotNull
            @Assisted(value = "setHeaderAndWarehouseSelectorVisibility")
            Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
            @NotNull
            Function1<? super Boolean, Unit> showHideToolbar);
}
