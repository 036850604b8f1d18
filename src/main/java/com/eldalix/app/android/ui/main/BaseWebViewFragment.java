package com.eldalix.app.android.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.databinding.LayoutWebviewBinding;
import com.eldalix.app.android.di.WebViewFragmentHelperAssistedFactory;
import com.eldalix.app.android.ui.base.BaseTabFragment;
import com.eldalix.app.android.ui.clicktopay.ClickToPay;
import com.eldalix.app.android.ui.error.ErrorHandler;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.UriUtil;
import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemConfigManager;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.biometric.BiometricUtil;
import com.google.firebase.perf.FirebasePerformance;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

/**
 * Base of the web view screens (main, child, tab, pharmacy and plain web fragments). The subclass
 * inflates its own binding in {@link #onCreateViewBinding}; every such layout includes
 * layout_webview, whose views this class binds and hands to a {@link WebViewFragmentHelper}, which
 * sets up the web view, its clients, the offline view and the network listener. The fields below
 * are the ones BaseWebViewFragment_MembersInjector sets.
 */
@AndroidEntryPoint(BaseTabFragment.class)
public abstract class BaseWebViewFragment extends Hilt_BaseWebViewFragment {

    private static final String ARG_URL = "arg_url";
    private static final String APPLICATION_ID_HEADER = "ApplicationID";
    private static final String APPLICATION_ID = "com.eldalix.app.android 26.4.2";

    @Inject
    public UriUtil uriUtil;
    @Inject
    public LaunchUtil launchUtil;
    @Inject
    public LocaleManager localeManager;
    @Inject
    public PushNotificationManager pushNotificationManager;
    @Inject
    public GeneralPreferences generalPreferences;
    @Inject
    public DataStorePrefManager dataStorePrefManager;
    @Inject
    public DataStorePref dataStorePref;
    @Inject
    public SystemConfigManager systemConfigManager;
    @Inject
    public MembershipCardUtil membershipCardUtil;
    @Inject
    public BiometricUtil biometricUtil;
    @Inject
    public ConfigManager configManager;
    @Inject
    public KeyboardUtil keyboardUtil;
    @Inject
    public Store<GlobalAppState> store;
    @Inject
    public NetworkUtil networkUtil;
    @Inject
    public WebViewUtil webViewUtil;
    @Inject
    public ClickToPay clickToPay;
    @Inject
    public LocalBroadcastManager localBroadcastManager;
    @Inject
    public ErrorHandler errorHandler;
    @Inject
    public FirebasePerformance firebasePerformance;
    @Inject
    public WebViewFragmentHelperAssistedFactory webViewFragmentHelperAssistedFactory;
    @Inject
    public AccountsWebInterface accountsWebInterface;
    @Inject
    public BlankUtil blankUtil;
    @Inject
    public AdobeMcStateManager adobeMcStateManager;
    @Inject
    public TokenUtil tokenUtil;
    @Inject
    public PrintReceiptHelper printReceiptHelper;
    @Inject
    public Logger logger;
    @Inject
    public PermissionUtil permissionUtil;

    /** Set in onViewCreated; null before the view exists and after it is destroyed. */
    public WebViewFragmentHelper webViewFragmentHelper;

    private LayoutWebviewBinding commonLayoutBinding;
    private MainViewModel mainViewModel;
    private MainWebViewViewModel mainWebViewViewModel;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /** A URL asked for before the web view was set up; loaded once it is. */
    private String savedUrl;

    /** The subclass inflates its layout here; the layout must include layout_webview. */
    @NonNull
    protected abstract ViewBinding onCreateViewBinding(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container);

    /** Whether links such as same-day delivery open in a child fragment of this one. */
    public boolean hasChildFragmentContainer() {
        return false;
    }

    /** The container that child web views of this fragment are added to. */
    protected int getChildContainerId() {
        return R.id.main_webview_fragment_container;
    }

    /**
     * Query parameters added to each URL this fragment loads: the "queryParams" argument that
     * AncillaryServiceFragment.newInstance and TabWebViewFragment store, or none.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    protected Map<String, String> getQueryParams() {
        Bundle arguments = getArguments();
        return arguments == null ? null : (Map<String, String>) arguments.getSerializable("queryParams");
    }

    public void hideHeaderIfAvailable(@NonNull WebView view, @NonNull String url) {
    }

    public void setCardTransferTitle(@Nullable String url) {
    }

    public void updateCartCount() {
        if (getContext() != null) {
            getMainWebViewViewModel().updateCartCount(getContext());
        }
    }

    /** Hook run when the options menu is to be rebuilt; subclasses add their own work. */
    public void requestMenuRefresh() {
    }

    /** Hook run when the accessibility state changed; subclasses move the focus. */
    public void onReceiveAccessibilityUpdate() {
    }

    /** Reloads the page after the warehouse or delivery code changed. */
    protected void reloadAfterWarehouseSelection() {
        reloadWebPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (webViewFragmentHelper != null) {
                        webViewFragmentHelper.onActivityResult(result.getResultCode(), result.getData());
                    }
                });
        if (getArguments() != null && savedUrl == null) {
            savedUrl = getArguments().getString(ARG_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ViewBinding binding = onCreateViewBinding(inflater, container);
        commonLayoutBinding = LayoutWebviewBinding.bind(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webViewFragmentHelper = webViewFragmentHelperAssistedFactory.create(
                this,
                commonLayoutBinding,
                hasChildFragmentContainer(),
                getChildContainerId(),
                activityResultLauncher,
                () -> {
                    updateCartCount();
                    return Unit.INSTANCE;
                },
                () -> {
                    reloadAfterWarehouseSelection();
                    return Unit.INSTANCE;
                },
                url -> {
                    setCardTransferTitle(url);
                    return Unit.INSTANCE;
                },
                (webView, url) -> {
                    hideHeaderIfAvailable(webView, url);
                    return Unit.INSTANCE;
                },
                savedUrl,
                getQueryParams(),
                getViewLifecycleOwner(),
                accountsWebInterface,
                generalPreferences,
                dataStorePrefManager,
                adobeMcStateManager,
                tokenUtil,
                logger,
                printReceiptHelper);
        webViewFragmentHelper.setupWebView();
        webViewFragmentHelper.setupNetworkChangeListener();
        if (savedUrl != null && !savedUrl.isEmpty()) {
            navigateToUrl(savedUrl);
        }
        observeUrlChangesFromMainViewModel();
    }

    /** Follows the redirect and saved URL that the activity's view model publishes. */
    protected void observeUrlChangesFromMainViewModel() {
        getMainViewModel().getRedirect().observe(getViewLifecycleOwner(), afterRedirecting -> {
            if (afterRedirecting instanceof MainViewModel.Redirect.Url) {
                handleJavaScriptClick(((MainViewModel.Redirect.Url) afterRedirecting).getRedirectUrl());
            }
        });
        getMainViewModel().getSavedUrl().observe(getViewLifecycleOwner(), url -> {
            if (url == null) {
                return;
            }
            if (isWebViewInitialized()) {
                if (!url.trim().isEmpty()) {
                    commonLayoutBinding.webview.loadUrl(url);
                } else {
                    reloadWebPage();
                }
            } else {
                updateUrl(url);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webViewFragmentHelper != null) {
            webViewFragmentHelper.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        if (webViewFragmentHelper != null) {
            webViewFragmentHelper.onDestroy();
            webViewFragmentHelper = null;
        }
        super.onDestroyView();
    }

    @NonNull
    public LayoutWebviewBinding getCommonLayoutBinding() {
        return commonLayoutBinding;
    }

    @NonNull
    public WebViewFragmentHelper getWebViewFragmentHelper() {
        return webViewFragmentHelper;
    }

    @NonNull
    public MainViewModel getMainViewModel() {
        if (mainViewModel == null) {
            mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        }
        return mainViewModel;
    }

    @NonNull
    public MainWebViewViewModel getMainWebViewViewModel() {
        if (mainWebViewViewModel == null) {
            mainWebViewViewModel = new ViewModelProvider(this).get(MainWebViewViewModel.class);
        }
        return mainWebViewViewModel;
    }

    public UriUtil getUriUtil() {
        return uriUtil;
    }

    public LaunchUtil getLaunchUtil() {
        return launchUtil;
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }

    public KeyboardUtil getKeyboardUtil() {
        return keyboardUtil;
    }

    public WebViewUtil getWebViewUtil() {
        return webViewUtil;
    }

    public Logger getLogger() {
        return logger;
    }

    public DataStorePrefManager getDataStorePrefManager() {
        return dataStorePrefManager;
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        return localBroadcastManager;
    }

    /** Whether Hilt has set keyboardUtil yet (it is set in onAttach). */
    public boolean isKeyboardUtilInitialized() {
        return keyboardUtil != null;
    }

    public boolean isWebViewInitialized() {
        return webViewFragmentHelper != null;
    }

    /** Loads [url], or keeps it to load once the web view is set up. */
    public boolean navigateToUrl(@Nullable String url) {
        return navigateToUrl(url, null, false);
    }

    /** Loads [url] with the given query parameters. */
    public boolean navigateToUrl(@Nullable String url, @Nullable Map<String, String> queryParams) {
        return navigateToUrl(url, queryParams, false);
    }

    /**
     * Loads [url] in the web view with the given query parameters. Before the web view is set up
     * the URL is kept and loaded once it is.
     */
    public boolean navigateToUrl(@Nullable String url, @Nullable Map<String, String> queryParams,
            boolean isFromNativeHomepage) {
        if (webViewFragmentHelper == null) {
            updateUrl(url);
            return url != null;
        }
        return webViewFragmentHelper.navigateToUrl(url, queryParams, isFromNativeHomepage);
    }

    /** Keeps [url] as the page to open; loads it at once when the web view is set up. */
    public void updateUrl(@Nullable String url) {
        savedUrl = url;
        if (webViewFragmentHelper != null) {
            webViewFragmentHelper.setSavedUrl(url);
        }
    }

    public void setSavedUrl(@Nullable String url) {
        updateUrl(url);
    }

    @Nullable
    public String getSavedUrl() {
        return webViewFragmentHelper != null ? webViewFragmentHelper.getSavedUrl() : savedUrl;
    }

    /** A link that a page's script asked for: opened in this web view. */
    public void handleJavaScriptClick(@NonNull String url) {
        if (!url.isEmpty()) {
            navigateToUrl(url);
        }
    }

    public void reloadWebPage() {
        if (webViewFragmentHelper != null) {
            webViewFragmentHelper.reload();
        }
    }

    /** The headers that every page load of the app's web views carries. */
    @NonNull
    public Map<String, String> getWebViewHeaders() {
        Map<String, String> headers = new ArrayMap<>();
        headers.put(APPLICATION_ID_HEADER, APPLICATION_ID);
        return headers;
    }

    public void navigateToAccount() {
        if (webViewFragmentHelper != null) {
            webViewFragmentHelper.navigateToAccount();
        }
    }

    @Nullable
    public String getCurrentUrl() {
        return commonLayoutBinding != null ? commonLayoutBinding.webview.getUrl() : null;
    }

    public boolean canGoBack() {
        return commonLayoutBinding != null && commonLayoutBinding.webview.canGoBack();
    }

    public void goBack() {
        if (commonLayoutBinding != null) {
            commonLayoutBinding.webview.goBack();
        }
    }

    /** The page title of the web view, or an empty string. */
    @NonNull
    public String getWebPageTitle() {
        return getWebPageTitle("");
    }

    /** The page title of the web view, or [pageTitle] when the page has none. */
    @NonNull
    public String getWebPageTitle(@NonNull String pageTitle) {
        String title = commonLayoutBinding != null ? commonLayoutBinding.webview.getTitle() : null;
        return title == null || title.trim().isEmpty() ? pageTitle : title;
    }

    public boolean isSignInScreen() {
        return isSignInUrl(getCurrentUrl());
    }

    public boolean isSignInScreenOnPreviousUrl() {
        return webViewFragmentHelper != null && isSignInUrl(webViewFragmentHelper.getPreviousUrl());
    }

    private static boolean isSignInUrl(@Nullable String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains("logon") || lower.contains("signin");
    }

    @Nullable
    public String removeLastPageHistory() {
        return webViewFragmentHelper != null ? webViewFragmentHelper.removeLastPageHistory() : null;
    }

    public boolean inCustomView() {
        return webViewFragmentHelper != null && webViewFragmentHelper.inCustomView();
    }

    public void hideCustomView() {
        if (webViewFragmentHelper != null) {
            webViewFragmentHelper.hideCustomView();
        }
    }

    public void displayOfflineImage(boolean show) {
        if (webViewFragmentHelper != null) {
            webViewFragmentHelper.displayOfflineImage(show);
        }
    }

    public boolean offlineImageDisplayed() {
        return webViewFragmentHelper != null && webViewFragmentHelper.offlineImageDisplayed();
    }

    /** Closes a child web view shown over this one; false when there was none. */
    public boolean closeChildWebView() {
        return closeChildWebViewFragment();
    }
}
