/*
 * Maps each App Review interface to its Impl class in the application-wide component, fourteen
 * bindings in all, with no interface bound twice. The section grouping and method order are only
 * for readers. Dagger works out what each Impl needs from that class's own injection points, in
 * whatever order the methods appear. Some method names use a provide prefix and others a bind
 * prefix, and this makes no difference to Dagger.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.appreview.AppReviewConfigRepository;
import com.eldalix.app.android.data.appreview.AppReviewConfigRepositoryImpl;
import com.eldalix.app.android.data.appreview.AppReviewPromptRepository;
import com.eldalix.app.android.data.appreview.AppReviewPromptRepositoryImpl;
import com.eldalix.app.android.data.appreview.AppReviewPromptsConfigMapper;
import com.eldalix.app.android.data.appreview.AppReviewPromptsConfigMapperImpl;
import com.eldalix.app.android.data.appreview.AppReviewStorage;
import com.eldalix.app.android.data.appreview.AppReviewStorageImpl;
import com.eldalix.app.android.data.appreview.RemoteReviewConfigManager;
import com.eldalix.app.android.data.appreview.RemoteReviewConfigManagerImpl;
import com.eldalix.app.android.data.appreview.config.AppReviewConfig;
import com.eldalix.app.android.data.appreview.config.AppReviewConfigImpl;
import com.eldalix.app.android.data.appreview.points.ReviewPointsAggregator;
import com.eldalix.app.android.data.appreview.points.ReviewPointsAggregatorImpl;
import com.eldalix.app.android.data.appreview.targetuser.TargetUserDetector;
import com.eldalix.app.android.data.appreview.targetuser.TargetUserDetectorImpl;
import com.eldalix.app.android.data.appreview.targetuser.TargetUserStorage;
import com.eldalix.app.android.data.appreview.targetuser.TargetUserStorageImpl;
import com.eldalix.app.android.data.appreview.targetuser.TargetUserTypeParser;
import com.eldalix.app.android.data.appreview.targetuser.TargetUserTypeParserImpl;
import com.eldalix.app.android.data.appreview.useractivity.AppReviewPointsProcessor;
import com.eldalix.app.android.data.appreview.useractivity.AppReviewPointsProcessorImpl;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.ui.appreview.AppReviewControllerImpl;
import com.eldalix.app.android.ui.appreview.AppReviewPromptManager;
import com.eldalix.app.android.ui.appreview.AppReviewPromptManagerImpl;
import com.eldalix.app.android.ui.appreview.DebugMessageManager;
import com.eldalix.app.android.ui.appreview.DebugMessageManagerImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Hilt module for App Review feature dependencies.
 *
 * Provides all dependencies needed for the App Review feature including:
 * - Debug system components
 * - Repository and processor components
 */
@Module
@InstallIn(SingletonComponent.class)
public interface AppReviewModule {

  // ========== CORE COMPONENT BINDINGS ==========
  // Map interface types to their implementations for core services
  @Binds
  @NotNull
  AppReviewStorage provideAppReviewStorage(@NotNull AppReviewStorageImpl impl);

  @Binds
  @NotNull
  TargetUserStorage bindTargetUserStorage(@NotNull TargetUserStorageImpl impl);

  /**
   * AppReviewConfigRepository and AppReviewConfig, bound further down, are separate interfaces
   * with separate Impl classes, so injecting one never yields the other.
   */
  @Binds
  @NotNull
  AppReviewConfigRepository provideAppReviewConfigRepository(@NotNull AppReviewConfigRepositoryImpl impl);

  @Binds
  @NotNull
  AppReviewPromptsConfigMapper provideAppReviewPromptsConfigMapper(@NotNull AppReviewPromptsConfigMapperImpl impl);

  // ========== REVIEW PROCESSING COMPONENTS ==========
  // Services for target user detection and review processing
  @Binds
  @NotNull
  TargetUserDetector bindTargetUserDetector(@NotNull TargetUserDetectorImpl impl);

  @Binds
  @NotNull
  TargetUserTypeParser bindTargetUserTypeParser(@NotNull TargetUserTypeParserImpl impl);

  /**
   * The method name says ReviewPointsProcessor, but the bound type is AppReviewPointsProcessor
   * from the useractivity package, and injection sites must use that type.
   */
  @Binds
  @NotNull
  AppReviewPointsProcessor provideReviewPointsProcessor(@NotNull AppReviewPointsProcessorImpl impl);

  /**
   * ReviewPointsAggregator comes from the points package and is bound separately from the
   * processor above.
   */
  @Binds
  @NotNull
  ReviewPointsAggregator provideReviewPointsAggregator(@NotNull ReviewPointsAggregatorImpl impl);

  /**
   * Because it sits in SingletonComponent, RemoteReviewConfigManagerImpl can be reached from
   * anything in the app graph, including the UI managers below.
   */
  @Binds
  @NotNull
  RemoteReviewConfigManager bindRemoteReviewConfigManager(@NotNull RemoteReviewConfigManagerImpl impl);

  @Binds
  @NotNull
  AppReviewConfig bindAppReviewConfig(@NotNull AppReviewConfigImpl impl);

  // ========== UI MANAGER COMPONENTS ==========
  @Binds
  @NotNull
  AppReviewController provideAppReviewController(@NotNull AppReviewControllerImpl impl);

  /**
   * The dialog-level AppReviewPromptDialogManagerImpl is not bound here; it comes from its
   * assisted factory, because it needs a Context, a Fragment, a container id and a scope at
   * runtime.
   */
  @Binds
  @NotNull
  AppReviewPromptManager provideAppReviewPromptManager(@NotNull AppReviewPromptManagerImpl impl);

  /**
   * Nothing in this module restricts DebugMessageManager to particular builds, so it can be
   * injected wherever the module is installed.
   */
  @Binds
  @NotNull
  DebugMessageManager provideDebugMessageManager(@NotNull DebugMessageManagerImpl impl);

  // ========== REPOSITORY BINDINGS ==========
  @Binds
  @NotNull
  AppReviewPromptRepository provideAppReviewPromptRepository(@NotNull AppReviewPromptRepositoryImpl impl);
}
