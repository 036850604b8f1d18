/*
 * Fills RegionSelectFragment's injected fields from six Dagger providers. The constructor or
 * create stores them. injectMembers first sets the designToken declared on BaseFragment, then the
 * fragment's own locale utility, preferences, locale manager, designToken and event listener.
 * There are two DesignToken providers because BaseFragment and RegionSelectFragment each declare a
 * designToken field. Each field gets its value from a separate get() call.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.notification.AdobeEventServiceListener;
import com.eldalix.app.pallet.DesignToken;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RegionSelectFragment_MembersInjector implements MembersInjector<RegionSelectFragment> {
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  // Supplies RegionSelectFragment's own designToken field, separate from the BaseFragment field
  // fed by designTokenProvider; whether both receive the same object depends on the binding's
  // scope.
  private final Provider<DesignToken> designTokenProvider2;

  private final Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider;

  public RegionSelectFragment_MembersInjector(Provider<DesignToken> designTokenProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<DesignToken> designTokenProvider2,
      Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider) {
    this.designTokenProvider = designTokenProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.designTokenProvider2 = designTokenProvider2;
    this.adobeEventServiceListenerProvider = adobeEventServiceListenerProvider;
  }

  public static MembersInjector<RegionSelectFragment> create(
      Provider<DesignToken> designTokenProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<DesignToken> designTokenProvider2,
      Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider) {
    return new RegionSelectFragment_MembersInjector(designTokenProvider, localeUtilProvider, generalPreferencesProvider, localeManagerProvider, designTokenProvider2, adobeEventServiceListenerProvider);
  }

  @Override
  public void injectMembers(RegionSelectFragment instance) {
    // The base-class field is set first and the subclass fields after it; onViewCreated reads the
    // subclass designToken, so that value decides the screen's typeface.
    BaseFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    injectLocaleUtil(instance, localeUtilProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    // Calls this class's static helper, which writes RegionSelectFragment.designToken rather than
    // the base field, even though BaseFragment_MembersInjector has a method with the same name.
    injectDesignToken(instance, designTokenProvider2.get());
    injectAdobeEventServiceListener(instance, adobeEventServiceListenerProvider.get());
  }

  // Each helper assigns its field directly, so these fields must stay visible to this package; the
  // annotation names the field that a helper fills.
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.regionselect.RegionSelectFragment.localeUtil")
  public static void injectLocaleUtil(RegionSelectFragment instance, LocaleUtil localeUtil) {
    instance.localeUtil = localeUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.regionselect.RegionSelectFragment.generalPreferences")
  public static void injectGeneralPreferences(RegionSelectFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.regionselect.RegionSelectFragment.localeManager")
  public static void injectLocaleManager(RegionSelectFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.regionselect.RegionSelectFragment.adobeEventServiceListener")
  public static void injectAdobeEventServiceListener(RegionSelectFragment instance,
      AdobeEventServiceListener adobeEventServiceListener) {
    instance.adobeEventServiceListener = adobeEventServiceListener;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.regionselect.RegionSelectFragment.designToken")
  public static void injectDesignToken(RegionSelectFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
