/*
 * Shows a camera screen for scanning a shop card, with a fallback to manual entry.
 * DmcScanShopCardScreenComponent checks or requests camera permission, turns the configured
 * timeout into milliseconds and passes both down to CameraView. CameraView keeps three flags: the
 * card was scanned, the camera started, and the timeout expired. It picks a side-by-side or
 * stacked layout. Both layouts compose the preview only after permission is granted, and they
 * share one bounds state between preview and overlay. A scan sets cardScanned, vibrates and hands
 * the number to the caller one second later on the main thread.
 */
package com.eldalix.app.dmc.presentation.component.scanshopcard

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.model.WalletSettingsRemoteConfigData
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.util.isMobileLandscape
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the scan timeout and decides the error state for the layouts. The timer counts only while
 * the camera is running, no card has been scanned and no error is showing.
 */
@Suppress("FunctionNaming", "LongParameterList")
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun CameraView(
    onScanShopCardSuccess: (shopCardNumber: String) -> Unit,
    onEnterManuallyClick: () -> Unit,
    translatedStrings: DigitalWalletStringTranslations,
    scanTimeout: Long,
    navController: NavController,
    headerStateL2: MutableState<HeaderStateEnum>,
    permissionState: MutableState<Boolean>,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    dmcAnalyticsManager: DMCAnalyticsManager,
) {
    val context = LocalContext.current
    val cardScanned = remember { mutableStateOf(false) }
    val vibrator = remember {
        // The vibrator may be null when the service or default vibrator is unavailable, so every
        // vibrate call here and in doVibrateAndFireScanEvent uses a null-safe call.
        context.getSystemService(VibratorManager::class.java)?.defaultVibrator
    }
    val showUnableToScanError = remember { mutableStateOf(false) }
    val cameraStarted = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Clearing the error on ON_STOP makes the condition below true again after the user comes
    // back, so a new full-length timer starts instead of the old error staying on screen.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP) {
                    showUnableToScanError.value = false
                }
            }

        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // The LaunchedEffect exists only while this condition holds. If a scan succeeds or the error
    // appears, it leaves composition and its delay is cancelled. When the condition holds again, a
    // new effect restarts the delay from zero. Example: scanTimeout 10000 with the camera running
    // and no scan shows the error after 10 s.
    if (cameraStarted.value && !cardScanned.value && !showUnableToScanError.value) {
        LaunchedEffect(Unit) {
            delay(scanTimeout)
            vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATION_DURATION_MILLIS, -1))
            showUnableToScanError.value = true
        }
    }
    // Starts null, and this one state holder is passed to both CameraPreviewWithScanner and
    // CardScannerOverlay in either layout.
    val overlayBounds = remember { mutableStateOf<Rect?>(null) }

    // The timeout error is shown only if no card has been scanned; a successful scan also
    // cancels the timer.
    val showError = showUnableToScanError.value && !cardScanned.value
    // Landscape phones get the preview and the bottom panel side by side; every other case stacks
    // them.
    if (isMobileLandscape()) {
        ContentHorizontally(
            permissionState = permissionState,
            cardScanned = cardScanned,
            onScanShopCardSuccess = onScanShopCardSuccess,
            onEnterManuallyClick = onEnterManuallyClick,
            translatedStrings = translatedStrings,
            vibrator = vibrator,
            showError = showError,
            dmcWalletViewModel = dmcWalletViewModel,
            overlayBounds = overlayBounds,
            dmcAnalyticsManager = dmcAnalyticsManager,
        ) {
            // The timeout starts counting when the preview reports that the camera started, not
            // when the screen opens.
            cameraStarted.value = true
        }
    } else {
        ContentVertically(
            permissionState = permissionState,
            cardScanned = cardScanned,
            onScanShopCardSuccess = onScanShopCardSuccess,
            onEnterManuallyClick = onEnterManuallyClick,
            translatedStrings = translatedStrings,
            vibrator = vibrator,
            showError = showError,
            dmcWalletViewModel = dmcWalletViewModel,
            overlayBounds = overlayBounds,
            dmcAnalyticsManager = dmcAnalyticsManager,
        ) {
            cameraStarted.value = true
        }
    }
}

/**
 * Splits the width evenly, preview box on the left and bottom panel on the right, each weighted 1f
 * at full height.
 */
@Suppress("FunctionNaming", "LongMethod", "LongParameterList")
@Composable
fun ContentHorizontally(
    permissionState: MutableState<Boolean>,
    cardScanned: MutableState<Boolean>,
    onScanShopCardSuccess: (shopCardNumber: String) -> Unit,
    onEnterManuallyClick: () -> Unit,
    translatedStrings: DigitalWalletStringTranslations,
    vibrator: Vibrator?,
    showError: Boolean,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    overlayBounds: MutableState<Rect?>,
    dmcAnalyticsManager: DMCAnalyticsManager,
    onCameraStarted: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The preview is composed only with permission granted. The overlay below is always
            // composed and gets the same permission state.
            if (permissionState.value) {
                CameraPreviewWithScanner(
                    permissionState = permissionState,
                    onCameraStarted = onCameraStarted,
                    overlayBounds = overlayBounds,
                ) { shopCardNumber ->
                    cardScanned.value = true
                    // cardScanned is set before vibrating, so on the next recomposition CameraView
                    // drops its timer and showError turns false.
                    doVibrateAndFireScanEvent(vibrator, onScanShopCardSuccess, shopCardNumber)
                }
            }
            CardScannerOverlay(
                permissionState = permissionState,
                overlayBounds = overlayBounds,
            )
        }
        // The panel gets the scanned flag and the combined error flag, so it can show the success,
        // failure or idle state.
        ScanShopCardBottomView(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            onEnterManuallyClick = onEnterManuallyClick,
            translatedStrings = translatedStrings,
            cardScanned = cardScanned,
            unableToScan = showError,
            dmcWalletViewModel = dmcWalletViewModel,
            dmcAnalyticsManager = dmcAnalyticsManager,
        )
    }
}

/**
 * Stacks the preview above the bottom panel and shares the height between them.
 */
@Suppress("FunctionNaming", "LongMethod", "LongParameterList")
@Composable
fun ContentVertically(
    permissionState: MutableState<Boolean>,
    cardScanned: MutableState<Boolean>,
    onScanShopCardSuccess: (shopCardNumber: String) -> Unit,
    onEnterManuallyClick: () -> Unit,
    translatedStrings: DigitalWalletStringTranslations,
    vibrator: Vibrator?,
    showError: Boolean,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    overlayBounds: MutableState<Rect?>,
    dmcAnalyticsManager: DMCAnalyticsManager,
    onCameraStarted: () -> Unit,
) {
    // The preview box is weighted 1f while the panel wraps its content. The panel keeps its
    // natural height and the preview fills the rest.
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            if (permissionState.value) {
                CameraPreviewWithScanner(
                    permissionState = permissionState,
                    onCameraStarted = onCameraStarted,
                    overlayBounds = overlayBounds,
                ) { shopCardNumber ->
                    cardScanned.value = true
                    doVibrateAndFireScanEvent(vibrator, onScanShopCardSuccess, shopCardNumber)
                }
            }
            CardScannerOverlay(
                permissionState = permissionState,
                overlayBounds = overlayBounds,
            )
        }

        ScanShopCardBottomView(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onEnterManuallyClick = onEnterManuallyClick,
            translatedStrings = translatedStrings,
            cardScanned = cardScanned,
            unableToScan = showError,
            dmcWalletViewModel = dmcWalletViewModel,
            dmcAnalyticsManager = dmcAnalyticsManager,
        )
    }
}

/**
 * Entry point of the screen. It owns the camera permission state, collects translations from the
 * view model and derives the scan timeout before composing CameraView.
 */
@Suppress("FunctionNaming", "LongMethod", "LongParameterList")
@Composable
fun DmcScanShopCardScreenComponent(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    navController: NavController,
    onEnterManuallyClick: () -> Unit,
    onScanShopCardSuccess: (shopCardNumber: String) -> Unit,
    activity: FragmentActivity?,
    dmcAnalyticsManager: DMCAnalyticsManager,
) {
    val context = LocalContext.current
    // rememberSaveable keeps the flag across configuration changes. The resume check below still
    // re-syncs it with the real permission.
    val permissionState = rememberSaveable { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // A denial from the system prompt leaves the screen through navigateUp. A grant flips
    // permissionState, which composes the preview.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted ->
            permissionState.value = isGranted
            if (isGranted.not()) {
                navigateUp(navController)
            }
        }
    val headerState = remember { mutableStateOf(HeaderStateEnum.L3) }
    val translations by dmcWalletViewModel.digitalWalletTranslations.collectAsState()
    // repeatOnLifecycle runs the block each time the screen reaches RESUMED. A permission granted
    // in system settings while away therefore shows the preview on return.
    LaunchedEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            permissionState.value =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED
        }
    }
    // One-time startup check. Without permission, the system prompt is used only when
    // isFreshInstall reports true; every later entry goes to showSettingsDialog. isFreshInstall
    // stores a version as a side effect, so the prompt path is taken only while no version has
    // been stored.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (isFreshInstall(context)) {
                launcher.launch(Manifest.permission.CAMERA)
            } else {
                showSettingsDialog(activity, navController)
            }
        } else {
            permissionState.value = true
        }
    }

    val config: WalletSettingsRemoteConfigData? = dmcWalletViewModel.dmWalletSettingsListConfig.value
    // Converts the configured seconds to milliseconds, defaulting to 10 when the config or its
    // value is null. Example: 5 gives 5000 ms, and null gives 10000 ms.
    val scanTimeout = ((config?.scanTimeout ?: 10) * 1000).toLong()
    CameraView(
        onScanShopCardSuccess = onScanShopCardSuccess,
        onEnterManuallyClick = onEnterManuallyClick,
        translatedStrings = translations,
        scanTimeout = scanTimeout,
        navController = navController,
        headerStateL2 = headerState,
        permissionState = permissionState,
        dmcWalletViewModel = dmcWalletViewModel,
        dmcAnalyticsManager = dmcAnalyticsManager,
    )
}

/**
 * Gives haptic feedback at once and delays the caller's callback by SUCCESS_MSG_DURATION_MILLIS.
 * The success state set before this call stays visible for that second.
 */
fun doVibrateAndFireScanEvent(
    vibrator: Vibrator?,
    onScanShopCardSuccess: (shopCardNumber: String) -> Unit,
    shopCardNumber: String,
) {
    // With a null vibrator the vibration is skipped, but the callback is still posted.
    vibrator?.vibrate(
        VibrationEffect.createOneShot(
            VIBRATION_DURATION_MILLIS,
            VibrationEffect.DEFAULT_AMPLITUDE,
        ),
    )
    // Posting to the main looper runs the callback on the main thread after the delay, whatever
    // thread called this function.
    Handler(Looper.getMainLooper()).postDelayed(
        {
            onScanShopCardSuccess(shopCardNumber)
        },
        SUCCESS_MSG_DURATION_MILLIS,
    )
}

// Returns true only when no app version has been stored yet, storing the current one in that case.
fun isFreshInstall(context: Context): Boolean {
    // MODE_PRIVATE keeps the preference file readable only by this app.
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val lastAppVersion = prefs.getString(KEY_LAST_APP_VERSION, null)
    val currentAppVersion =
        context.packageManager
            .getPackageInfo(context.packageName, 0)
            .versionName

    // Any stored value counts as not fresh; the current version is only written, never compared. A
    // later app update therefore does not bring back the permission prompt.
    return if (lastAppVersion == null) {
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // second call in the same process already returns false.
        prefs
            .edit()
            .putString(KEY_LAST_APP_VERSION, currentAppVersion)
            .apply()
        true
    } else {
        false
    }
}

/**
 * Shared by the timeout vibration in CameraView and the success vibration in
 * doVibrateAndFireScanEvent.
 */
private const val VIBRATION_DURATION_MILLIS = 300L
/**
 * Delay between the success vibration and delivery of the scanned number to the caller.
 */
private const val SUCCESS_MSG_DURATION_MILLIS = 1000L
/**
 * Preference file that holds only the last stored app version used by isFreshInstall.
 */
private const val PREFS_NAME = "costco_scan_shop_card_prefs"
private const val KEY_LAST_APP_VERSION = "last_app_version"
