/*
 * Application object that runs one-time startup and tracks whether the process is in the
 * foreground or background. Hilt fills the injected fields inside super.onCreate. After that,
 * onCreate runs the AppInitializer, registers activity callbacks, plants the crash-reporting log
 * tree, removes an old coupons database and subscribes to process lifecycle events. Those events
 * drive onStateChanged, which records when the app went to the background. On a resume more than
 * 50 minutes later it restarts the content sync, and when live updates are off it re-initializes
 * the configuration first. The class also supplies Coil's ImageLoader, with an OkHttp disk cache
 * sized from the cache volume.
 */
package com.eldalix.app.android;

import android.app.Application;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.decode.ImageDecoderDecoder;
import coil.decode.SvgDecoder;
import coil.request.CachePolicy;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.exception.ExceptionReportingTree;
import com.eldalix.app.android.ui.base.ActivityLifecycleHandler;
import com.eldalix.app.android.ui.main.SyncContentstackManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.ContentDebugger;
import com.eldalix.app.android.util.TraceUtil;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.time.TimeManager;
import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.util.biometric.BiometricUtil;
import com.eldalix.app.util.logfile.LogFile;
import com.eldalix.app.util.logfile.LogFileConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.widget.utils.FontMap;

import dagger.hilt.android.HiltAndroidApp;

import java.io.File;
import java.util.Objects;

import javax.inject.Inject;

import kotlinx.serialization.json.Json;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

@HiltAndroidApp(Application.class)
public class CostcoApplication extends Hilt_CostcoApplication implements LifecycleEventObserver, ImageLoaderFactory {
    // Hilt injects these fields in this order (the order of the first commit's CostcoApplication_MembersInjector):
    // DBFlow's FlowManager is set up before the managers whose constructors read the database.
    @Inject
    FirebaseEnvironmentController firebaseEnvironmentController;
    @Inject
    TimeManager timeManager;
    @Inject
    FontMap fontMap;
    @Inject
    FlowManager flowManager;
    @Inject
    FlowLog flowLog;
    @Inject
    ShoppingListManager shoppingListManager;
    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    LocaleManager localeManager;
    @Inject
    BiometricUtil biometricUtil;
    @Inject
    ConfigManager configManager;
    @Inject
    VolleyManager volleyManager;
    @Inject
    WarehouseManager warehouseManager;
    @Inject
    TraceUtil traceUtil;
    @Inject
    PermissionUtil permissionUtil;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    ActivityLifecycleHandler activityLifecycleHandler;
    @Inject
    FeatureHighlightsManager featureHighlightsManager;
    @Inject
    CostcoFirebaseManager firebaseManager;
    @Inject
    ExceptionReportingTree exceptionReportingTree;
    @Inject
    Configuration configuration;
    @Inject
    Logger logger;
    @Inject
    DataStorePrefManager dataStorePrefManager;
    @Inject
    Json json;
    @Inject
    SyncContentstackManager syncContentstackManager;
    @Inject
    FeatureFlag featureFlag;
    @Inject
    Analytics analytics;
    @Inject
    LogFileConfig logFileConfig;
    @Inject
    ContentDebugger contentDebugger;
    @Inject
    AppInitializer appInitializer;

    /**
     * Starts at LAUNCH, and the resume checks act only on BACKGROUND, so the first resume after
     * launch just moves the state to FOREGROUND without any refresh.
     */
    public AppState appState = AppState.APP_STATE_LAUNCH;
    private static final String TAG = CostcoApplication.class.getSimpleName();

    private static final String COUPONS_DB = "CouponsDB";
    /**
     * Null until onCreate begins; afterwards it points at the process's single Application object.
     */
    private static CostcoApplication instance;

    /**
     * The older screens' static form: set when onCreate starts.
     */
    public static CostcoApplication getInstance() {
        return instance;
    }
    /**
     * Only ON_STOP writes this, in the same step that sets BACKGROUND, so within this class the
     * initial 0 is never used in the elapsed-time check.
     */
    private Long goToBackgroundMillis = 0L;
    /**
     * 50 × 60 × 1000 = 3,000,000 ms; the checks use a strict greater-than, so a background stay of
     * exactly 3,000,000 ms does not trigger a refresh.
     */
    private final Long TIME_50_MINUTES_MILLIS = 50 * 60 * 1000L;

    /**
     * Looks the file up first, so a missing database is skipped rather than passed to
     * deleteDatabase.
     */
    private void deleteDBFileIfExists(@NonNull final String dbName) {
        final File dbCouponsFile = getDatabasePath(dbName);
        if (dbCouponsFile != null && dbCouponsFile.exists()) {
            deleteDatabase(dbName);
        }
    }

    /**
     * Builds the User-Agent value from the BUILD_NUMBER environment variable and the SDK level;
     * for example, build number 512 on API 34 yields text ending in /512(Android 34.0).
     */
    private String getAppInfo() {
        String buildNumber = System.getenv("BUILD_NUMBER");
        int apiLevel = Build.VERSION.SDK_INT;

        return String.format("Costco-Android/%s(Android %s.0)", buildNumber, apiLevel);
    }

    private void setupActivityLifecycleHandler() {
        registerActivityLifecycleCallbacks(activityLifecycleHandler);
    }

    /**
     * Failures are logged at debug level and startup continues; Objects.toString falls back to the
     * exception's toString when it has no localized message.
     */
    private void setupConfiguration() {
        try {
            configuration.initialize();
        } catch (Exception e) {
            logger.debug(TAG, Objects.toString(e.getLocalizedMessage(), e.toString()));
        }
    }

    private void setupContentstackSync() {
        syncContentstackManager.initSdUiContentstack();
    }

    /**
     * Planted after appInitializer.initialize in onCreate, so Timber calls made during
     * initialization do not reach this tree.
     */
    private void setupCrashReporting() {
        Timber.plant(exceptionReportingTree);
    }

    /**
     * Any exception from log-file setup is swallowed so a log-file problem cannot stop onCreate.
     */
    private void setupLogFile() {
        try {
            LogFile logFileInstance = LogFile.INSTANCE;
            logFileInstance.init(logFileConfig);
        } catch (Exception ignored) {
        }
    }

    private void setupWebContentsDebugging() {
        contentDebugger.setEnabled(false);
    }

    @NonNull
    @Override
    public ImageLoader newImageLoader() {
        long coilDiskCacheMax = 262_144_000L;
        long coilDiskCacheMin = 10_485_760L;
        // getTotalSpace is the size of the whole volume holding the cache directory, not its free
        // space. Example: a 64,000,000,000-byte volume gives 3,200,000,000, clamped down to
        // 262,144,000 (250 MiB); a 100,000,000-byte volume gives 5,000,000, raised to 10,485,760
        // (10 MiB).
        long totalStorage = getCacheDir().getTotalSpace();
        double calculatedCache = (double) totalStorage * 0.05;

        // 5% of the cache volume, clamped between the min and max sizes
        long coilDiskCacheSize = Math.max(coilDiskCacheMin, Math.min((long) calculatedCache, coilDiskCacheMax));

        // Starts from an empty registry and adds two decoders, one backed by the platform
        // ImageDecoder and one for SVG.
        ComponentRegistry componentRegistry = new ComponentRegistry()
                .newBuilder()
                .add(new ImageDecoderDecoder.Factory())
                .add(new SvgDecoder.Factory())
                .build();

        // header() replaces any User-Agent already on the request, so every image request carries
        // getAppInfo(); the OkHttp cache lives in the app cache directory with the size computed
        // above.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request oldRequest = chain.request();
                    Request newRequest = oldRequest.newBuilder()
                            .header("User-Agent", getAppInfo())
                            .build();

                    return chain.proceed(newRequest);
                })
                .cache(new Cache(getCacheDir(), coilDiskCacheSize))
                .build();

        // respectCacheHeaders(false) makes Coil's caching ignore the servers' cache-control
        // headers, so images are stored even when a response asks not to cache.
        return new ImageLoader.Builder(this)
                .respectCacheHeaders(false)
                .components(componentRegistry)
                .okHttpClient(okHttpClient)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build();
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        localeManager.setDeviceLocale();
        traceUtil.traceConfigurationChange(newConfig.orientation);
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so getInstance already returns this object while Hilt injects
        // the fields inside that call; every injected field is null until it returns, which is why
        // appInitializer is used only afterwards.
        instance = this;
        super.onCreate();

        appInitializer.initialize();
        setupWebContentsDebugging();
        setupActivityLifecycleHandler();
        setupCrashReporting();
        // Runs on every launch; once the file is gone, the existence check turns this into a
        // no-op.
        deleteDBFileIfExists(COUPONS_DB);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        setupLogFile();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Example: ON_STOP at t = 1,000,000 ms stores that time; ON_RESUME at t = 4,000,001 ms
        // sees 3,000,001 > 3,000,000 and refreshes, while a resume at t = 3,500,000 ms only sets
        // FOREGROUND.
        if (event == Lifecycle.Event.ON_STOP) {
            updateAppState(AppState.APP_STATE_BACKGROUND);
            goToBackgroundMillis = System.currentTimeMillis();
        }

        // Read on every event, so the branch taken depends on the live-updates setting at the
        // moment of the resume, not at the moment of the stop.
        if (configuration.areLiveUpdatesOn()) {
            if (event == Lifecycle.Event.ON_RESUME) {

                // set up Contentstack sync after 50 minutes of "background".
                if (appState == AppState.APP_STATE_BACKGROUND) {
                    if (System.currentTimeMillis() - goToBackgroundMillis > TIME_50_MINUTES_MILLIS) {
                        setupContentstackSync();
                    }
                }

                updateAppState(AppState.APP_STATE_FOREGROUND);
            }
        } else {
            if (event == Lifecycle.Event.ON_RESUME) {
                if (appState == AppState.APP_STATE_BACKGROUND) {
                    if (System.currentTimeMillis() - goToBackgroundMillis > TIME_50_MINUTES_MILLIS) {
                        // Configuration is re-initialized first, and a failure there is only
                        // logged, so the sync still runs.
                        setupConfiguration();
                        setupContentstackSync();
                    }
                }

                updateAppState(AppState.APP_STATE_FOREGROUND);
            }
        }
    }

    /**
     * Keeps the field and the persisted value in step; the store receives the title, so BACKGROUND
     * is saved as "Background".
     */
    public void updateAppState(AppState state) {
        appState = state;
        dataStorePrefManager.setAppState(state.getTitle());
    }

    public enum AppState {
        APP_STATE_LAUNCH("Launching"),
        APP_STATE_FOREGROUND("Foreground"),
        APP_STATE_BACKGROUND("Background"),
        APP_STATE_KILLED("Killed");

        private final String title;

        AppState(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
