/*
 * Fills the injectable fields of MainMembershipCardFragment from seven Dagger providers. The
 * constructor stores the providers without resolving them. Each injectMembers call asks every
 * provider for a value and passes it to a static setter that assigns one field on the fragment.
 * The analytics manager field belongs to the base tab fragment, so it is set through
 * BaseTabFragment_MembersInjector instead of a setter in this class. The static setters can also
 * be called on their own to set a single field.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseTabFragment_MembersInjector;
import com.eldalix.app.android.util.AccessibilityUtil;
import com.eldalix.app.android.util.AnimUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class MainMembershipCardFragment_MembersInjector implements MembersInjector<MainMembershipCardFragment> {
  // Resolved only inside injectMembers. The provider's own scope decides whether two fragments
  // receive the same analytics manager.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MembershipCardUtil> membershipCardUtilProvider;

  private final Provider<MembershipManager> membershipManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<AnimUtil> animUtilProvider;

  private final Provider<AccessibilityUtil> accessibilityUtilProvider;

  // Only stores the seven providers and resolves nothing, so building the injector does not yet
  // touch any fragment.
  public MainMembershipCardFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<MembershipManager> membershipManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<AnimUtil> animUtilProvider,
      Provider<AccessibilityUtil> accessibilityUtilProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.membershipCardUtilProvider = membershipCardUtilProvider;
    this.membershipManagerProvider = membershipManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.animUtilProvider = animUtilProvider;
    this.accessibilityUtilProvider = accessibilityUtilProvider;
  }

  // Returns a new injector on every call. The parameters are positional and must follow the
  // constructor's order.
  public static MembersInjector<MainMembershipCardFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<MembershipManager> membershipManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<AnimUtil> animUtilProvider,
      Provider<AccessibilityUtil> accessibilityUtilProvider) {
    return new MainMembershipCardFragment_MembersInjector(analyticsManagerProvider, membershipCardUtilProvider, membershipManagerProvider, generalPreferencesProvider, systemUtilProvider, animUtilProvider, accessibilityUtilProvider);
  }

  @Override
  public void injectMembers(MainMembershipCardFragment instance) {
    // The inherited base-class field is assigned first, then the fragment's own fields. Each get()
    // may create a fresh object if its provider is unscoped.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMembershipCardUtil(instance, membershipCardUtilProvider.get());
    injectMembershipManager(instance, membershipManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
    injectAnimUtil(instance, animUtilProvider.get());
    injectAccessibilityUtil(instance, accessibilityUtilProvider.get());
  }

  // The annotation records the exact fragment field being written. Because the setter assigns the
  // field directly, that field must stay visible to this package and cannot be private.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MainMembershipCardFragment.membershipCardUtil")
  public static void injectMembershipCardUtil(MainMembershipCardFragment instance,
      MembershipCardUtil membershipCardUtil) {
    instance.membershipCardUtil = membershipCardUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MainMembershipCardFragment.membershipManager")
  public static void injectMembershipManager(MainMembershipCardFragment instance,
      MembershipManager membershipManager) {
    instance.membershipManager = membershipManager;
  }

  // Overwrites whatever preferences object the fragment already held. Calling injectMembers twice
  // replaces every field with the providers' newest values.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MainMembershipCardFragment.generalPreferences")
  public static void injectGeneralPreferences(MainMembershipCardFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MainMembershipCardFragment.systemUtil")
  public static void injectSystemUtil(MainMembershipCardFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MainMembershipCardFragment.animUtil")
  public static void injectAnimUtil(MainMembershipCardFragment instance, AnimUtil animUtil) {
    instance.animUtil = animUtil;
  }

  // The last field written in injectMembers. Until this runs, the fragment's accessibilityUtil is
  // still null.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MainMembershipCardFragment.accessibilityUtil")
  public static void injectAccessibilityUtil(MainMembershipCardFragment instance,
      AccessibilityUtil accessibilityUtil) {
    instance.accessibilityUtil = accessibilityUtil;
  }
}
