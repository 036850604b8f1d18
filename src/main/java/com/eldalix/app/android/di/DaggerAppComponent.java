/*
 * Builds the app's object graph by hand. The Builder takes the Application, and build() runs
 * initialize() to create providers in dependency order. inject() then hands the application a
 * dispatching injector keyed by activity class, which creates a subcomponent for each
 * MembershipCardActivity. That subcomponent supplies the activity's fragment injector and the
 * shared view-model factory, and its nested fragment subcomponents reach outer providers through
 * their enclosing instances. The repository and the view-model factory are wrapped in DoubleCheck,
 * so each is built once per component, while the two view-model providers are left unscoped.
 */
package com.eldalix.app.android.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.CostcoApplication_MembersInjector;
import com.eldalix.app.android.data.source.MemberShipRepository;
import com.eldalix.app.android.data.source.MemberShipRepository_Factory;
import com.eldalix.app.android.ui.digitalmembership.LicenseViewModel;
import com.eldalix.app.android.ui.digitalmembership.LicenseViewModel_Factory;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardActivity;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardActivity_MembersInjector;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardBackFragment;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardBackFragment_MembersInjector;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardViewModel;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardViewModel_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;
  private Provider<MemberShipRepository> memberShipRepositoryProvider;
  private Provider<MembershipCardViewModel> membershipCardViewModelProvider;
  private Provider<LicenseViewModel> licenseViewModelProvider;
  /**
   * Maps each view-model class to its provider; it is the only input to the view-model factory, so
   * a class missing here cannot be produced by that factory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;
  private Provider<CostcoViewModelFactory> costcoViewModelFactoryProvider;
  /**
   * Each get() returns a new builder, so each activity gets its own subcomponent; this same
   * provider is registered both in the application-level map and in the activity subcomponent's
   * map.
   */
  private Provider<MainActivityModule_ContributeMembershipCardActivity.MembershipCardActivitySubcomponent.Builder>
      membershipCardActivitySubcomponentBuilderProvider;

  /**
   * Only Builder.build() calls this, and only after checking that the application is non-null.
   */
  private DaggerAppComponent(Application applicationParam) {
    initialize(applicationParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Single-entry map, so the activity injector can resolve only MembershipCardActivity. The raw
   * Provider cast is needed because the builder type is not generically a
   * Provider<AndroidInjector.Factory<?>>, although the builder extends AndroidInjector.Builder,
   * which implements AndroidInjector.Factory.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MembershipCardActivity.class, (Provider) membershipCardActivitySubcomponentBuilderProvider);
  }

  /**
   * Creates a new dispatching injector on every call from the class-keyed map plus an empty second
   * map.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Order matters because each create call receives providers built on earlier lines. The
   * repository needs applicationProvider, both view models need the repository provider, and the
   * map needs both view-model providers; reordering would pass null fields into those factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    this.membershipCardActivitySubcomponentBuilderProvider = new Provider<MainActivityModule_ContributeMembershipCardActivity.MembershipCardActivitySubcomponent.Builder>() {
      @Override
      public MainActivityModule_ContributeMembershipCardActivity.MembershipCardActivitySubcomponent.Builder get() {
        return new MembershipCardActivitySubcomponentBuilder();
      }
    };
    // InstanceFactory returns the same Application object on every get().
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck keeps the first repository it builds, so both view models share one repository
    // instance.
    this.memberShipRepositoryProvider = DoubleCheck.provider(MemberShipRepository_Factory.create(applicationProvider));
    this.membershipCardViewModelProvider = MembershipCardViewModel_Factory.create(memberShipRepositoryProvider);
    this.licenseViewModelProvider = LicenseViewModel_Factory.create(memberShipRepositoryProvider);
    // The capacity of 2 matches the two put calls; the keys are the classes the view-model factory
    // looks up.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MembershipCardViewModel.class, (Provider) membershipCardViewModelProvider).put(LicenseViewModel.class, (Provider) licenseViewModelProvider).build();
    // Scoped with DoubleCheck, so the activity and the back fragment both receive this one factory
    // instance.
    this.costcoViewModelFactoryProvider = DoubleCheck.provider(CostcoViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(CostcoApplication application) {
    injectCostcoApplication(application);
  }

  @CanIgnoreReturnValue
  private CostcoApplication injectCostcoApplication(CostcoApplication instance) {
    CostcoApplication_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Seed-then-build contract: seedInstance throws NullPointerException on null, and build() throws
   * IllegalStateException if no activity was seeded.
   */
  private final class MembershipCardActivitySubcomponentBuilder extends MainActivityModule_ContributeMembershipCardActivity.MembershipCardActivitySubcomponent.Builder {
    private MembershipCardActivity seedInstance;

    @Override
    public void seedInstance(MembershipCardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public MainActivityModule_ContributeMembershipCardActivity.MembershipCardActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MembershipCardActivity.class);
      return new MembershipCardActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * As a non-static inner class, it reads the activity builder provider and the scoped view-model
   * factory provider from the enclosing component.
   */
  private final class MembershipCardActivitySubcomponentImpl implements MainActivityModule_ContributeMembershipCardActivity.MembershipCardActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeMembershipCardFragment.MembershipCardFragmentSubcomponent.Builder>
        membershipCardFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMembershipCardBackFragment.MembershipCardBackFragmentSubcomponent.Builder>
        membershipCardBackFragmentSubcomponentBuilderProvider;

    private MembershipCardActivitySubcomponentImpl(MembershipCardActivity activity) {

      initialize(activity);

    }

    /**
     * The capacity of 3 matches the puts. The activity entry reuses the outer component's
     * provider, while the two fragment entries are this subcomponent's own builder providers.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3).put(MembershipCardActivity.class, (Provider) DaggerAppComponent.this.membershipCardActivitySubcomponentBuilderProvider).put(MembershipCardFragment.class, (Provider) membershipCardFragmentSubcomponentBuilderProvider).put(MembershipCardBackFragment.class, (Provider) membershipCardBackFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Builds a fresh fragment injector for androidx Fragment types on each call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MembershipCardActivity activity) {
      this.membershipCardFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeMembershipCardFragment.MembershipCardFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeMembershipCardFragment.MembershipCardFragmentSubcomponent.Builder get() {
          return new MembershipCardFragmentSubcomponentBuilder();
        }
      };
      this.membershipCardBackFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeMembershipCardBackFragment.MembershipCardBackFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeMembershipCardBackFragment.MembershipCardBackFragmentSubcomponent.Builder get() {
          return new MembershipCardBackFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(MembershipCardActivity activity) {
      injectMembershipCardActivity(activity);
    }

    @CanIgnoreReturnValue
    private MembershipCardActivity injectMembershipCardActivity(MembershipCardActivity instance) {
      MembershipCardActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      MembershipCardActivity_MembersInjector.injectViewModelFactory(instance, costcoViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * A null fragment fails at seedInstance; calling build() without a seed fails there.
     */
    private final class MembershipCardFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeMembershipCardFragment.MembershipCardFragmentSubcomponent.Builder {
      private MembershipCardFragment seedInstance;

      @Override
      public void seedInstance(MembershipCardFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_ContributeMembershipCardFragment.MembershipCardFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, MembershipCardFragment.class);
        return new MembershipCardFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Same seed-then-build checks as the other builders, for the back fragment.
     */
    private final class MembershipCardBackFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeMembershipCardBackFragment.MembershipCardBackFragmentSubcomponent.Builder {
      private MembershipCardBackFragment seedInstance;

      @Override
      public void seedInstance(MembershipCardBackFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_ContributeMembershipCardBackFragment.MembershipCardBackFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, MembershipCardBackFragment.class);
        return new MembershipCardBackFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class MembershipCardFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMembershipCardFragment.MembershipCardFragmentSubcomponent {
      private MembershipCardFragmentSubcomponentImpl(MembershipCardFragment fragment) {

      }


      @Override
      public void inject(MembershipCardFragment fragment) {

      }
    }

    /**
     * The back fragment receives only the view-model factory, which is the same scoped instance
     * the activity gets.
     */
    private final class MembershipCardBackFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMembershipCardBackFragment.MembershipCardBackFragmentSubcomponent {
      private MembershipCardBackFragmentSubcomponentImpl(MembershipCardBackFragment fragment) {

      }


      @Override
      public void inject(MembershipCardBackFragment fragment) {
        injectMembershipCardBackFragment(fragment);
      }

      @CanIgnoreReturnValue
      private MembershipCardBackFragment injectMembershipCardBackFragment(MembershipCardBackFragment instance) {
        MembershipCardBackFragment_MembersInjector.injectViewModelFactory(instance, costcoViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * application(null) throws NullPointerException, and build() throws IllegalStateException if
   * application was never set.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
