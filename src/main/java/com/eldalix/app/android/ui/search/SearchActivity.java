/*
 * Runs the search screen for a shopping app. While the user types, a one-second timer debounces
 * the text and then requests type-ahead suggestions and matching products through VolleyManager.
 * The response is sorted into at most five grouped suggestion rows plus product rows, and the
 * screen falls back to the filtered search history when nothing comes back. Submitting, or tapping
 * a suggestion, history term, product or travel tile, usually finishes the activity with a
 * RESULT_OK intent whose URL is packed by SearchInterface; SearchInterceptor can claim a term
 * first. Voice search asks for RECORD_AUDIO and feeds the first recognizer result into the same
 * type-ahead path. With no network, an overlay fragment and a bottom navigation bar appear, and
 * picking a tab also finishes with a result naming that tab.
 */
package com.eldalix.app.android.ui.search;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.collection.ArrayMap;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.TimeoutError;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.debugMenu.DebugMenuExtKt;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.data.source.local.SearchHistoryDao;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.main.EnterToShoppingContextFlowViewModel;
import com.eldalix.app.android.ui.noservice.ServiceNotAvailableFragment;
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView;
import com.eldalix.app.android.ui.search.model.SearchHistory;
import com.eldalix.app.android.util.BundleExt;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.ViewExtKt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.DeviceType;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewKt;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.search.SearchHistoryProvider;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.ui.ViewExtUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.Unit;

@AndroidEntryPoint(BaseActivity.class)
public class SearchActivity extends Hilt_SearchActivity implements   SuggestionsAdapter.SuggestionAdapterCallback,
                                                                    SearchHistoryAdapter.SearchHistoryAdapterCallback {
    /**
     * Tag passed to Log and to the injected logger for errors raised on this screen.
     */
    private static final String TAG = "SearchActivity";

    /**
     * Request code handed to ActivityCompat.requestPermissions for the microphone;
     * onRequestPermissionsResult only handles results that carry this code.
     */
    private static final int     AUDIO_SEARCH_CODE   = 101;
    /**
     * Upper bound on the in-memory history: setHistory keeps only this many rows from the DAO, and
     * updateSearchHistoryList stops appending once the list reaches it.
     */
    private static final int     SEARCH_HISTORY_LIMIT = 5;
    /**
     * Minimum query length for a type-ahead request. A one-character query such as "a" does not
     * hit the network; it shows the history section instead.
     */
    private static final int     MIN_TYPE_AHEAD_SEARCH = 2;
    /**
     * Value written to searchSourceType when a recent-search arrow is tapped, which refines the
     * query rather than navigating.
     */
    private static final String RECENT_SEARCH_ARROW = "recent search:arrow";
    /**
     * Value written to searchSourceType when a recent search term is tapped; callIntent puts it
     * into the result intent.
     */
    private static final String RECENT_SEARCHES = "recent searches";
    /**
     * Fragment tag used when router.replaceFragment installs the offline overlay.
     */
    private static final String SERVICE_NOT_AVAILABLE_FRAGMENT_TAG = "ServiceNotAvailableFragment";
    /**
     * URI scheme used to build the app-details settings URI from the package name.
     */
    private static final String PACKAGE_KEYWORD = "package";
    /**
     * Query parameter names and values that getTravelTileUrl appends to a travel tile URL. The tc
     * value is this prefix followed by the product name.
     */
    private static final String TRAVEL_PAGE_PARAMETER_PLACEMENT = "data-bi-placement";
    private static final String TRAVEL_PAGE_PARAMETER_TC = "data-bi-tc";
    private static final String TRAVEL_PAGE_VALUE_PLACEMENT = "Costco_Travel_PLP";
    private static final String TRAVEL_PAGE_VALUE_TC_PREFIX = "espot:";

    private NestedScrollView mainScrollView;
    private LinearLayout overlayContainer;
    private View upButton, searchBar;
    private LinearLayout llSuggestions_parent;
    /**
     * Cap on suggestion rows. handleResponse copies only this many from the grouped list, so with
     * 3 popular terms and 4 categories the screen shows the 3 popular terms and the first 2
     * categories.
     */
    private static final int SUGGESTED_SEARCHES_LIMIT = 5;
    private static final String SUGGESTED_SEARCHES = "suggested searches";
    private static final String SUGGESTED_SEARCH_ARROW = "suggested search:arrow";
    /**
     * Intent extra key under which the search source type (recent, suggested, and so on) is
     * returned to the caller.
     */
    private static final String SEARCH_SOURCE_TYPE = "SearchSourceType";
    /**
     * Product limit sent both to the type-ahead request and to MatchingProductsRowAdapter, so the
     * request and the row layout agree on how many products can appear.
     */
    private static final int MATCHING_PRODUCTS_LIMIT = 9;
    private RecyclerView       mProductsRecyclerView;
    private MatchingProductsRowAdapter productsAdapter;
    private RecyclerView mSuggestionsRecyclerView;
    private SuggestionsAdapter suggestionsAdapter;
    private RecyclerView mSearchHistoryRecyclerView;
    private SearchHistoryAdapter searchHistoryAdapter;
    private LinearLayout mSuggestionsView;
    private View mProductsView, mMatchingProductsViewAll;
    private LinearLayout llMatchingProductsViewAll;
    private LinearLayout mSearchHistoryView;
    private AppBarLayout search_appbar;
    private TextView suggestedSearchesHeader,matchingProductsHeader,mHeaderSearchHistory;
    @Inject
    NavigationUtil navigationUtil;
    private SearchViewModel viewModel;
    private EnterToShoppingContextFlowViewModel enterToShoppingContextFlowViewModel;
    @Inject
    VolleyManager volleyManager;
    @Inject
    SystemUtil systemUtil;
    private SearchHistoryDao searchHistoryDao;
    /**
     * Unfiltered recent history, at most SEARCH_HISTORY_LIMIT items. SearchResultList holds the
     * subset that matches the current text; onHistoryDeleteClicked uses whether it is empty to
     * tell filtered mode from unfiltered mode.
     */
    private List<SearchHistory> SearchHistoryList;
    private ArrayList<SearchHistory> SearchResultList;
    /**
     * Debounce timer for type-ahead. Each text change cancels and replaces it, so only the last
     * edit within waitingTime milliseconds triggers search.
     */
    private CountDownTimer mCountDownTimer;
    private final int waitingTime = 1000;
    private AppCompatImageView          micSearch;
    private SearchView                  mSearchView;
    @Inject
    Logger logger;
    @Inject
    FeatureFlag featureFlag;
    @Inject
    LucidWorksUtil lucidWorksUtil;
    @Inject
    SearchInterface searchInterface;
    @Inject
    NetworkUtil networkUtil;
    @Inject
    CostcoDb costcoDb;
    @Inject
    SearchHistoryProvider searchHistoryProvider;
    @Inject
    DesignToken designToken;
    @Inject
    WebViewUtil webViewUtil;
    @Inject
    Router router;
    @Inject
    MembershipCardUtil membershipCardUtil;
    @Inject
    SearchInterceptor searchInterceptor;
    @Inject
    LocaleManager localeManager;
    @Inject
    DebugMenuButtonController debugMenuButtonController;
    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    KeyboardUtil keyboardUtil;
    private ServiceNotAvailableFragment serviceNotAvailableFragment;
    /**
     * Last term that was sent on through callIntent; it is set only on the navigation paths.
     */
    private String searchText = "";
    /**
     * Tab name read from the launching intent. The new bottom navigation selects this tab and
     * finishes only when a different tab is chosen.
     */
    private String selectedTab = "Explore";
    private Boolean isNewBottomNavigationFlagOn = false;
    /**
     * Index (0 to 4) of the legacy bottom navigation item that was picked, returned to the caller
     * as selected_tab_num.
     */
    private int tab = 0;
    /**
     * Stays null until a click sets it, so a plain keyboard submit returns a null source type
     * unless an earlier click already set one.
     */
    private String searchSourceType = null;
    /**
     * Both lists are recreated empty at the start of every network search and filled by
     * handleResponse. The scroll touch listener and setSearchHistory read them to decide whether
     * results are showing.
     */
    private ArrayList<AutoSuggestedView> SuggestionsList;
    private ArrayList<AutoSuggestedView> ProductsList;
    private Typeface typeface;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    /**
     * Both URLs are read from the view model in initialize. mCatalogSearchUrl is the template for
     * keyword search; when it is empty, the term-click and search paths do not navigate at all.
     */
    private String mHomeBaseUrl;
    private String mCatalogSearchUrl;

    /**
     * Only the microphone request is routed here. Index 0 is checked because exactly one
     * permission is requested. An empty grantResults array (for example, a cancelled prompt)
     * counts as a denial. On a grant, audioSearch runs again and now passes its permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Checking whether user granted the permission or not.
        if (requestCode == AUDIO_SEARCH_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.reportModalActionAnalyticEvent("Initial Access Prompt", "Yes");
                audioSearch();
            }
            else {
                viewModel.reportModalActionAnalyticEvent("Initial Access Prompt", "NO");
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Saves the term to history and reports it before the interception check, so a term that
     * SearchInterceptor handles is still recorded. The URL is the stored baseUrl joined to the
     * home base when the history row has one; otherwise it is the whitelisted catalog search URL
     * built from the term.
     */
    @Override
    public void onTermClicked(String aHistoryItem, String baseUrl) {
        searchSourceType = RECENT_SEARCHES;
        addToHistory(aHistoryItem, baseUrl, false);
        viewModel.onSearch(aHistoryItem, false);
        if (!searchInterceptor.isIntercepted(aHistoryItem, this) && !StringExt.isNullOrEmpty(mCatalogSearchUrl)) {
            String whiteListUrl = viewModel.getWhiteListUrlFromLucidWorkSearch(aHistoryItem, mCatalogSearchUrl);
            String url = !StringExt.isNullOrEmpty(baseUrl) ? webViewUtil.appendURL(mHomeBaseUrl, baseUrl) : whiteListUrl;
            searchText = aHistoryItem;
            callIntent(url, aHistoryItem);
        }
    }

    /**
     * Two cases skip saving: the Wmhmda flag is on and the product is CHD/FSA, or the view model
     * finds an excluded term. The GRS flag picks which provider store is written. The in-memory
     * list is updated either way, so the history section reflects the term without another DAO
     * read.
     */
    public void addToHistory(String aItemText, @Nullable String baseUrl, boolean isChdOrFsaProduct){
        if ((featureFlag.isWmhmdaFlagOn() && isChdOrFsaProduct) || viewModel.isContainsExcludeTerms(aItemText)) return;
        if(featureFlag.isGRSEnabled()){
            searchHistoryProvider.addToHistoryUsingSearchHistoryDb(aItemText, baseUrl);
        }else{
            searchHistoryProvider.addToHistory(aItemText, baseUrl);
        }
        updateSearchHistoryList(aItemText, baseUrl);
    }

    /**
     * The first constructor argument is a normalized key: trimmed and upper-cased, so " tv "
     * becomes "TV". Nothing is de-duplicated here. Once the list holds SEARCH_HISTORY_LIMIT items,
     * new terms are saved by the provider but not shown until setHistory reloads.
     */
    private void updateSearchHistoryList(String aItemText, @Nullable String baseUrl) {
        SearchHistory aSearchItem = new SearchHistory(
                aItemText.trim().toUpperCase(),
                System.currentTimeMillis(),
                aItemText,
                baseUrl);
        if (SearchHistoryList.size() < SEARCH_HISTORY_LIMIT) {
            SearchHistoryList.add(aSearchItem);
        }
    }

    /**
     * Lets BundleExt.clearIfNeeded inspect the saved state size under the class name. Any
     * exception from saving or measuring is logged instead of propagating out of the lifecycle
     * callback.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            BundleExt.clearIfNeeded(outState, logger, getClass().getSimpleName());
        } catch (Exception ex) {
            logger.error(getClass().getSimpleName(), "onSaveInstanceState : Error calculating Bundle size.", ex);
        }
    }

    /**
     * Edge-to-edge is switched on before super.onCreate, and applySystemBarWindowInsets then pads
     * the views by hand. The view model must exist before initialize, which reads URLs and history
     * through it. isMatchingProductsTitleEnabled keeps its default of true until the assignment
     * after initialize.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set the app to edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        applySystemBarWindowInsets();
        this.typeface = designToken.getTypographySet().getFontTypeface();
        DebugMenuExtKt.addDebugButton(this, debugMenuButtonController);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        enterToShoppingContextFlowViewModel = new ViewModelProvider(this).get(EnterToShoppingContextFlowViewModel.class);
        bottomTabNavigationViewModel = new ViewModelProvider(this).get(BottomTabNavigationViewModel.class);
        initialize();

        Intent intent = getIntent();
        String searchKey = intent.getStringExtra("search_key");
        selectedTab = intent.getStringExtra("selected_tab");

        // A key from the caller pre-fills the field unless it equals the explore placeholder
        // string. Setting the text fires onQueryTextChange, which starts the one-second timer, so
        // a pre-filled key also triggers a type-ahead search.
        if (showSearchKeyFromIntent(searchKey) && mSearchView != null) {
            mSearchView.setQuery(searchKey, false);
        }

        // Callers can open the screen straight into voice search; this goes through the same
        // permission flow as the microphone button.
        if (intent.getBooleanExtra("start_voice_search", false)) audioSearch();

        viewModel.reportSearchPageOpened();
        isNewBottomNavigationFlagOn = viewModel.isNewBottomNavigationFlagOn();
        isMatchingProductsTitleEnabled = viewModel.isMatchingProductsTitleEnabled();
        // The offline fragment is created last. isServiceNotAvailable returns false while it is
        // null, so any search that runs before this line skips the offline overlay.
        setupServiceNotAvailable();
    }

    /**
     * Portrait pads the container by the left, top and right system bar insets and keeps its
     * existing bottom padding. Landscape drops the top padding. In both cases the content view is
     * padded by the bottom inset. The insets are returned unconsumed, so child views still receive
     * them.
     */
    private void applySystemBarWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.search_container), (v, insets) -> {
            Insets systemBars = insets.getInsets(
                    WindowInsetsCompat. Type. systemBars()
            );

            if (systemUtil.isLandscapeMode()) {
                v.setPadding(systemBars.left, 0, systemBars.right, 0);
                findViewById(android.R.id.content).setPadding(0 , 0, 0, systemBars.bottom);
            } else {
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, v.getPaddingBottom());
                findViewById(android.R.id.content).setPadding(0 , 0, 0, systemBars.bottom);
            }
            return insets;
        });
    }

    /**
     * Lets the view model react to the user leaving the screen before the framework stops the
     * activity.
     */
    @Override
    protected void onStop() {
        viewModel.onUserActivityStopped();
        super.onStop();
    }

    // Launcher for the app settings screen opened from the re-ask permission dialog
    private ActivityResultLauncher<Intent> reAskPermissionContract =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });

    /**
     * Used when the user has denied the microphone before. "Turn on in Settings" opens this app's
     * details page via a package: URI. The launcher's result is ignored, so the new permission
     * state is checked the next time audioSearch runs.
     */
    private void showReAskPermissionDialog() {
        viewModel.reportVoiceSearchModalOpenedAnalyticEvent("Permission Re-prompt");
        AlertDialog.Builder builder = new DialogFonts(this).getAlertDialog(getString(R.string.VoiceSearchReAskPermissionDialogMsg));
        builder.setTitle(R.string.VoiceSearchReAskPermissionDialogTitle);
        builder.setPositiveButton(R.string.VoiceSearchReAskPermissionDialogPositiveBtn, (dialog, which) -> {
            viewModel.reportModalActionAnalyticEvent("Permission Re-prompt", "Turn on in Settings");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts(PACKAGE_KEYWORD, getPackageName(), null);
            intent.setData(uri);
            reAskPermissionContract.launch(intent);
        });

        builder.setNegativeButton(R.string.VoiceSearchReAskPermissionDialogNegativeBtn, (dialog, which) -> viewModel.reportModalActionAnalyticEvent("Permission Re-prompt", "Keep Microphone Off"));

        builder.show();
    }

    /**
     * There are three outcomes. With permission granted, the system speech recognizer is launched
     * with a free-form model and the view model's locale. If rationale should be shown, the re-ask
     * dialog appears. Otherwise the first-time system prompt is requested. A device without a
     * recognizer raises ActivityNotFoundException, which is logged rather than thrown.
     */
    private void audioSearch() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        // request permission (see result in onRequestPermissionsResult() method)
        if (result == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.eldalix.app.android");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, viewModel.getLocale());
                audioSearchResult.launch(intent);
            }
            catch (ActivityNotFoundException e) {
                logger.error(TAG, getString(R.string.ActivityNotFoundException), e);
            }
            catch (Exception e) {
                logger.error(TAG, "Audio Search Exception occur", e);
            }
        }
        else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))
                showReAskPermissionDialog();
            else {
                viewModel.reportVoiceSearchModalOpenedAnalyticEvent("Initial Access Prompt");
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO }, AUDIO_SEARCH_CODE);
            }
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Cancelled or failed recognitions are ignored.
     */
    private ActivityResultLauncher<Intent> audioSearchResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
        (ActivityResult result) -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                updateSearchView(result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS));
            }
        });

    /**
     * Uses only the first, most likely transcription. The search type is set to VoiceSearch before
     * search runs. Writing the text into the field also fires onQueryTextChange, which schedules
     * the same type-ahead again after one second.
     */
    private void updateSearchView(ArrayList<String> aVoiceResult) {
        if (aVoiceResult == null) {
            Log.d("Mic", "No voice results");
        }
        else {
            viewModel.setSearchType(new SearchType.VoiceSearch(aVoiceResult.get(0)));
            search(aVoiceResult.get(0));
            setSearchQuery(aVoiceResult.get(0), false);
            setSearchQueryHint(getString(R.string.SearchView_Title));
        }
    }

    /**
     * Only a phone in landscape lets the search bar scroll away (scroll plus enter-always); every
     * other case pins it with flags of 0. After the next layout the view-all control is
     * re-evaluated, because a new width can change how many matching products fit.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (systemUtil.isLandscapeMode() && systemUtil.getDeviceType() == DeviceType.PHONE) {
            setToolbarLayoutParams(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
        else {
            setToolbarLayoutParams(0);
        }

        ViewKt.doOnNextLayout(mProductsRecyclerView, view -> {if (productsAdapter != null) updateMatchingProductsViewAllVisibility(); return Unit.INSTANCE;});
    }

    /**
     * Writing the params back is what makes AppBarLayout apply the new scroll flags.
     */
    private void setToolbarLayoutParams(int flags) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) searchBar.getLayoutParams();
        params.setScrollFlags(flags);
        searchBar.setLayoutParams(params);
    }

    /**
     * Lucidworks status is copied into preferences before any search can run, because search reads
     * it back from there. Suggestions use an inset divider that skips the last row; history uses a
     * drawable divider. The setup helpers at the end rely on the views found above.
     */
    private void initialize() {
        this.mCatalogSearchUrl = viewModel.getNavigationItemUrlFromCatalogSearch();
        this.mHomeBaseUrl = viewModel.getNavigationItemUrlFromCostcoHome();

        this.generalPreferences.setLucidworksStatus(viewModel.getIsActiveFromLucidWorkSearch());

        this.overlayContainer = findViewById(R.id.overlay_container);
        this.searchBar = findViewById(R.id.search_bar);
        this.search_appbar = findViewById(R.id.search_appbar);
        this.upButton = findViewById(R.id.search_up);
        this.mSuggestionsView = findViewById(R.id.llSuggestions);
        this.llSuggestions_parent=findViewById(R.id.llSuggestions_parent);
        this.mProductsView = findViewById(R.id.search_matching_products_layout);
        this.mMatchingProductsViewAll = findViewById(R.id.search_matching_products_view_all_legacy);
        this.llMatchingProductsViewAll = findViewById(R.id.ll_view_all);
        this.mSearchHistoryView = findViewById(R.id.llSearchHistory);
        this.mHeaderSearchHistory = findViewById(R.id.searchHistoryHeader);
        this.mainScrollView=findViewById(R.id.mainScroll);
        this.suggestedSearchesHeader = findViewById(R.id.search_suggested_searches_header);
        this.matchingProductsHeader = findViewById(R.id.search_matching_products_header);
        RecyclerView.ItemDecoration divider = getDividerDecorationWithoutLastItem();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.recyclerview_line_seprator));

        //Setup Suggestions list
        this.mSuggestionsRecyclerView = findViewById(R.id.rvSearchSuggestions);
        LinearLayoutManager suggestionLayoutManager = new LinearLayoutManager(this);
        this.mSuggestionsRecyclerView.setLayoutManager(suggestionLayoutManager);
        this.mSuggestionsRecyclerView.addItemDecoration(divider);
        //Setup Matching Products list
        this.mProductsRecyclerView =  findViewById(R.id.rvMatchingProducts);
        LinearLayoutManager productsLayoutManager = new LinearLayoutManager(this);
        this.mProductsRecyclerView.setLayoutManager(productsLayoutManager);
        // Nested scrolling is disabled so product rows move with the outer NestedScrollView
        // instead of scrolling on their own.
        this.mProductsRecyclerView.setNestedScrollingEnabled(false);
        //Setup Search History list
        this.mSearchHistoryRecyclerView = findViewById(R.id.rvSearchHistory);
        // Reads SearchHistoryList at call time, so an empty history cannot scroll.
        // setSearchHistory later swaps in a manager that checks the filtered list instead.
        LinearLayoutManager searchHistoryLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return SearchHistoryList.size() > 0;
            }
        };
        this.mSearchHistoryRecyclerView.setLayoutManager(searchHistoryLayoutManager);
        this.mSearchHistoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mSearchHistoryRecyclerView.addItemDecoration(dividerItemDecoration);

        //Close keyboard if scroll triggered
        mainScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    keyboardUtil.hideSoftKeyBoard(SearchActivity.this);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });

        //Intercept touch events and handle action move
        mainScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int pointerCount = event.getPointerCount();
                    int pointerIndex = event.getActionIndex();
                    int action = event.getActionMasked();

                    if (pointerIndex < 0 || pointerIndex >= pointerCount) {
                        Log.e(TAG, "Invalid pointer index: " + pointerIndex);
                        return false;
                    }

                    if ((SuggestionsList != null && !SuggestionsList.isEmpty())
                            || (ProductsList != null && !ProductsList.isEmpty())) {
                        if (action == MotionEvent.ACTION_MOVE) return true;
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                return false;
            }
        });

        //Set View All Click Listeners
        mMatchingProductsViewAll.setOnClickListener(v -> {
            String searchQuery = getSearchQuery();
            viewModel.setSearchType(new SearchType.MatchingProductsViewAllClicked(searchQuery));
            performSearch(searchQuery);
            viewModel.reportSearchMatchingProductsViewAllClicked(searchQuery);
        });

        llMatchingProductsViewAll.setOnClickListener(v -> {
            String searchQuery = getSearchQuery();
            viewModel.setSearchType(new SearchType.MatchingProductsViewAllClicked(searchQuery));
            performSearch(searchQuery);
            viewModel.reportSearchMatchingProductsViewAllClicked(searchQuery);
        });

        // Makes accessibility services announce the legacy view-all view as a button.
        ViewExtKt.setAccessibilityClass(mMatchingProductsViewAll, Button.class);

        // setHistory needs mSearchHistoryRecyclerView, which is assigned above. initSearchField
        // must come before the search-hint helpers and before initVoiceSearch's micSearch is used
        // by the text listener.
        setHistory();
        initUpButton();
        initSearchField();
        initVoiceSearch();
        initCategories();
        observeShoppingContextsEvents();

        // Applies the design-token typeface to the whole view tree, then a bold variant to the
        // three section headers.
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
        featureFlagFonts.defaultFonts(this.typeface, searchBar.getRootView());
        featureFlagFonts.defaultFonts(Typeface.create(this.typeface, Typeface.BOLD), suggestedSearchesHeader, matchingProductsHeader, mHeaderSearchHistory);
        //Configure AppBarLayout Search Block
        this.search_appbar.post(() -> {
            try {
                this.search_appbar.setTouchscreenBlocksFocus(false);
                this.search_appbar.setKeyboardNavigationCluster(false);
            } catch (Exception e) {
                Log.d(TAG, "Error setting touchscreen focus: " + e);
            }
        });
    }

    /**
     * Only two events are acted on: Dismiss closes the shopping-context UI, and DismissAndOpen
     * closes it and then navigates to the event's URL inside the overlay fragment container. The
     * navigation runs as the completion callback, so it happens after the dismissal. The callback
     * returns null to satisfy the Kotlin function type.
     */
    private void observeShoppingContextsEvents() {
        viewModel.getShoppingContextsEvents().observe(this, event -> {
            if (event instanceof ShoppingContextsEvents.Event.Dismiss) {
                navigationUtil.dismissShoppingContext(getSupportFragmentManager());
                return;
            }

            if (event instanceof ShoppingContextsEvents.Event.DismissAndOpen) {
                ShoppingContextsEvents.Event.DismissAndOpen dismissAndOpen =
                    (ShoppingContextsEvents.Event.DismissAndOpen) event;
                final String url = dismissAndOpen.getUrl();
                navigationUtil.dismissShoppingContextWithOpenNew(
                    getSupportFragmentManager(),
                    () -> {
                        enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(
                            url,
                            R.id.overlay_fragment_container,
                            getSupportFragmentManager()
                        );
                        return null;
                    });
            }
        });
    }

    /**
     * Inset by Space_Median at both ends and not drawn after the last row, so the suggestion list
     * has no trailing line.
     */
    @NonNull
    private RecyclerView. ItemDecoration getDividerDecorationWithoutLastItem() {
        MaterialDividerItemDecoration divider = new MaterialDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDividerThicknessResource(this, R.dimen.Divider_Normal);
        divider.setDividerColorResource(this, R.color.SecondaryGrey);
        int dividerInset = (int) getResources().getDimensionPixelOffset(R.dimen.Space_Median);
        divider.setDividerInsetStart(dividerInset);
        divider.setDividerInsetEnd(dividerInset);
        divider.setLastItemDecorated(false);
        return divider;
    }

    private void initUpButton() {
        this.upButton.setOnClickListener(v -> {
            viewModel.reportSearchBackButtonClicked();
            finish();
        });
    }
    /**
     * Max width lets the SearchView fill the toolbar, and onActionViewExpanded opens it already
     * expanded. onQueryTextSubmit does nothing; keyboard submission is handled by the editor
     * action listener further down.
     */
    private void initSearchField() {
        this.mSearchView = findViewById(R.id.toolbar_search_view);
        ImageView closeBtn=this.mSearchView.findViewById(R.id.search_close_btn);
        closeBtn.setContentDescription(getResources().getString(R.string.search_clear_text_button));
        setSearchQueryHint(getString(R.string.SearchView_Title));

        if (mSearchView != null) {
            mSearchView.setMaxWidth(Integer.MAX_VALUE);
            mSearchView.onActionViewExpanded();
            ImageView magIcon = mSearchView.findViewById(R.id.search_mag_icon);
            if (magIcon != null) {
                magIcon.setVisibility(View.VISIBLE);
                magIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.search));
            }
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    setSearchQueryHint(getString(R.string.SearchView_Title));
                    if (newText.isEmpty()) {
                        micSearch.setVisibility(View.VISIBLE);
                    }
                    else {
                        micSearch.setVisibility(View.GONE);
                    }
                    if (mCountDownTimer != null) mCountDownTimer.cancel();
                    mCountDownTimer = new CountDownTimer(waitingTime, waitingTime) {
                        @Override
                        public void onTick(long millisUntilFinished) {}
                        @Override
                        public void onFinish() {
                            search(newText);
                        }
                    };
                    mCountDownTimer.start();
                    return false;
                }
            });
        }
        EditText txtSearch = mSearchView.findViewById(R.id.search_src_text);
        if (txtSearch != null) {
            // Accepts the IME search action or a hardware Enter key-down; for IME actions the
            // event can be null, which the null check covers. An empty query behaves like back,
            // and anything else goes to performSearch.
            txtSearch.setOnEditorActionListener((v, actionId, event) -> {
                boolean isEnterKeyPressed = event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;

                if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnterKeyPressed) {
                    String searchTxt = mSearchView.getQuery().toString();
                    if (searchTxt.isEmpty()) {
                        getOnBackPressedDispatcher().onBackPressed();
                    } else {
                        performSearch(searchTxt);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * The microphone click is reported before audioSearch, whether or not permission is already
     * granted.
     */
    private void initVoiceSearch() {
        micSearch = findViewById(R.id.toolbar_voice_search);
        micSearch.setOnClickListener(v -> {
            viewModel.reportSearchMicrophoneClicked();
            audioSearch();
        });
    }

    /**
     * Fills each header's content description from one template, so a screen reader announces the
     * header name in a shared pattern.
     */
    private void initCategories() {
        String searchSuggestedSearchesString = getString(R.string.SuggestedSearches);
        suggestedSearchesHeader.setContentDescription(
            getString(R.string.SearchView_CategoryHeaderDescription, searchSuggestedSearchesString)
        );
        String searchMatchingProductsString = getString(R.string.MatchingProducts);
        matchingProductsHeader.setContentDescription(
            getString(R.string.SearchView_CategoryHeaderDescription, searchMatchingProductsString)
        );
        String searchHistoryString = getString(R.string.SearchHistory);
        mHeaderSearchHistory.setContentDescription(
            getString(R.string.SearchView_CategoryHeaderDescription, searchHistoryString)
        );
    }

    /**
     * Position -1 is ignored. In filtered mode (SearchResultList not empty) the item is removed
     * from the full list and the DAO when found, and the section is hidden when it was the last
     * filtered row. In unfiltered mode with more than one item, the DAO row and the adapter row
     * are removed. When only one item is left, the DAO is wiped, an empty adapter is installed and
     * the header is hidden.
     */
    @Override
    public void onHistoryDeleteClicked(int aPosition, SearchHistory aItemText) {
        viewModel.reportRecentSearchesRemoveButtonClicked();
        if (aPosition != -1) {
            if (SearchResultList.size() > 0) {
                int deletedHistory = SearchHistoryList.indexOf(aItemText);
                if (deletedHistory > -1 && deletedHistory <= SearchHistoryList.size() - 1) {
                    SearchHistoryList.remove(deletedHistory);
                    searchHistoryDao.delete(aItemText);
                }
                if (SearchResultList.size() == 1) {
                    mSearchHistoryView.setVisibility(View.GONE);
                }
                searchHistoryAdapter.removeItem(aPosition);
            }
            else {
                if (SearchHistoryList.size() > 1) {
                    searchHistoryDao.delete(aItemText);
                    searchHistoryAdapter.removeItem(aPosition);
                }
                else {
                    SearchHistoryList = new ArrayList<>();
                    searchHistoryDao.deleteAll();
                    searchHistoryAdapter = new SearchHistoryAdapter(SearchHistoryList, "", this, typeface);
                    mSearchHistoryRecyclerView.setAdapter(searchHistoryAdapter);
                    mHeaderSearchHistory.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The arrow copies the term into the field and runs type-ahead on it instead of navigating.
     * Setting the text also restarts the debounce timer.
     */
    @Override
    public void onHistoryArrowClicked(String aItem) {
        searchSourceType = RECENT_SEARCH_ARROW;
        setSearchQuery(aItem, false);
        search(aItem);
    }

    /**
     * Offline: report it, close the keyboard and show the overlay. Otherwise any earlier product
     * request is cancelled and both result lists are reset. Queries of two or more characters are
     * sent only when Lucidworks is active; inactive means no request and no view change. Shorter
     * or null text hides results and reloads history.
     */
    private void search(String searchText) {
        if (isServiceNotAvailable()) {
            viewModel.reportIsServiceNotAvailable();
            keyboardUtil.hideSoftKeyBoard(this);
            showNoInternetConnectionFragment();
        } else {
            volleyManager.cancelProductSearchRequest();
            this.SuggestionsList=new ArrayList<>();
            this.ProductsList=new ArrayList<>();
            if (!StringExt.isNullOrEmpty(searchText) && searchText.length() >= MIN_TYPE_AHEAD_SEARCH) {
                if (this.generalPreferences.isLucidworksActive()) {
                    String locale = this.localeManager.getLocaleForConfig().toLanguageTag();
                    volleyManager.callProductSearchSuggestionLucidworks(searchText, locale, MATCHING_PRODUCTS_LIMIT,
                        suggestionsAndProducts -> {
                           // A null response, or one with no AutoSuggestedView, still goes through
                           // handleResponse with null lists, which ends up showing the filtered
                           // history.
                           if ((suggestionsAndProducts != null) && (suggestionsAndProducts.getAutoSuggestedView() != null))
                                handleResponse(suggestionsAndProducts.getAutoSuggestedView().getAutoSuggestedItems(),
                                    suggestionsAndProducts.getAutoSuggestedView().getTotalProductsNumber(), searchText);
                            else
                               handleResponse(null, null, searchText);
                        },
                        error -> {
                            // Only timeouts are reported; other errors are dropped. The q value in
                            // the request URL is replaced before reporting, so "...?q=tv&rows=9"
                            // is sent as "...?q=SearchTermUnavailable&rows=9" and the typed term
                            // stays out of analytics.
                            if (error instanceof TimeoutError) {
                                // map that stores the context where the timeout error occurred.
                                Map<String, String> context = new ArrayMap<>();

                                String urlStoresContext =
                                    lucidWorksUtil.getLucidWorkURL(searchText).replaceFirst(
                                        "(\\?|&)q=[^&]*",
                                        "$1q=" + "SearchTermUnavailable"
                                    );

                                context.put("TypeAheadService TimeOut", urlStoresContext);
                                viewModel.reportSearchTimeoutAnalytics("TypeAheadService TimeOut", context);
                            }
                        }
                    );
                }
            } else {
                mSuggestionsView.setVisibility(View.GONE);
                 mProductsView.setVisibility(View.GONE);
                  mSearchHistoryView.setVisibility(View.VISIBLE);
                 setHistory();
            }
        }
    }

    /**
     * Entries are bucketed by type, and suggestions are concatenated in a fixed order: popular,
     * shadow dimension, category, brand. Then the first SUGGESTED_SEARCHES_LIMIT are kept.
     * Products go straight into ProductsList with no cap here. A null input leaves both lists as
     * search left them (empty), which shows the history.
     */
    private void handleResponse(List<AutoSuggestedView> suggestionsAndProductsList, @Nullable Integer totalProductsNumber, String searchText) {
        searchText = searchText != null ? searchText : "";
        if (suggestionsAndProductsList != null) {
            ArrayList<AutoSuggestedView> popularTerms = new ArrayList<>();
            ArrayList<AutoSuggestedView> shadowDimensions = new ArrayList<>();
            ArrayList<AutoSuggestedView> category = new ArrayList<>();
            ArrayList<AutoSuggestedView> brand = new ArrayList<>();
            ArrayList<AutoSuggestedView> suggestionsList = new ArrayList<>();

            for (AutoSuggestedView response : suggestionsAndProductsList) {
                // Entries with no type, or with no label unless they are travel tiles, are dropped. Types not listed in the switch are
                // ignored.
                if (isInvalidResponse(response)) continue;

                switch (response.getType()) {
                    case "PopularSearch":
                        if (response.getLabel() != null) popularTerms.add(response);
                        break;
                    case "ShadowDimension":
                        if (response.getLabel() != null) shadowDimensions.add(response);
                        break;
                    case "Category":
                        if (response.getLabel() != null) category.add(response);
                        break;
                    case "Brand":
                        if (response.getLabel() != null) brand.add(response);
                        break;
                    case "Product":
                        if (response.getLabel() != null || response.isTravelTile()) this.ProductsList.add(response);
                        break;
                }
            }

            suggestionsList.addAll(popularTerms);
            suggestionsList.addAll(shadowDimensions);
            suggestionsList.addAll(category);
            suggestionsList.addAll(brand);

            for (int pos = 0; (pos < SUGGESTED_SEARCHES_LIMIT) && (pos < suggestionsList.size()); pos++)
                this.SuggestionsList.add(suggestionsList.get(pos));
        }

        // Builds the spoken summary: the whole word scount in the template becomes the suggestion
        // count and pcount becomes the product count. With 4 suggestions, "scount suggestions"
        // reads "4 suggestions". Each part is added only when its template is non-empty and its
        // list has items.
        mSuggestionsView.setVisibility((this.SuggestionsList!=null && !this.SuggestionsList.isEmpty()) ? View.VISIBLE : View.GONE);
        StringBuffer stringBuffer = new StringBuffer();
        String suggestionCountText = getString(R.string.talkback_suggestion_count_suggestion_messgae);
        if (!suggestionCountText.isEmpty() && this.SuggestionsList != null && !this.SuggestionsList.isEmpty())
            stringBuffer.append(Pattern.compile("\\b(scount)\\b").matcher(suggestionCountText).replaceAll(String.valueOf(this.SuggestionsList.size())));

        String productCountText = getString(R.string.talkback_product_count_suggestion_message);
        if (!productCountText.isEmpty() && this.ProductsList != null && !this.ProductsList.isEmpty())
            stringBuffer.append(" ").append(Pattern.compile("\\b(pcount)\\b").matcher(productCountText).replaceAll(String.valueOf(this.ProductsList.size())));

        StringBuffer prodSuggAccessibilityDesc = stringBuffer.append(" ").append(getString(R.string.talkback_select_suggestion_message));

        // The description is set and the accessibility action and events are fired only while the
        // parent is attached to a window.
        if (llSuggestions_parent!=null && llSuggestions_parent.isAttachedToWindow()) {
            llSuggestions_parent.setContentDescription(prodSuggAccessibilityDesc.toString());
            llSuggestions_parent.performAccessibilityAction(64, null);
            ViewExtUtil.sendAccessibilityEventExt(llSuggestions_parent, 4);
            ViewExtUtil.sendAccessibilityEventExt(llSuggestions_parent, 8);
            ViewExtUtil.sendAccessibilityEventExt(llSuggestions_parent, 32);
            ViewExtUtil.sendAccessibilityEventExt(llSuggestions_parent, 16384);
        }

        mProductsView.setVisibility((this.ProductsList!=null && !this.ProductsList.isEmpty()) ? View.VISIBLE : View.GONE);

        // A fresh adapter is built per response with the typed text and the title flag.
        if(this.SuggestionsList!=null && !this.SuggestionsList.isEmpty()) {
            suggestionsAdapter = new SuggestionsAdapter(this.SuggestionsList, searchText, this, isMatchingProductsTitleEnabled, typeface);
            this.mSuggestionsRecyclerView.setAdapter(suggestionsAdapter);
        }

        if(this.ProductsList!=null && !this.ProductsList.isEmpty()) {
            MatchingProductItemAdapter.MatchingProductAdapterCallback callback = getMatchingProductAdapterCallback();

            // The product adapter is replaced only when a positive total count arrives; otherwise
            // the previous adapter stays attached. The observer and the post both recompute
            // view-all visibility: one after data changes, one after the rows have been laid out.
            if (totalProductsNumber!=null && totalProductsNumber>0) {
                productsAdapter = new MatchingProductsRowAdapter(
                    this,
                    this.ProductsList,
                    MATCHING_PRODUCTS_LIMIT,
                    totalProductsNumber,
                    callback,
                    isMatchingProductsTitleEnabled
                );

                productsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        updateMatchingProductsViewAllVisibility();
                    }
                });
                this.mProductsRecyclerView.setAdapter(productsAdapter);
                mProductsRecyclerView.post(this::updateMatchingProductsViewAllVisibility);
            }
        }

        // History is filtered by the typed text only when both lists are empty; any suggestion or
        // product hides it.
        if((this.SuggestionsList==null || this.SuggestionsList.isEmpty()) && (this.ProductsList==null || this.ProductsList.isEmpty()))
            setSearchHistory(searchText);
        else{
            mSearchHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Explore-more runs a full search. A product tap builds its URL from the home base and baseUrl
     * with spaces turned into hyphens ("/tv stand" becomes "/tv-stand") and returns it with
     * load_url set. The product is not added to history.
     */
    @NonNull
    private MatchingProductItemAdapter.MatchingProductAdapterCallback getMatchingProductAdapterCallback() {
        return new MatchingProductItemAdapter.MatchingProductAdapterCallback(){
            @Override
            public void onExploreMoreClicked() {
                String searchQuery = getSearchQuery();
                viewModel.setSearchType(new SearchType.MatchingProductsExploreMoreClicked(searchQuery));
                performSearch(searchQuery);
                viewModel.reportSearchMatchingProductsExploreMoreClicked(searchQuery);
            }

            @Override
            public void onMatchingProductsChanged() {
                updateMatchingProductsViewAllVisibility();
            }

            @Override
            public void onProductClicked(String productName, String baseUrl, boolean isChdOrFsaProduct) {
                viewModel.reportSearchMatchingProductsTermSelected(productName, getSearchQuery(), isChdOrFsaProduct);
                Intent intent = new Intent();
                intent.putExtra("load_url", true);
                String url = webViewUtil.appendURL(mHomeBaseUrl, baseUrl).replace(" ", "-");
                searchInterface.putData(intent, url, productName);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onTileProductClicked(String baseUrl, String productName) {
                // With the new bottom navigation on, the interceptor can take over the travel URL
                // and keep this activity open. Otherwise the result is flagged as travel and the
                // activity finishes.
                String url = getTravelTileUrl(baseUrl, productName);

                if (searchInterceptor.isNewBottomNavigationFlagOn() && searchInterceptor.isFeatureIntercepted("travel",  SearchActivity.this, url)) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("load_url", true);
                searchInterface.putIsTravel(intent, true);
                searchInterface.putData(intent, url, productName);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
    }

    /**
     * Appends the placement and tc parameters after any existing query. Uri.Builder
     * percent-encodes the values, so a product named "Maui Trip" becomes tc=espot%3AMaui%20Trip.
     */
    @NonNull
    private static String getTravelTileUrl(String baseUrl, String productName) {
        return Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter(
                    TRAVEL_PAGE_PARAMETER_PLACEMENT,
                        TRAVEL_PAGE_VALUE_PLACEMENT
                )
                .appendQueryParameter(
                    TRAVEL_PAGE_PARAMETER_TC,
                    TRAVEL_PAGE_VALUE_TC_PREFIX + productName
                )
                .build()
                .toString();
    }

    /**
     * Returns an empty string when the SearchView is missing, so callers never get null.
     */
    @NonNull
    private String getSearchQuery() {
        return mSearchView != null ? mSearchView.getQuery().toString() : "";
    }

    /**
     * An entry is dropped when it is null, has no type, or has no label and is not a travel tile.
     * The per-type label checks in handleResponse repeat the label rule.
     */
    private boolean isInvalidResponse(AutoSuggestedView aResponse) {
        return aResponse == null
            || aResponse.getType() == null
            || (aResponse.getLabel() == null && !aResponse.isTravelTile());
    }

    private void setSearchQueryHint(String hint) {
        if (mSearchView != null) {
            mSearchView.setQueryHint(hint);
        }
    }

    /**
     * Always called with submit false, so only the text changes. The change listener still
     * schedules a debounced type-ahead.
     */
    private void setSearchQuery(String value, boolean submit) {
        if (mSearchView != null) {
            mSearchView.setQuery(value, submit);
        }
    }

    /**
     * History and analytics come first, then interception. Category and ShadowDimension
     * suggestions with a baseUrl open that page under the home base. Everything else fills the
     * catalog template: "paper towels" is URL-encoded to "paper+towels" and inserted after every
     * "keyword=". If encoding fails, the raw text is used.
     */
    @Override
    public void onSuggestionClicked(AutoSuggestedView suggestion, String searchText, boolean isChdOrFsaProduct){
        addToHistory(searchText, suggestion.getBaseUrl(),  isChdOrFsaProduct);
        viewModel.onSearch(searchText, isChdOrFsaProduct);
        if (!searchInterceptor.isIntercepted(searchText, this) && !StringExt.isNullOrEmpty(mCatalogSearchUrl)) {
            String encodedQuery;
            try{
                encodedQuery = URLEncoder.encode(searchText, "utf-8");
            }catch (UnsupportedEncodingException e){
                logger.error(TAG, "onSuggestionClicked UnsupportedEncodingException Exception occur", e);
                encodedQuery = searchText;
            }catch (Exception e){
                logger.error(TAG, "onSuggestionClicked Exception occur", e);
                encodedQuery = searchText;
            }
            String url = mCatalogSearchUrl.replace("keyword=", "keyword=" + encodedQuery);
            Intent intent = new Intent();
            searchSourceType = SUGGESTED_SEARCHES;
            intent.putExtra(SEARCH_SOURCE_TYPE, searchSourceType);
            searchInterface.putData(intent, suggestion.getBaseUrl() != null && (suggestion.getType().equalsIgnoreCase("Category") || suggestion.getType().equalsIgnoreCase("ShadowDimension")) ?
                webViewUtil.appendURL(mHomeBaseUrl, suggestion.getBaseUrl()) : url, searchText);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The analytics call runs before setSearchQuery, so it receives the query the user had typed,
     * not the suggestion that replaces it.
     */
    @Override
    public void onSuggestionArrowClicked(String aItem, boolean isChdOrFsaProduct) {
        searchSourceType = SUGGESTED_SEARCH_ARROW;
        viewModel.onSuggestionArrowClicked(aItem, getSearchQuery(), isChdOrFsaProduct);
        setSearchQuery(aItem, false);
        search(aItem);
    }

    /**
     * "Try again" hides the overlay and reruns type-ahead on whatever is in the field. If the
     * device is still offline, search shows the overlay again.
     */
    private void setupServiceNotAvailable() {
        serviceNotAvailableFragment = new ServiceNotAvailableFragment();
        serviceNotAvailableFragment.tryAgainClick(() -> {
            if (serviceNotAvailableFragment != null) {
                overlayContainer.setVisibility(View.GONE);
                String currentSearchQuery = getSearchQuery();
                search(currentSearchQuery);
            }
            return null;
        });
    }

    /**
     * Offline only counts once the fragment exists (see onCreate). This check gates both search
     * and performSearch.
     */
    private boolean isServiceNotAvailable() {
        return !networkUtil.isNetworkConnected() && serviceNotAvailableFragment != null;
    }

    /**
     * Rejects null, empty, and the explore placeholder string, compared without regard to case.
     */
    private boolean showSearchKeyFromIntent(String aSearchKey) {
        return aSearchKey != null
            && !aSearchKey.isEmpty()
            && !aSearchKey.equalsIgnoreCase(getString(R.string.explore_costco));
    }

    /**
     * Offline handling matches search but leaves the keyboard open. When category search applies,
     * navigation waits for the catalog request. Otherwise the US-or-PR region result is passed as
     * the CHD/FSA flag, which affects history saving and analytics.
     */
    private void performSearch(String aSearchKey) {
        if (isServiceNotAvailable()) {
            viewModel.reportIsServiceNotAvailable();
            showNoInternetConnectionFragment();
        }
        else {
            if (shouldCategorySearchSuggestion()) categorySearchSuggestion(aSearchKey, this.localeManager.getLocaleForConfig().toLanguageTag());
            else {
                onSearchPerformed(aSearchKey, this.localeManager.currentRegionIsUSorPR());
            }
        }
    }

    /**
     * All four conditions must hold: US or PR region, both Wmhmda flags on, and native search off.
     */
    private boolean shouldCategorySearchSuggestion() {
        return this.localeManager.currentRegionIsUSorPR()
            && featureFlag.isWmhmdaFlagOn()
            && featureFlag.isWMHMDACatalogSearchEnabled()
            && !featureFlag.isNativeSearchFlagOn();
    }

    /**
     * The response body is ignored; the decision comes from the headers. X-Fusion-IncludesFSACHDI
     * is matched without regard to case, and its value must be exactly "1". A request error still
     * navigates, treating the results as not CHD/FSA.
     */
    private void categorySearchSuggestion(String searchKey, String locale) {
        volleyManager.callCatalogSearchSuggestionLucidworks(searchKey, locale,
            response -> {
            },
            aError -> onSearchPerformed(searchKey, false),
            headers -> {
                // The response header flags whether the results include FSA/CHD items
                boolean isChdOrFsaProduct = headers.entrySet()
                    .stream()
                    .anyMatch(entry ->
                        entry
                            .getKey()
                            .equalsIgnoreCase("X-Fusion-IncludesFSACHDI")
                            && "1".equals(entry.getValue())
                    );
                onSearchPerformed(searchKey, isChdOrFsaProduct);
            }
        );
    }

    /**
     * History is skipped when native search is on. Analytics always run. The catalog URL is
     * whitelisted by the view model before callIntent returns it.
     */
    private void onSearchPerformed(String searchKey, boolean isChdOrFsaProduct) {
        if(!featureFlag.isNativeSearchFlagOn()) addToHistory(searchKey, null, isChdOrFsaProduct);
        viewModel.onSearch(searchKey, isChdOrFsaProduct);
        if (!searchInterceptor.isIntercepted(searchKey, this) && !StringExt.isNullOrEmpty(mCatalogSearchUrl)) {
            String url = viewModel.getWhiteListUrlFromLucidWorkSearch(searchKey, mCatalogSearchUrl);
            searchText = searchKey;
            callIntent(url, searchKey);
        }
    }

    /**
     * The fragment transaction is skipped once state is saved or the activity is destroyed, since
     * committing then throws IllegalStateException. The overlay container is still made visible.
     * The bottom bar shown is the Compose one or the legacy menu, depending on the flag read in
     * onCreate.
     */
    private void showNoInternetConnectionFragment() {
        if (!getSupportFragmentManager().isStateSaved()
            && !isDestroyed()) {
            router.replaceFragment(
                getSupportFragmentManager(),
                    serviceNotAvailableFragment,
                    R.id.overlay_fragment_container,
                    null,
                    SERVICE_NOT_AVAILABLE_FRAGMENT_TAG,
                    true,
                    false
            );
        }
        overlayContainer.setVisibility(View.VISIBLE);

        if (this.isNewBottomNavigationFlagOn) {
            bottomTabNavigationViewModel.loadTabBarItems();
            bottomTabNavigationViewModel.selectTabBasedOnName(selectedTab, false);
            ComposeView composeView = findViewById(R.id.new_bottom_navigation);
            composeView.setVisibility(View.VISIBLE);
            BottomTabNavigationViewKt.loadBottomTabNavigation(composeView, bottomTabNavigationViewModel, () -> {
                debugMenuButtonController.onTabClicked();
                return Unit.INSTANCE;
            }, designToken);
            setNewBottomNavigationListener();
        } else {
            BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
            bottomNavigationView.setVisibility(View.VISIBLE);
            //Setup Bottom Nav Menu
            bottomNavigationView.setItemIconTintList(null);
            bottomNavigationView.getMenu().clear();
            bottomNavigationView.inflateMenu(R.menu.menu_bottom_navigation);
            bottomNavigationView.setSelectedItemId(R.id.bottom_nav_home);
            // Maps each menu id to an index from 0 to 4; an unknown id keeps the previous index.
            // Returning false leaves the item unselected, but the activity finishes right away
            // either way.
            bottomNavigationView.setOnNavigationItemSelectedListener(item -> {

                if (item.getItemId() == R.id.bottom_nav_home) {
                    tab = 0;
                }
                else if (item.getItemId() == R.id.bottom_nav_savings) {
                    tab = 1;
                }
                else if (item.getItemId() == R.id.bottom_nav_card) {
                    tab = 2;
                }
                else if (item.getItemId() == R.id.bottom_nav_warehouse) {
                    tab = 3;
                }
                else if (item.getItemId() == R.id.bottom_nav_menu) {
                    tab = 4;
                }
                Intent intent = new Intent();
                intent.putExtra("selected_tab_num", tab);
                setResult(RESULT_OK, intent);
                this.finish();
                return false;
            });
        }
    }

    /**
     * Finishes only when the chosen tag differs from selectedTab. If the intent carried no
     * selected_tab, selectedTab is null and every emitted tab finishes the screen.
     */
    private void setNewBottomNavigationListener() {
        bottomTabNavigationViewModel.getSelectedTab().observe(this, tabState -> {
            if (!tabState.getNavigationItem().getTag().equals(selectedTab)) {
                Intent intent = new Intent();
                intent.putExtra("selected_tab", tabState.getNavigationItem().getTag());
                setResult(RESULT_OK, intent);
                this.finish();
            }
        });
    }

    /**
     * Returns early for excluded terms and leaves the views as they were. Matching is a
     * case-insensitive substring test under Locale.US, so "TV" matches "tv stand". A new layout
     * manager is installed so scrolling follows the filtered list. The section stays visible when
     * there are matches or when no suggestions or products are listed.
     */
    public void setSearchHistory(String SearchText) {
        if (viewModel.isContainsExcludeTerms(SearchText)) return;
        SearchResultList = new ArrayList<>();
        for(SearchHistory lSearchHistoryItem : SearchHistoryList) {
            if (lSearchHistoryItem.getText().toLowerCase(Locale.US).contains(SearchText.toLowerCase(Locale.US))) {
                SearchResultList.add(lSearchHistoryItem);
            }
        }
        searchHistoryAdapter = new SearchHistoryAdapter(SearchResultList, SearchText, this, typeface);
        mSearchHistoryRecyclerView.setAdapter(searchHistoryAdapter);
        mHeaderSearchHistory.setVisibility((SearchResultList.size() > 0) ? View.VISIBLE : View.GONE);

        LinearLayoutManager searchHistoryLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return SearchResultList.size() > 0;
            }
        };
        mSearchHistoryRecyclerView.setLayoutManager(searchHistoryLayoutManager);
        mSearchHistoryView.setVisibility((SearchResultList.size()>=1 || (SuggestionsList.size()<=0 && ProductsList.size()<=0))? View.VISIBLE:View.GONE);

    }
    /**
     * The DAO is fetched here, and the view model cleans the stored history before it is read.
     * Only the first SEARCH_HISTORY_LIMIT rows in DAO order are kept. If the DAO returns null, the
     * previous list is kept. Clearing SearchResultList puts the delete handler into unfiltered
     * mode.
     */
    private void setHistory(){
        searchHistoryDao = costcoDb.searchHistoryDao();
        viewModel.makeSearchHistoryWmhmdaCompliant();
        List<SearchHistory> allSearchHistory = searchHistoryDao.getAllSearchHistory();
        if (allSearchHistory != null) SearchHistoryList = new ArrayList<>(allSearchHistory.subList(0, Math.min(allSearchHistory.size(), SEARCH_HISTORY_LIMIT)));
        SearchResultList = new ArrayList<>();
        searchHistoryAdapter = new SearchHistoryAdapter(SearchHistoryList, "", this, typeface);
        mSearchHistoryRecyclerView.setAdapter(searchHistoryAdapter);
        boolean historyVisible = SearchHistoryList.size()>0;
        ViewExtKt.setVisible(mHeaderSearchHistory, historyVisible);

    }

    /**
     * The first parameter holds the destination URL despite its name; the second is the typed
     * term. Both go into the intent through SearchInterface together with the source type.
     */
    private void callIntent(String searchText, String searchKey) {
        Intent intent = new Intent();
        intent.putExtra(SEARCH_SOURCE_TYPE, searchSourceType);
        searchInterface.putData(intent, searchText, searchKey);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Defaults to true and is overwritten from the view model in onCreate once initialize has run.
     * It chooses which view-all control style is used.
     */
    private Boolean isMatchingProductsTitleEnabled=true;
    /**
     * Needs productsAdapter to be set; every caller guarantees this. Exactly one style can appear,
     * and only when the adapter reports FALSE for all products being visible. A null answer hides
     * both controls.
     */
    private void updateMatchingProductsViewAllVisibility() {
        Boolean areAllProductsVisible = productsAdapter.areAllProductsVisible(mProductsRecyclerView);

        if (this.isMatchingProductsTitleEnabled) {
            ViewExtKt.setVisible(mMatchingProductsViewAll, false);
            ViewExtKt.setVisible(llMatchingProductsViewAll, Boolean.FALSE.equals(areAllProductsVisible));
        } else {
            ViewExtKt.setVisible(mMatchingProductsViewAll, Boolean.FALSE.equals(areAllProductsVisible));
            ViewExtKt.setVisible(llMatchingProductsViewAll, false);
        }
    }
}
