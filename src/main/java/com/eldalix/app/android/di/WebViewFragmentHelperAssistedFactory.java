/*
 * Declares the factory that fragment code calls to build a WebViewFragmentHelper. It takes runtime
 * values from the caller, such as the fragment, its view binding, the result launcher and several
 * callbacks, together with service objects passed in the same call. Dagger's assisted injection
 * implements the interface, and each argument is forwarded to the helper's construction. The two
 * Function0<Unit> callbacks carry @Assisted names because they share one type, and Dagger can only
 * tell same-typed assisted parameters apart by those identifiers.
 */
package com.eldalix.app.android.di;

import android.content.Intent;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.databinding.LayoutWebviewBinding;
import com.eldalix.app.android.ui.main.WebViewFragmentHelper;
import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@AssistedFactory
public abstract interface WebViewFragmentHelperAssistedFactory {
    @NotNull
    public abstract WebViewFragmentHelper create(@NotNull
            Fragment fragment,
            @NotNull
            LayoutWebviewBinding binding,
            boolean hasChildFragmentContainer,
            int childContainerId,
            @NotNull
            ActivityResultLauncher<Intent> activityResultLauncher,
            @NotNull
            @Assisted(value = "updateCartCount")
            Function0<Unit> updateCartCount,
            @NotNull
            @Assisted(value = "whSelectorReloadWebView")
            Function0<Unit> reloadWebView,
            @NotNull
            Function1<? super String, Unit> setCardTransferTitle,
            @NotNull
            Function2<? super WebView, ? super String, Unit> hideHeaderIfAvailable,
            @Nullable
            String savedUrl,
            @Nullable
            Map<String, String> queryParams,
            @Nullable
            LifecycleOwner viewLifecycleOwner,
            @NotNull
            AccountsWebInterface accountsWebInterface, @NotNull
            GeneralPreferences generalPreferences, @NotNull
            DataStorePrefManager dataStorePrefManager, @NotNull
            AdobeMcStateManager adobeMcStateManager, @NotNull
            TokenUtil tokenUtil, @NotNull
            Logger logger, @NotNull
            PrintReceiptHelper printReceiptHelper);
}
