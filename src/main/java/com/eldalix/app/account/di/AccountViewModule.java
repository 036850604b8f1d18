/*
 * Tells the app-wide Hilt component which concrete class to inject for each account-related
 * interface, so code can depend on interfaces such as AccountAnalytics, PermissionUtils or
 * MembershipRepository while the component creates the Impl classes. Each abstract @Binds method
 * maps its parameter type to its return type; none has a body, and the class is never
 * instantiated. Because the module is installed in SingletonComponent, its bindings are visible to
 * every component below it. The account module's factories draw on them; for example, the
 * permission helper receives the PermissionUtils bound here.
 */
package com.eldalix.app.account.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.account.analytics.AccountAnalytics;
import com.eldalix.app.account.analytics.AccountAnalyticsImpl;
import com.eldalix.app.account.biometricshelper.BiometricsHelper;
import com.eldalix.app.account.biometricshelper.BiometricsHelperImpl;
import com.eldalix.app.account.config.AccountConfigRepository;
import com.eldalix.app.account.config.AccountConfigRepositoryImpl;
import com.eldalix.app.account.config.ValidationConfigProvider;
import com.eldalix.app.account.config.ValidationConfigProviderImpl;
import com.eldalix.app.account.data.repository.AccountRemoteRepository;
import com.eldalix.app.account.data.repository.AccountRemoteRepositoryImpl;
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository;
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepositoryImpl;
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationRepository;
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationRepositoryImpl;
import com.eldalix.app.account.presentation.bridge.MembershipDetailProvider;
import com.eldalix.app.account.presentation.bridge.MembershipDetailProviderImpl;
import com.eldalix.app.account.presentation.ui.DorroTroFidoRegUiImpl;
import com.eldalix.app.account.utils.MembershipStatusUtil;
import com.eldalix.app.account.utils.MembershipStatusUtilImpl;
import com.eldalix.app.account.utils.NavigationUtil;
import com.eldalix.app.account.utils.NavigationUtilImpl;
import com.eldalix.app.account.utils.PermissionUtils;
import com.eldalix.app.account.utils.PermissionUtilsImpl;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.account.utils.PrintReceiptHelperImpl;
import com.eldalix.app.auth.passkey.dorrotro.DorroTroFidoRegUi;
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberTenureContentProvider;
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberTenureContentProviderImpl;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.dmc.repository.remote.MembershipRepositoryImpl;
import com.eldalix.app.report.GmpLogMessageProvider;
import com.eldalix.app.report.GmpLogMessageProviderImpl;
import com.eldalix.app.ui.util.file.FileUtil;
import com.eldalix.app.ui.util.file.FileUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class AccountViewModule {
  public static final int $stable = 0;

  @Binds
  @NotNull
  public abstract ValidationConfigProvider bindValidationConfigProvider$account_release(@NotNull ValidationConfigProviderImpl helperImpl);

  @Binds
  @NotNull
  public abstract AccountRemoteRepository bindAccountRemoteRepositoryImpl(@NotNull AccountRemoteRepositoryImpl accountRemoteRepositoryImpl);

  /**
   * Anything that injects AccountAnalytics, including the analytics-helper factory, gets
   * AccountAnalyticsImpl; a second binding of the same interface in this component would be a
   * duplicate-binding error.
   */
  @Binds
  @NotNull
  public abstract AccountAnalytics bindAccountAnalytics(@NotNull AccountAnalyticsImpl impl);

  @Binds
  @NotNull
  public abstract PrintReceiptHelper bindPrintReceiptHelper(@NotNull PrintReceiptHelperImpl helperImpl);

  @Binds
  @NotNull
  public abstract BiometricsHelper bindBiometricHelper(@NotNull BiometricsHelperImpl helperImpl);

  @Binds
  @NotNull
  public abstract GmpLogMessageProvider bindGmpLogMessageProvider$account_release(@NotNull GmpLogMessageProviderImpl gmpLogMessageProviderImpl);

  @Binds
  @NotNull
  public abstract MembershipRepository bindMembershipRepository(@NotNull MembershipRepositoryImpl impl);

  /**
   * The PermissionUtils bound here is what the permission-helper factory's provider hands to
   * providesPermissionHelper.
   */
  @Binds
  @NotNull
  public abstract PermissionUtils bindPermissionUtils(@NotNull PermissionUtilsImpl permissionUtilsImpl);

  /**
   * Binds DmcValidationRepository to DmcValidationRepositoryImpl; DmcValidationConfigRepository is
   * a separate interface bound further down.
   */
  @Binds
  @NotNull
  public abstract DmcValidationRepository bindDmcValidationConfig(@NotNull DmcValidationRepositoryImpl dmcValidationRepositoryImpl);

  @Binds
  @NotNull
  public abstract MembershipStatusUtil bindMembershipStatusUtil(@NotNull MembershipStatusUtilImpl membershipStatusUtilImpl);

  @Binds
  @NotNull
  public abstract FileUtil bindFileUtil(@NotNull FileUtilImpl fileUtilImpl);

  @Binds
  @NotNull
  public abstract MembershipDetailProvider bindMembershipDetailProvider(@NotNull MembershipDetailProviderImpl membershipDetailProviderImpl);

  @Binds
  @NotNull
  public abstract DmcMemberTenureContentProvider bindDmcMemberTenureContentProvider(@NotNull DmcMemberTenureContentProviderImpl impl);

  @Binds
  @NotNull
  public abstract NavigationUtil bindNavigationUtil(@NotNull NavigationUtilImpl navigationUtilImpl);

  /**
   * Binds DmcValidationConfigRepository, which is distinct from the DmcValidationRepository
   * binding above; code that asks for one never receives the other's implementation.
   */
  @Binds
  @NotNull
  public abstract DmcValidationConfigRepository bindDmcValidationConfigCriticalFields(@NotNull DmcValidationConfigRepositoryImpl validationConfigRepositoryImpl);

  /**
   * The interface lives in the auth package while the implementation comes from account. Anything
   * that injects DorroTroFidoRegUi gets this UI, so this module has to be installed wherever that
   * interface is needed.
   */
  @Binds
  @NotNull
  public abstract DorroTroFidoRegUi bindDorroTroFidoRegUi(@NotNull DorroTroFidoRegUiImpl dorroTroFidoRegUiImpl);

  /**
   * As with every binding here, swapping AccountConfigRepositoryImpl for another class only needs
   * this parameter type changed, provided the new class implements AccountConfigRepository.
   */
  @Binds
  @NotNull
  public abstract AccountConfigRepository bindAccountConfigRepository(@NotNull AccountConfigRepositoryImpl accountConfigRepositoryImpl);
}
