/*
 * Fills the six injectable fields of MembershipCardFragment from Dagger providers supplied at
 * construction. injectMembers resolves each provider once per call, in a fixed order, and hands
 * the value to a matching static setter that writes one field on the fragment. All six fields are
 * declared on MembershipCardFragment itself, so no base-class injector is involved. The setters
 * are public and static, so a single field can be assigned without running the full injection.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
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
public final class MembershipCardFragment_MembersInjector implements MembersInjector<MembershipCardFragment> {
  // Held unresolved; the provider's scope decides whether every fragment shares one locale
  // manager.
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<MembershipManager> membershipManagerProvider;

  private final Provider<MembershipCardUtil> membershipCardUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  // The provider and setter spell the name memberShipRepository to match the fragment's field of
  // that name.
  private final Provider<MembershipRepository> memberShipRepositoryProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  // Only stores the providers. Nothing is fetched until injectMembers runs.
  public MembershipCardFragment_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<MembershipManager> membershipManagerProvider,
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<MembershipRepository> memberShipRepositoryProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.membershipManagerProvider = membershipManagerProvider;
    this.membershipCardUtilProvider = membershipCardUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.memberShipRepositoryProvider = memberShipRepositoryProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  // Returns a new injector each call. Its six positional parameters must follow the constructor's
  // order.
  public static MembersInjector<MembershipCardFragment> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<MembershipManager> membershipManagerProvider,
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<MembershipRepository> memberShipRepositoryProvider,
      Provider<SystemUtil> systemUtilProvider) {
    return new MembershipCardFragment_MembersInjector(localeManagerProvider, membershipManagerProvider, membershipCardUtilProvider, permissionUtilProvider, memberShipRepositoryProvider, systemUtilProvider);
  }

  @Override
  public void injectMembers(MembershipCardFragment instance) {
    // Fields are written one by one in this order. Any provider that throws leaves the later
    // fields unset on the fragment.
    injectLocaleManager(instance, localeManagerProvider.get());
    injectMembershipManager(instance, membershipManagerProvider.get());
    injectMembershipCardUtil(instance, membershipCardUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectMemberShipRepository(instance, memberShipRepositoryProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
  }

  // The annotation records which fragment field this setter writes. The direct assignment needs
  // the field to be non-private and visible to this package.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment.localeManager")
  public static void injectLocaleManager(MembershipCardFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment.membershipManager")
  public static void injectMembershipManager(MembershipCardFragment instance,
      MembershipManager membershipManager) {
    instance.membershipManager = membershipManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment.membershipCardUtil")
  public static void injectMembershipCardUtil(MembershipCardFragment instance,
      MembershipCardUtil membershipCardUtil) {
    instance.membershipCardUtil = membershipCardUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment.permissionUtil")
  public static void injectPermissionUtil(MembershipCardFragment instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  // Assigns the repository to the fragment's memberShipRepository field, overwriting any earlier
  // value.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment.memberShipRepository")
  public static void injectMemberShipRepository(MembershipCardFragment instance,
      MembershipRepository memberShipRepository) {
    instance.memberShipRepository = memberShipRepository;
  }

  // The last field written during injectMembers.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment.systemUtil")
  public static void injectSystemUtil(MembershipCardFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }
}
