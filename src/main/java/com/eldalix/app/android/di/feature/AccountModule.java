/*
 * Maps account, payment, membership-card and settings web-view interfaces to concrete classes for
 * the app-wide singleton component. Each @Binds method is abstract: Dagger treats the parameter
 * type as the implementation and the return type as the interface it satisfies, so each Impl class
 * must itself be constructible by Dagger. No binding here carries a scope annotation, so sharing
 * of instances depends on how the implementation classes themselves are declared.
 */
package com.eldalix.app.android.di.feature;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.account.data.repository.AccountRepository;
import com.eldalix.app.account.domain.AccountViewUseCase;
import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.account.utils.AccountsWebInterfaceImpl;
import com.eldalix.app.account.utils.PaymentsWebInterfaceImpl;
import com.eldalix.app.account.utils.SettingsWebViewUtil;
import com.eldalix.app.android.data.account.AccountRepositoryImpl;
import com.eldalix.app.android.domain.account.AccountViewUseCaseImpl;
import com.eldalix.app.android.ui.account.ui.AccountNavigationImpl;
import com.eldalix.app.android.util.webview.WebViewUtilImpl;
import com.eldalix.app.dmc.presentation.ui.PaymentsWebInterface;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 1)
public abstract class AccountModule {
    public static final int $stable = 0;
    @Binds
    @NotNull
    public abstract AccountRepository bindLocalAccountRepository(@NotNull
    AccountRepositoryImpl impl);

    @Binds
    @NotNull
    public abstract AccountViewUseCase bindAccountViewUseCase(@NotNull
    AccountViewUseCaseImpl impl);

    @Binds
    @NotNull
    public abstract AccountNavigation bindAccountNavigation(@NotNull
    AccountNavigationImpl impl);

    // PaymentsWebInterface is declared in the dmc presentation package, but its implementation
    // comes from the account utilities. Binding it here ties the two together.
    @Binds
    @NotNull
    public abstract PaymentsWebInterface bindPaymentsWebInterface(@NotNull
    PaymentsWebInterfaceImpl impl);

    @Binds
    @NotNull
    public abstract AccountsWebInterface bindAccountsWebInterface(@NotNull
    AccountsWebInterfaceImpl impl);

    @Binds
    @NotNull
    public abstract DMCMembershipCardUtil bindDmcMembershipUtil(@NotNull
    DMCMembershipCardUtilImpl impl);

    // SettingsWebViewUtil is backed by WebViewUtilImpl from the general webview utility package,
    // so changes to WebViewUtilImpl reach every place that injects SettingsWebViewUtil.
    @Binds
    @NotNull
    public abstract SettingsWebViewUtil bindSettingsWebViewUtil(@NotNull
    WebViewUtilImpl impl);
}
