/*
 * Hosts a web view fragment that shows the shop's site and wraps it in native controls: a
 * navigation drawer, a toolbar with search, cart count, share and account, and a membership-card
 * button. Incoming intents (push-notification URLs, search submissions, view deep links,
 * special-event actions) reach handleIntent from both onCreate and onNewIntent and become
 * navigation on the fragment. URLs for most destinations come from the feature control in
 * ConfigManager's current config, while LocaleManager's region decides menu visibility, the home
 * URL and the search hint. Listeners for region change, sign-out, biometric change, home-warehouse
 * change and connectivity are registered in onCreate and removed in onDestroy. The cart badge is
 * refreshed from web cookies through a handler message posted on resume and after the options menu
 * is built.
 */
package com.eldalix.app.android;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.util.AndroidRuntimeException;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.config.AppConfig;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.AppOptionsProvider;
import com.eldalix.app.android.config.AppUpdateControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.customerservice.OpinionLabActivity;
import com.eldalix.app.android.db.CostcoDb;
import com.eldalix.app.android.deptlist.DeptListActivity;
import com.eldalix.app.android.deptlist.DeptListManager;
import com.eldalix.app.android.digitalmembership.MembershipCardActivity;
import com.eldalix.app.android.digitalmembership.MembershipCardUtils;
import com.eldalix.app.android.digitalmembership.MembershipManager;
import com.eldalix.app.android.findastore.FindAStoreActivity;
import com.eldalix.app.android.findastore.LocationUtils;
import com.eldalix.app.android.locale.LocaleManager;
import com.eldalix.app.android.notification.PushNotificationManager;
import com.eldalix.app.android.ui.saving.SavingsActivity;
import com.eldalix.app.android.search.SearchInterceptor;
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView;
import com.eldalix.app.android.searchautopredict.SearchPrediction;
import com.eldalix.app.android.settings.CanadaOnboardingActivity;
import com.eldalix.app.android.settings.SettingsActivity;
import com.eldalix.app.android.shoppinglist.LandingListActivity;
import com.eldalix.app.android.specialevents.detail.SpecialEventDetailActivity;
import com.eldalix.app.android.system.SystemConfigManager;
import com.eldalix.app.android.touchauth.BiometricDialogFragment;
import com.eldalix.app.android.touchauth.BiometricUtils;
import com.eldalix.app.android.utils.ActivityUtils;
import com.eldalix.app.android.utils.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.utils.VersionUtils;
import com.eldalix.app.android.vo.DigitalCardType;
import com.eldalix.app.android.warehousedetails.WarehouseDetailsActivity;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.eldalix.app.android.warehouses.hours.CurrentHours;
import com.eldalix.app.android.webservices.VolleyManager;
import com.eldalix.app.android.widget.CurrentHoursView;
import com.eldalix.app.android.widget.ToolsHelper;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;
import com.sellerel.mscriptslibrary.ui.SellerelActivity;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.network.ConnectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mivitec.app.ui.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the drawer's item listener, as the fragment's ActivityListener (which switches the
 * native header items on or off through useNativeHeaderFeatures) and as the receiver of biometric
 * encrypt and decrypt results that drive web sign-in.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, WebViewFragment.ActivityListener,
                   BiometricDialogFragment.OnBiometricResultListener
{
	/**
	 * onActivityResult compares this against the result code, not the request code; a result equal
	 * to it is read as a scan whose text sits in the QR_CODE extra.
	 */
	public static final int QR_REQUEST = 101;
	/**
	 * Request code used by startMembershipActivity; onActivityResult matches requestCode against
	 * it to build the renewal page URL.
	 */
	public static final int RENEW_MEMBERSHIP = 101;

	/**
	 * Substring looked for, case-insensitively, in a shared URL to label the share as a search in
	 * analytics.
	 */
	private static final String SHARE_CATALOG_SEARCH = "catalogsearch";
	/**
	 * Substring looked for, case-sensitively, in a shared URL; it is also the page name reported
	 * for product shares.
	 */
	private static final String SHARE_PRODUCT = "product";
	private static final String SHARE_TYPE = "text/plain";

	private static final String TAG = "MainActivity";
	/**
	 * The handler's message code; postUpdateCartCount sends it with no payload.
	 */
	private static final int MSG_UPDATE_CART_COUNT = 100;
	/**
	 * Charset name passed to URLEncoder when a search query is appended to the catalog search URL.
	 */
	private static final String ENCODING = "utf-8";
	/**
	 * userIsSignedIn treats the cookie string as signed in when it contains this text anywhere.
	 */
	private static final String COOKIE_SIGNIN = "mSign=";


	/**
	 * Set from each search intent, even one that is intercepted, and written back into the search
	 * box each time search is opened again.
	 */
	private String mLastSearchText = "";

	/**
	 * Created in onCreate only on a fresh start; after recreation it is looked up again in
	 * onRestoreInstanceState, so it is null until then and most navigation helpers do nothing
	 * while it is null.
	 */
	private WebViewFragment mWebViewFragment;
	private DrawerLayout mDrawer;
	/**
	 * Its text also stores which drawer list is showing: the Down text means the main list, and
	 * the header click handler reads it to decide which way to toggle.
	 */
	private TextView mArrow;
	private TextView mWhsPrimaryCaption;
	private CurrentHoursView mCurrentHoursView;
	/**
	 * Assigned in onCreateOptionsMenu, so it is null before the menu is built; the handler and the
	 * blur-overlay touch check for that.
	 */
	private Menu mMenu;
	private Menu mNavMenu;
	private View mWhsContainer;
	private TextView mCartCount;
	/**
	 * Computed in onCreate and recomputed on region change; navigateHome loads this value.
	 */
	private String mHomeUrl;
	/**
	 * Set by the fragment through useNativeHeaderFeatures and applied to the cart, account, search
	 * and share items in onPrepareOptionsMenu.
	 */
	private boolean mShowNativeMenu = false;
	private SearchView mSearchView;
	/**
	 * Overlay shown while the search view is expanded; touching it collapses the search.
	 */
	private View searchBlurView;
	/**
	 * Read from R.bool.isTablet; when true, the membership card menu item and the floating button
	 * stay hidden.
	 */
	private boolean tableSize = false;
	private FloatingActionButton memCardFab;
	/**
	 * Read once in onCreate and added to membership card URLs, validation calls and renewal
	 * parameters.
	 */
	private String deviceId;

	@SuppressLint( "HandlerLeak" )
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage( Message msg )
		{
			super.handleMessage( msg );

			if ( msg.what == MSG_UPDATE_CART_COUNT )
			{
				updateMenuByCookies();
			}
		}
	};


	/**
	 * Return an Intent to start this Activity.
	 */
	public static Intent getBrowseIntent( Context context, String url )
	{
		Uri webPage = Uri.parse( url );
		Intent myIntent = new Intent( context, MainActivity.class );
		myIntent.setAction( Intent.ACTION_VIEW );
		myIntent.setData( webPage );

		return myIntent;
	}

	/**
	 * Makes sure the app showing even when the app in the background
	 */
	public static Intent bringToFront( Context context )
	{
		Intent intent = new Intent( context, MainActivity.class );
		intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
		return intent;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );

		// Starts crash reporting with the app id from resources before the rest of the setup runs.
		AppCenter.start( getApplication(), getResources().getString(R.string.app_center_id),
				Crashes.class);

		// On first launch this clears session cookies and later clears the first-launch flag; see
		// resetFirstLaunch for the order.
		resetFirstLaunch();

		LocaleManager.verifyRegionSetting( this );

		mHomeUrl = getHomeUrl( this );

		deviceId = MembershipCardUtils.getDeviceId(this);
		// At this point no views exist: mDrawer is still null, so closing the drawer is skipped,
		// and mWebViewFragment is null, so push and deep-link navigation here has no effect; on a
		// fresh start the fragment instead gets its start URL from getIntentUrl below, and a
		// search intent stops in executeSearch because mSearchView is still null.
		handleIntent( getIntent() );

		Toolbar toolbar = ( Toolbar ) findViewById( R.id.app_main_toolbar );
		setSupportActionBar( toolbar );

		mDrawer = ( DrawerLayout ) findViewById( R.id.drawer_layout );
		searchBlurView = findViewById( R.id.search_blur_out );
		// Returns true to consume the touch so it does not reach the page under the overlay.
		searchBlurView.setOnTouchListener( new View.OnTouchListener()
		{
			@Override
			public boolean onTouch( View v, MotionEvent event )
			{
				if ( mMenu != null )
				{
					mMenu.findItem( R.id.action_search ).collapseActionView();
				}
				return true;
			}
		} );

		// Intents that open a specific page get an up arrow; all others get the drawer toggle, and
		// only in that case is mDrawerListener attached, so the reset to the main list on drawer
		// close happens only in drawer mode.
		if ( ( isBackable( getIntent() ) ) && ( getSupportActionBar() != null ) )
		{
			getSupportActionBar().setHomeAsUpIndicator( R.drawable.baseline_arrow_back );
			getSupportActionBar().setDisplayShowHomeEnabled( true );
			getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		}
		else
		{
			ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
					this,
					mDrawer,
					toolbar,
					R.string.NavigationDrawer_Open,
					R.string.NavigationDrawer_Close );

			mDrawer.addDrawerListener( toggle );

			mDrawer.addDrawerListener( mDrawerListener );

			// Matches the hamburger icon to the drawer's current open or closed state.
			toggle.syncState();
		}

		tableSize = getResources().getBoolean( R.bool.isTablet );

		memCardFab = (FloatingActionButton) findViewById( R.id.memcard_fab );

		NavigationView navView = ( NavigationView ) findViewById( R.id.nav_view );
		navView.setNavigationItemSelectedListener( this );
		mNavMenu = navView.getMenu();

		// Must come after tableSize, memCardFab and mNavMenu are assigned, because setUpDMC reads
		// all three.
		setUpDMC();

		// 28 = Android 9
		if ( Build.VERSION.SDK_INT == 28 && Build.MANUFACTURER.equalsIgnoreCase
				( getResources().getString( R.string.manufacturer_name_samsung ) ) )
		{
			ToolsHelper.disableAutoFill( this );
		}


		// This must be called after gathering the menu so that the
		// menu respects the current region
		updateMenuForRegion();


		// Get header views
		LinearLayout headerView = ( LinearLayout ) navView.getHeaderView( 0 );
		mWhsContainer = headerView.findViewById( R.id.nav_header_whsContainer );
		mWhsContainer.setOnClickListener( mWhsContainerClickListener );
		mArrow = ( TextView ) headerView.findViewById( R.id.nav_header_arrow );
		mWhsPrimaryCaption = ( TextView ) headerView.findViewById( R.id.nav_header_whsPrimaryCaption );
		mCurrentHoursView = ( CurrentHoursView ) headerView.findViewById( R.id.nav_current_hours );
		mCurrentHoursView.setOrientation( LinearLayout.HORIZONTAL );
		mCurrentHoursView.setFontSize( R.dimen.TextSize_Standard );
		mCurrentHoursView.overrideTextColor( R.color.TextColor_White );


		// Setup initial header view
		setDrawerHeaderView( WarehouseManager.getSharedInstance().getHomeWarehouse() );

		// On recreation the fragment manager restores the fragment that was already added, so
		// adding one here as well would stack a second web view in the container.
		if ( savedInstanceState == null )
		{
			mWebViewFragment = WebViewFragment.newInstance( getIntentUrl() );

			getSupportFragmentManager().beginTransaction()
					.add( R.id.main_webview_container, mWebViewFragment )
					.commit();
		}

		// Register event listeners
		LocaleManager.get().getRegionChangedEvent().addListener( localeChangedDelegate );
		// Each registration here is matched by a removal in onDestroy.
		LocaleManager.get().getUserSignedOutEvent().addListener( userSignedOutDelegate );
		SystemConfigManager.getInstance().getBiometricChangeEvent().addListener( biometricChangeDelegate );
		WarehouseManager.getSharedInstance().addHomeWarehouseEventListener( whsChangedDelegate );

		// Register receiver for connectivity changes
		registerReceiver( mConnectivityReceiver, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );

		// The floating button opens the same membership card flow as the drawer item.
		memCardFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				navigateToMembershipCard();
			}
		});
	}


	/**
	 * Runs only while the first-launch flag is set. Cookie removal is asynchronous, and in its
	 * callback the Canada session is set up before the flag is cleared;
	 * initializeCanadaSessionIfNecessary still sees the flag as true, so Canadian users get
	 * onboarding on the first run. If an AndroidRuntimeException is thrown, it is logged and the
	 * flag stays set, so the reset is tried again on the next launch.
	 */
	private void resetFirstLaunch()
	{
		try
		{
			if ( GeneralPreferences.getInstance().isFirstLaunch() )
			{
				final MainActivity activity = MainActivity.this;

				CookieManager.getInstance().removeSessionCookies( success ->
				{
					activity.initializeCanadaSessionIfNecessary();

					GeneralPreferences.getInstance().setFirstLaunch( false );
				});
			}
		}
		catch ( AndroidRuntimeException e )
		{
			Logger.e( TAG, "reset first launch exception", e );
		}
	}


	@Override
	public boolean onSupportNavigateUp()
	{
		// When the start URL contains logoff or logout, in any letter case, the up arrow clears
		// the stack back to home instead of stepping back through web history.
		if ( getIntentUrl().toLowerCase().contains( "logoff" ) || getIntentUrl().toLowerCase().contains( "logout" ) )
		{
			ActivityUtils.clearToHome( this );
		}
		else
		{
			onBackPressed();
		}

		return super.onSupportNavigateUp();
	}


	/**
	 * True only for an ACTION_VIEW intent that carries data; a null intent returns false.
	 */
	public static boolean isBackable( Intent intent )
	{
		if ( intent == null ) return false;

		boolean action = Intent.ACTION_VIEW.equals( intent.getAction() );

		return action && ( intent.getData() != null );
	}


	@Override
	protected void onRestoreInstanceState( Bundle savedInstanceState )
	{
		// Restores the fragment reference that onCreate skipped because saved state existed.
		super.onRestoreInstanceState( savedInstanceState );
		if ( mWebViewFragment == null )
		{
			mWebViewFragment = ( WebViewFragment ) getSupportFragmentManager()
					.findFragmentById( R.id.main_webview_container );
		}
	}

	/**
	 * A null warehouse means no home warehouse is set: the placeholder caption is shown and the
	 * hours view is hidden; otherwise the name is shown and the hours load for that warehouse.
	 */
	private void setDrawerHeaderView( Warehouse warehouse )
	{
		if ( warehouse == null )
		{
			mWhsPrimaryCaption.setText( getString( R.string.NoWarehouseSet ) );
			mCurrentHoursView.setVisibility( View.GONE );
		}
		else
		{
			mWhsPrimaryCaption.setText( warehouse.getName() );
			mCurrentHoursView.load( warehouse, CurrentHours.WAREHOUSE );
			mCurrentHoursView.setVisibility( View.VISIBLE );
		}
	}

	/**
	 * Prefers the feature control's eldalix.com navigation URL when it is non-empty; otherwise it
	 * formats the base host string with the user's website suffix. The separator from
	 * StringExt.getURLSpecialChar and the tracker string are added in both cases. It is static so
	 * that userIsSignedIn can use it with any context.
	 */
	private static String getHomeUrl( Context context )
	{
		String specifiedUrl = null;

		AppFeatureControl featureControl = getAppFeatureControl();
		if ( featureControl != null )
		{
			String url = featureControl.getNavigationItemUrl( "eldalix.com" );

			if ( !StringExt.isNullOrEmpty( url ) )
			{
				specifiedUrl = url;
			}
		}

		if ( specifiedUrl == null )
		{
			specifiedUrl = context.getString( R.string.CostcoBaseHost,
											  LocaleManager.get().getUserWebsiteSuffix() );
		}

		return specifiedUrl + StringExt.getURLSpecialChar( specifiedUrl ) + context.getString( R.string.CostcoUrlTracker );
	}

	/**
	 * Chooses the start URL in order: the push-notification URL, then the data of a view intent
	 * when it has both a scheme and a host, then the home URL. For example, view data of "/deals"
	 * has no scheme and falls through to the home URL.
	 */
	private String getIntentUrl()
	{
		Intent intent = getIntent();
		String url = null;
		url = PushNotificationManager.getUrl( intent, false );

		if ( url == null )
		{
			if ( Intent.ACTION_VIEW.equals( intent.getAction() ) )
			{
				Uri uri = getIntent().getData();

				if ( uri != null && !StringExt.isNullOrEmpty( uri.getScheme() ) &&
						!StringExt.isNullOrEmpty( uri.getHost() ) )
				{
					url = intent.getDataString();
				}
			}
		}

		if ( url == null )
		{
			url = getHomeUrl( this );
		}

		return url;
	}


	@Override
	public void useNativeHeaderFeatures( boolean useNative )
	{
		// The menu is invalidated only on an actual change, so repeated calls with the same value
		// do not rebuild it; the new flag takes effect in onPrepareOptionsMenu.
		if ( useNative != mShowNativeMenu )
		{
			mShowNativeMenu = useNative;
			invalidateOptionsMenu();
		}
	}

	@Override
	protected void onResume()
	{
		// Runs every time the screen returns to the foreground: locator cache check, page-load
		// analytics, the version-control dialog and a cart badge refresh.
		super.onResume();

		VolleyManager.getSharedInstance().clearLocatorCacheIfChanged( new VolleyManager.LocatorCacheListener()
		{
			@Override
			public void onCacheCleared()
			{
				// A cleared locator cache may prompt the user to pick a warehouse again; a
				// still-valid cache or an error leaves things as they are.
				WarehouseManager.getSharedInstance().showRelocationPromptIfNecessary( MainActivity.this );
			}

			@Override
			public void onCacheStillValid()
			{
				// nothing to do
			}

			@Override
			public void onError()
			{
				// nothing to do
			}
		} );


		AnalyticsManager.getInstance().trackPageLoad( "main menu" );
		checkForVersionControl();

		// Queued through the handler so the cookie is read after resume finishes; if the menu is
		// not built yet, updateMenuByCookies does nothing.
		postUpdateCartCount();
	}

	void postUpdateCartCount()
	{
		handler.sendEmptyMessage( MSG_UPDATE_CART_COUNT );
	}

	/**
	 * Splits the cookie header on ";" and each entry on "="; the first entry whose trimmed name
	 * matches the cart-count key, ignoring case, gives its trimmed value. For example, "a=1;
	 * <key>=3" gives "3". Entries without "=" are skipped, and the result is null for a null or
	 * empty header or when no name matches.
	 */
	String getCartCountCookies( String cookie )
	{
		String key = getString( R.string.CartCookieCount );

		String cartCount = null;

		if ( !StringExt.isNullOrEmpty( cookie ) )
		{
			String[] cookies = cookie.split( ";" );
			for ( String cook : cookies )
			{
				String[] cstr = cook.split( "=" );

				if ( cstr.length > 1 && key.equalsIgnoreCase( cstr[0].trim() ) )
				{
					cartCount = cstr[1].trim();
					break;
				}
			}
		}

		return cartCount;
	}

	/**
	 * Computes the home URL afresh instead of using mHomeUrl and returns whatever CookieManager
	 * holds for it, which may be null.
	 */
	private String getCookieString()
	{
		String url = getHomeUrl( this );

		return CookieManager.getInstance().getCookie( url );
	}

	@Override
	protected void onDestroy()
	{

		LocaleManager.get().getRegionChangedEvent().removeListener( localeChangedDelegate );
		WarehouseManager.getSharedInstance().removeHomeWarehouseEventListener( whsChangedDelegate );
		SystemConfigManager.getInstance().getBiometricChangeEvent().removeListener( biometricChangeDelegate );
		LocaleManager.get().getUserSignedOutEvent().removeListener( userSignedOutDelegate );

		try
		{
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered; that case is caught and ignored here.
			unregisterReceiver( mConnectivityReceiver );
		}
		catch ( IllegalArgumentException e )
		{
			// ignore: thrown if the receiver was not registered or already unregistered
		}

		VolleyManager.getSharedInstance().cancelSearchRequests();
		super.onDestroy();
	}


	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate( R.menu.menu_main, menu );

		// Associate searchable configuration with the SearchView
		SearchManager searchManager = ( SearchManager ) getSystemService( Context.SEARCH_SERVICE );
		// mSearchView has to be assigned before setSearchViewHint, which does nothing while it is
		// null.
		mSearchView = ( SearchView ) menu.findItem( R.id.action_search ).getActionView();

		setSearchViewHint();

		// The searchable info from the manifest makes a submitted query or a clicked suggestion
		// come back to this activity as an ACTION_SEARCH intent, which handleIntent handles.
		mSearchView.setSearchableInfo( searchManager.getSearchableInfo( getComponentName() ) );
		mSearchView.setIconifiedByDefault( true );
		LinearLayout searchbarlayout = ( LinearLayout ) mSearchView.findViewById( R.id.search_bar );

		LayoutTransition transition = new LayoutTransition();
		// Animates the search bar's children as the view expands and collapses.
		searchbarlayout.setLayoutTransition( transition );


		// mMenu is set before the listeners are attached, because the attach listener's
		// setDisplayState looks up items through it.
		mMenu = menu;
		MenuItem item = mMenu.findItem( R.id.action_cart );
		// Replaces the cart item with a custom layout whose count text is the badge; the badge's
		// own click listener opens the cart, so onOptionsItemSelected never handles this item.
		item.setActionView( R.layout.action_cart_layout );
		mCartCount = ( TextView ) item.getActionView().findViewById( R.id.actionbar_cart_count );

		mSearchView.addOnAttachStateChangeListener( mSearchLayoutListener );
		mSearchView.setOnQueryTextListener( mSearchChangeListener );
		mSearchView.setOnSuggestionListener( mOnSuggestionListener );
		mCartCount.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				navigateToCart();
			}
		} );
		// The badge view was just created, so it is filled from the cookie now.
		postUpdateCartCount();

		return true;
	}

	private void sharePage()
	{
		if ( mWebViewFragment == null )
		{
			return;
		}

		String url = mWebViewFragment.getCurrentUrl();
		if ( StringExt.isNullOrEmpty( url ) )
		{
			return;
		}

		String title = "";

		if ( mWebViewFragment.getWebView() != null &&
			 !StringExt.isNullOrEmpty( mWebViewFragment.getWebView().getTitle() ) )
		{
			title = mWebViewFragment.getWebView().getTitle();
		}

		Intent intent = new Intent( Intent.ACTION_SEND );
		intent.setType( SHARE_TYPE );
		intent.putExtra( Intent.EXTRA_TEXT, title + "\n\n" + url );

		analyticsTrackShareAction( url );

		startActivity( Intent.createChooser( intent, title ) );
	}

	private void analyticsTrackShareAction( String url )
	{
		// The product check is case-sensitive while the catalog search check lowercases the URL
		// first: ".../product/1" gives "product", ".../CatalogSearch?q=x" gives "search", anything
		// else gives "other".
		String pagename = url.contains( SHARE_PRODUCT )
						 ? SHARE_PRODUCT
						 : url.toLowerCase().contains( SHARE_CATALOG_SEARCH )
						   ? "search"
						   : "other";

		Warehouse homeWarehouse = WarehouseManager.getSharedInstance().getHomeWarehouse();

		// An empty string is reported when no home warehouse is set.
		String warehouseNumber = ( homeWarehouse != null )
								 ? Integer.toString( homeWarehouse.getNumber() )
								 : "";

		String locationServices = LocationUtils.locationServicesAreOn()
								 ? "yes"
								 : "no";

		// Reported as "yes" if either the offer-book start or end notification preference is on.
		String notifications = GeneralPreferences.getInstance().receiveOfferBookEndNotifications() ||
							   GeneralPreferences.getInstance().receiveOfferBookStartNotifications()
							  ? "yes"
							  : "no";

		Map<String, Object> contextVars = new HashMap<>();
		contextVars.put( "action", "share" );
		contextVars.put( "pagename", pagename );
		contextVars.put( "lang", LocaleManager.get().getDeviceLocale().getLanguage() );
		contextVars.put( "warehousenum", warehouseNumber );
		contextVars.put( "notifications", notifications );
		contextVars.put( "locationservices", locationServices );
		contextVars.put( "region", LocaleManager.get().getUserRegion() );

		AnalyticsManager.getInstance().trackCustomAction( "share", contextVars );
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		// All four header items follow mShowNativeMenu together; while search is open, the attach
		// listener separately hides cart, account and share.
		MenuItem cartItem = menu.findItem( R.id.action_cart );
		cartItem.setVisible( mShowNativeMenu );

		MenuItem accountItem = menu.findItem( R.id.action_account );
		accountItem.setVisible( mShowNativeMenu );

		MenuItem searchItem = menu.findItem( R.id.action_search );
		searchItem.setVisible( mShowNativeMenu );

		MenuItem shareItem = menu.findItem( R.id.action_share );
		shareItem.setVisible( mShowNativeMenu );

		return super.onPrepareOptionsMenu( menu );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// Only share and account are handled here; the cart uses its action view's click and
		// search is handled by the SearchView, so those ids fall through to the default.
		switch ( id )
		{
		case R.id.action_share:
		{
			sharePage();
			return true;
		}
		case R.id.action_account:
		{
			navigateToAccount();
			return true;
		}

		default:
			return super.onOptionsItemSelected( item );
		}
	}

	@Override
	protected void onNewIntent( Intent intent )
	{
		// setIntent has to come first, because handleIntent's view branch and later getIntentUrl
		// calls read getIntent() rather than the argument.
		setIntent( intent );
		handleIntent( intent );
	}

	/**
	 * Closes the drawer, then takes the first matching case: a push URL, a search (only when a
	 * feature control exists; otherwise the intent matches no later branch and is ignored), a view
	 * deep link, or a special-event action.
	 */
	private void handleIntent( Intent intent )
	{
		if ( mDrawer != null )
		{
			mDrawer.closeDrawers();
		}

		AppFeatureControl featureControl = getAppFeatureControl();
		String url = PushNotificationManager.getUrl( intent, true );

		if ( url != null )
		{
			navigateToUrl( url );
		}
		else if ( Intent.ACTION_SEARCH.equals( intent.getAction() ) && featureControl != null )
		{
			String query = intent.getStringExtra( SearchManager.QUERY );

			if ( StringExt.isNullOrEmpty( query ) )
			{
				// Clicked suggestions carry their term in the extra-data column, so it is read
				// when the query extra is empty.
				query = intent.getStringExtra( SearchManager.EXTRA_DATA_KEY );
			}

			String catalogSearch = featureControl.getNavigationItemUrl( "catalogSearch" );

			if ( StringExt.isNullOrEmpty( query ) || StringExt.isNullOrEmpty( catalogSearch ) )
			{
				Logger.e( TAG, "invalid query or url" );
			}
			else
			{
				try
				{
					// Stored before interception is checked, so the text is restored into the
					// search box even when the interceptor handles the query.
					mLastSearchText = query;
					if ( SearchInterceptor.isIntercepted( query, this ) )
					{
						Logger.w( TAG, "search intercepted for " + query );
					}
					else
					{
						// The encoded query is appended to the catalog search URL as is; for
						// example, "red shoes" is added as "red+shoes".
						String suffix = URLEncoder.encode( query, ENCODING );
						executeSearch( catalogSearch + suffix );
					}
				}
				catch ( UnsupportedEncodingException e )
				{
					Logger.e( TAG, "unsupported encoding", e );
				}
			}
		}
		else if ( Intent.ACTION_VIEW.equals( intent.getAction() ) )
		{
			// Uses getIntent(), which matches the argument here because onCreate and onNewIntent
			// both make the current intent the one being handled.
			Uri uri = getIntent().getData();

			if ( uri != null && !StringExt.isNullOrEmpty( uri.getScheme() ) &&
					!StringExt.isNullOrEmpty( uri.getHost() ) )
			{
				String deepLink = intent.getDataString();

				if ( mWebViewFragment != null )
				{
					mWebViewFragment.navigateToUrl( deepLink );
				}
			}
		}
		else if ( "SpecialEvent_notification_action".equals( intent.getAction() ) )
		{
			// Passes the roadshow string extra on to the special-event detail screen.
			String string = intent.getStringExtra( SpecialEventDetailActivity.EXTRA_ROADSHOW_STRING );
			Intent newIntent = new Intent( this, SpecialEventDetailActivity.class );
			newIntent.putExtra( SpecialEventDetailActivity.EXTRA_ROADSHOW_STRING, string );
			startActivity( newIntent );
		}
	}

	/**
	 * Returns early while the search view does not exist, e.g. during onCreate. Otherwise it
	 * clears the text, drops focus, iconifies and collapses the search item before navigating;
	 * mMenu is non-null here because it is set in the same method that sets mSearchView.
	 */
	private void executeSearch( String url )
	{
		Logger.d( TAG, "executing search " + url );

		if ( mSearchView == null )
		{
			// Do nothing
			return;
		}

		// Clear the query text
		mSearchView.setQuery( "", false );

		// Clear the focus so that the keyboard doesn't
		// dump back up
		mSearchView.clearFocus();

		// Collapse the searchView
		mSearchView.setIconified( true );
		mMenu.findItem( R.id.action_search ).collapseActionView();

		// Navigate to the search results
		navigateToUrl( url );
	}

	/**
	 * Changes the navigation menu while considering the region
	 */
	private void updateMenuForRegion()
	{
		// Each region branch sets only the items it lists; unlisted items keep their previous
		// visibility. The gas price item is hidden for Canada and the UK and never shown in the
		// default branch, and the membership card item is hidden only for the UK. setNavMenuItems
		// calls this again after showing the main group, because setGroupVisible makes every item
		// in the group visible.
		LocaleManager localeManager = LocaleManager.get();

		if ( localeManager.userRegionIsCA() )
		{
			mNavMenu.findItem( R.id.nav_gas_price ).setVisible( false );
			mNavMenu.findItem( R.id.nav_travel ).setVisible( true );
			mNavMenu.findItem( R.id.nav_pharmacy ).setVisible( false );
			mNavMenu.findItem( R.id.nav_feedback ).setVisible( true );
			mNavMenu.findItem( R.id.nav_business_center ).setVisible( true );
			mNavMenu.findItem( R.id.nav_grocery ).setVisible( false );
			mNavMenu.findItem( R.id.nav_cash_card ).setVisible( true );
			// The savings icon shows the currency sign for the region: dollar for Canada and the
			// default, pound for the UK.
			mNavMenu.findItem( R.id.nav_savings ).setIcon( getDrawable( R.drawable.ic_currency_dollar ) );
			mNavMenu.findItem( R.id.nav_depts ).setVisible( true );
			mNavMenu.findItem( R.id.nav_membership_options ).setVisible( true );

		}
		else if ( localeManager.userRegionIsUK() )
		{
			mNavMenu.findItem( R.id.nav_gas_price ).setVisible( false );
			mNavMenu.findItem( R.id.nav_membership_card ).setVisible( false );
			mNavMenu.findItem( R.id.nav_travel ).setVisible( false );
			mNavMenu.findItem( R.id.nav_pharmacy ).setVisible( false );
			mNavMenu.findItem( R.id.nav_feedback ).setVisible( false );
			mNavMenu.findItem( R.id.nav_business_center ).setVisible( false );
			mNavMenu.findItem( R.id.nav_depts ).setVisible( false );
			mNavMenu.findItem( R.id.nav_grocery ).setVisible( false );
			mNavMenu.findItem( R.id.nav_cash_card ).setVisible( false );
			mNavMenu.findItem( R.id.nav_savings ).setIcon( getDrawable( R.drawable.ic_currency_pound ) );
			mNavMenu.findItem( R.id.nav_depts ).setVisible( false );
			mNavMenu.findItem( R.id.nav_membership_options ).setVisible( false );
		}
		else
		{
			mNavMenu.findItem( R.id.nav_travel ).setVisible( true );
			mNavMenu.findItem( R.id.nav_pharmacy ).setVisible( true );
			mNavMenu.findItem( R.id.nav_feedback ).setVisible( true );
			mNavMenu.findItem( R.id.nav_business_center ).setVisible( true );
			mNavMenu.findItem( R.id.nav_grocery ).setVisible( true );
			mNavMenu.findItem( R.id.nav_cash_card ).setVisible( true );
			mNavMenu.findItem( R.id.nav_savings ).setIcon( getDrawable( R.drawable.ic_currency_dollar ) );
			mNavMenu.findItem( R.id.nav_depts ).setVisible( true );
			mNavMenu.findItem( R.id.nav_membership_options ).setVisible( true );
		}
	}

	@Override
	public boolean onNavigationItemSelected( MenuItem item )
	{
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// Always returns true so the item is shown as selected. navigateToUrl(type, label) closes
		// the drawer itself when it navigates; some cases close it explicitly, and the rest leave
		// it open while another screen starts.
		switch ( id )
		{
		case R.id.nav_business_center:
		{
			navigateToUrl( "businessCenter", "business center" );
			break;
		}
		case R.id.nav_cash_card:
		{
			navigateToUrl( "cashCard", "cash card balance" );
			break;
		}
		case R.id.nav_change_warehouse:
		{
			// Find warehouse, gas price, locator and change warehouse all open the same map
			// locator.
			launchWarehouseLocator();
			break;
		}
		case R.id.nav_costco_connection:
		{
			launchCostcoConnection();
			break;
		}
		case R.id.nav_customer_service:
		{
			launchCustomerService();
			break;
		}
		case R.id.nav_depts:
		{
			AnalyticsManager.getInstance().trackNavClick( "shop departments" );
			startActivity( DeptListActivity.getIntent( this ) );
			mDrawer.closeDrawers();
			break;
		}

		case R.id.nav_feedback:
		{
			startActivity( new Intent( this, OpinionLabActivity.class ), "feedback" );
			mDrawer.closeDrawers();
			break;
		}

		case R.id.nav_find_warehouse:
		{
			launchWarehouseLocator();
			break;
		}

		case R.id.nav_gas_price:
		{
			launchWarehouseLocator();
			break;
		}

		case R.id.nav_grocery:
		{
			navigateToUrl( "grocery", "grocery" );
			break;
		}
		case R.id.nav_home:
		{
			navigateHome();
			mDrawer.closeDrawers();
			break;
		}

		case R.id.nav_locator:
		{
			launchWarehouseLocator();
			break;
		}
		case R.id.nav_membership_card:
		{
			navigateToMembershipCard();
			mDrawer.closeDrawers();
			break;
		}

		case R.id.nav_membership_options:
		{
			navigateToUrl( "membership", "membership" );
			break;
		}

		case R.id.nav_my_account:
		{
			navigateToAccount();
			mDrawer.closeDrawers();
			break;
		}

		case R.id.nav_pharmacy:
		{
			launchPharmacy( this );
			mDrawer.closeDrawers();
			break;
		}
		case R.id.nav_photo:
		{
			launchPhotoCenter();
			break;
		}
		case R.id.nav_savings:
		{
			Intent i = new Intent( this, SavingsActivity.class );
			startActivity( i, "savings" );
			break;
		}
		case R.id.nav_services:
		{
			navigateToUrl( "services", "view membership" );
			break;
		}

		case R.id.nav_settings:
		{
			Intent i = new Intent( this, SettingsActivity.class );
			startActivity( i, "settings" );
			break;
		}

		case R.id.nav_shopping_list:
		{
			startActivity( LandingListActivity.getLaunchIntent( this ), "shopping list" );
			break;
		}

		case R.id.nav_travel:
		{
			launchTravel();
			break;
		}
		case R.id.nav_warehouse_details:
		{
			// Passes the home warehouse, which may be null; setNavMenuItems shows this item only
			// when a home warehouse is set.
			launchWarehouseDetails( WarehouseManager.getSharedInstance().getHomeWarehouse() );
			break;
		}

		default:
			Toast.makeText( this, "Not yet implemented", Toast.LENGTH_SHORT ).show();
			break;
		}

		return true;
	}

	private void launchWarehouseLocator()
	{
		startActivity( FindAStoreActivity.getMapActivityIntent( this ), "warehouse locator" );
	}

	private void launchWarehouseDetails( Warehouse warehouse )
	{
		startActivity( WarehouseDetailsActivity.getIntentForWarehouse( this, warehouse ) );
	}

	/**
	 * Launches the companion app whose package name is in resources when it is installed;
	 * otherwise the dialog offers an install or the web page instead.
	 */
	private void launchCostcoConnection()
	{
		AnalyticsManager.getInstance().trackNavClick( "costco connection" );
		String packageName = getString( R.string.CostcoConnection_PackageName );

		if ( isPackageInstalled( packageName ) )
		{
			launchApplication( getString( R.string.CostcoConnection_PackageName ) );
		}
		else
		{
			showFindAppDialog( packageName );
		}
	}

	/**
	 * Static so other screens can open the pharmacy. With no stored push token it logs, shows a
	 * long toast and starts nothing; otherwise the token goes in the push_token extra, and the nav
	 * click is tracked only when the launch goes ahead.
	 */
	public static void launchPharmacy( Activity activity )
	{
		String pushToken = GeneralPreferences.getInstance().getPharmacyFcmToken();
		if ( pushToken == null )
		{
			Logger.e( TAG, "Failed to get push token" );
			Toast.makeText( activity, "Failed to launch Pharmacy", Toast.LENGTH_LONG ).show();
			return;
		}
		Intent intent = new Intent( activity, SellerelActivity.class );
		intent.putExtra( "push_token", pushToken );
		Logger.d( TAG, "token sent to Sellerel" );
		AnalyticsManager.getInstance().trackNavClick( "pharmacy" );
		activity.startActivity( intent );
	}

	private void launchPhotoCenter()
	{
		AnalyticsManager.getInstance().trackNavClick( "photo center" );
		AppConfig config = ConfigManager.getInstance().getCurrentAppConfig();
		AppFeatureControl featureControl = config.getUserAppFeatureControl();

		// The web page opens in an external viewer when a feature control exists and the region is
		// UK or the feature is not native; a missing feature control or a native setting outside
		// the UK opens the native photo screen with the region code.
		if ( featureControl != null && ( LocaleManager.get().userRegionIsUK()
				|| !featureControl.usesNativeImplementation( "androidPhotoCenter" ) ) )
		{
			String url = featureControl.getNavigationItemUrl( "androidPhotoCenter" );
			Intent browseIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
			startActivity( browseIntent );
		}
		else
		{
			Intent photoCenterIntent = new Intent( this, HomeActivity.class );
			photoCenterIntent.putExtra( "Region", LocaleManager.get().getBFSRegionCode() );
			startActivity( photoCenterIntent );
		}
	}

	private void launchCustomerService()
	{
		navigateToUrl( "customerService", "customer service" );
	}

	/**
	 * Does nothing without a feature control. A native setting loads the travel URL inside the
	 * app's web view, where navigateToUrl tracks the click; otherwise the click is tracked here
	 * and the URL opens in an external viewer.
	 */
	private void launchTravel()
	{
		AppConfig config = ConfigManager.getInstance().getCurrentAppConfig();
		AppFeatureControl featureControl = config.getUserAppFeatureControl();

		if ( featureControl == null )
		{
			return;
		}

		if ( featureControl.usesNativeImplementation( "travel" ) )
		{
			navigateToUrl( "travel", "travel" );
		}
		else
		{
			AnalyticsManager.getInstance().trackNavClick( "travel" );
			String url = featureControl.getNavigationItemUrl( "travel" );
			Intent browseIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
			startActivity( browseIntent );
		}
	}

	/**
	 * true switches to the warehouse list: the arrow shows the Up text, the main group is hidden,
	 * and "find" is shown when no home warehouse is set or "change" and "details" when one is.
	 * false shows the main list again and reapplies the region rules and the membership card
	 * rules.
	 */
	private void setNavMenuItems( boolean colsed )
	{
		mArrow.setText( getString(
				( colsed )
				? R.string.NavMenu_HomeWarehouseButton_Up
				: R.string.NavMenu_HomeWarehouseButton_Down ) );
		mNavMenu.setGroupVisible( R.id.main_drawer_group, !colsed );
		mNavMenu.setGroupVisible( R.id.main_drawer_select, colsed );

		if ( colsed )
		{
			Warehouse homeWhs = WarehouseManager.getSharedInstance().getHomeWarehouse();

			mNavMenu.findItem( R.id.nav_find_warehouse ).setVisible( ( homeWhs == null ) );
			mNavMenu.findItem( R.id.nav_change_warehouse ).setVisible( ( homeWhs != null ) );
			mNavMenu.findItem( R.id.nav_warehouse_details ).setVisible( ( homeWhs != null ) );
		}
		else
		{
			updateMenuForRegion();

			AppFeatureControl featureControl = getAppFeatureControl();
			// Only hides the item, for tablets, a missing feature control, or a feature control
			// that lacks the key or does not use the native version; otherwise the item stays as
			// the group visibility left it.
			if ( tableSize || featureControl == null || !( featureControl.getAppFeatureKeys().contains( "digitalMembershipCard" ) && featureControl.usesNativeImplementation( "digitalMembershipCard" ) ) )
			{
				mNavMenu.findItem( R.id.nav_membership_card ).setVisible( false );
			}
		}
	}

	/**
	 * Does nothing while no fragment exists.
	 */
	private void navigateToUrl( String url )
	{
		if ( mWebViewFragment != null )
		{
			mWebViewFragment.navigateToUrl( url );
		}
	}

	/**
	 * Looks up the URL for the navigation type in the feature control; analytics, navigation and
	 * closing the drawer happen only when both the feature control and the fragment exist.
	 */
	private void navigateToUrl( String type, String analyticsLabel )
	{
		AppFeatureControl featureControl = getAppFeatureControl();

		if ( featureControl != null && mWebViewFragment != null )
		{
			AnalyticsManager.getInstance().trackNavClick( analyticsLabel );
			String url = featureControl.getNavigationItemUrl( type );
			mWebViewFragment.navigateToUrl( url );
			mDrawer.closeDrawers();
		}
	}

	private void navigateToMembershipCard()
	{
		// The navigation click is tracked even if no URL is found and nothing opens.
		Map<String, Object> contextVars = new HashMap<String, Object>();
		contextVars.put( "action", "navclick" );
		contextVars.put( "navname", "main menu:membership" );
		AnalyticsManager.getInstance().trackCustomAction( "navclick", contextVars );
		// Get DMC Url
		String url = MembershipCardUtils.getDMCURLFromAppConfig();

		if ( !StringExt.isNullOrEmpty( url ) && mWebViewFragment != null )
		{

			// Marked on the fragment before any navigation so back handling knows the membership
			// page was entered.
			mWebViewFragment.setMembershipBackPressedUrl();
			// Add device id
			url = MembershipCardUtils.buildDMCURLWithDeviceId( url, deviceId );

			// With a stored member card number and at least one locally stored card, the first
			// card's profile id and hash are sent for validation; in all other cases the web card
			// page opens directly.
			if ( !StringExt.isNullOrEmpty( GeneralPreferences.getInstance().getMemberCardNumber() ) )
			{
				List<DigitalCardType> cardList = CostcoDb.getDatabase( this ).digitalCardTypeDao().getCard();

				if ( ( cardList != null ) && ( cardList.size() > 0 ) )
				{
					String profileId = cardList.get( 0 ).getProfileId();
					String hash = cardList.get( 0 ).getDmcHash();
					validateMembership( profileId, deviceId, hash, url );
				}
				else
				{
					mWebViewFragment.navigateToUrl( url );
				}
			}
			else
			{
				mWebViewFragment.navigateToUrl( url );
			}
		}
	}

	private void navigateToCart()
	{
		try
		{
			AnalyticsManager.getInstance().trackNavClick( "cart" );
			// Any null in this chain is caught below, so a missing link leaves the page unchanged.
			String url = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getShoppingCart().getUrl();

			if ( mWebViewFragment != null )
			{
				mWebViewFragment.navigateToUrl( url );
			}
		}
		catch ( NullPointerException npe )
		{
			// do nothing for now
		}
	}

	private void navigateToAccount()
	{
		try
		{
			AnalyticsManager.getInstance().trackNavClick( "top nav:my account" );
			String url = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getMyAccount().getUrl();

			if ( mWebViewFragment != null )
			{
				mWebViewFragment.navigateToUrl( url );
			}
		}
		catch ( NullPointerException npe )
		{
			// do nothing for now
		}
	}

	private void navigateHome()
	{
		navigateHome( true );
	}

	/**
	 * trackClick is false when called after a region change, so automatic navigation is not
	 * counted as a user click.
	 */
	private void navigateHome( boolean trackClick )
	{
		try
		{
			if ( trackClick )
			{
				AnalyticsManager.getInstance().trackNavClick( "home" );
			}

			if ( mWebViewFragment != null )
			{
				mWebViewFragment.navigateToUrl( mHomeUrl );
			}
		}
		catch ( NullPointerException npe )
		{
			// do nothing for now
		}
	}

	/**
	 * A String second argument makes this a separate overload from the framework's
	 * startActivity(Intent, Bundle); it records the nav click before starting.
	 */
	private void startActivity( Intent intent, String analyticsLabel )
	{
		AnalyticsManager.getInstance().trackNavClick( analyticsLabel );
		startActivity( intent );
	}

	@Override
	public void onBackPressed()
	{
		// Back closes an open drawer first, then steps back in web history, and only then leaves
		// the activity.
		if ( isDrawerOpen() )
		{
			mDrawer.closeDrawer( Gravity.START );
		}
		else if ( mWebViewFragment != null && mWebViewFragment.canGoBack() )
		{
			mWebViewFragment.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * Null when there is no current config or it has no user feature control; every caller must
	 * check.
	 */
	@Nullable
	private static AppFeatureControl getAppFeatureControl()
	{
		AppConfig config = ConfigManager.getInstance().getCurrentAppConfig();
		return ( config != null ) ? config.getUserAppFeatureControl() : null;
	}

	private boolean isPackageInstalled( String packageName )
	{
		return checkIfPackageExists( packageName );
	}

	private boolean checkIfPackageExists( String packageName )
	{
		// Asks for the package info; NameNotFoundException, or a missing package manager, means
		// not installed.
		PackageManager pm = getPackageManager();
		if ( pm != null )
		{
			try
			{
				pm.getPackageInfo( packageName, PackageManager.GET_ACTIVITIES );

				return true;
			}
			catch ( PackageManager.NameNotFoundException e )
			{
				return false;
			}
		}

		return false;
	}

	/**
	 * Launches the application with the passed packageName.
	 */
	private void launchApplication( String packageName )
	{
		PackageManager manager = getPackageManager();

		if ( manager != null )
		{
			// Does nothing when the package has no launch intent.
			Intent launchIntent = manager.getLaunchIntentForPackage( packageName );

			if ( launchIntent != null )
			{
				startActivity( launchIntent );
			}
		}
	}

	/**
	 * Runs on every resume. When the device meets the minimum SDK and the app is out of date, a
	 * forced update wins; otherwise the optional alert shows if it was never seen, or if the
	 * latest version is greater than the one recorded at the last alert. For example, latest 5
	 * against a recorded 4 shows it again, and after dismissal 5 is recorded. An up-to-date app
	 * resets the seen flag. A device below the minimum SDK gets the blocking message once past the
	 * required date, or a plain alert before it.
	 */
	private void checkForVersionControl()
	{
		AppUpdateControl appUpdateControl;
		try
		{
			// A missing current config throws here; it is logged and the check is skipped.
			appUpdateControl = ConfigManager.getInstance().getCurrentAppConfig().getAppUpdateControl();
		}
		catch ( NullPointerException e )
		{
			Logger.e( TAG, "App feature control is null. Version control not evaluated." );
			return;
		}

		if ( appUpdateControl == null )
		{
			return;
		}

		// One builder is shared by all branches; the Update button is added only in the
		// out-of-date branch, so the minimum-OS dialogs have no Update button.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder( MainActivity.this );

		alertDialog.setTitle( R.string.VersionControl_Title );

		if ( android.os.Build.VERSION.SDK_INT >= appUpdateControl.getMinSDKVersion() )
		{

			if ( VersionUtils.isAppOutOfDate( appUpdateControl.getLatestVersion() ) )
			{
				final AppUpdateControl finalAppUpdateControl = appUpdateControl;
				boolean shouldForceUpdate = VersionUtils.shouldForceUpdate( appUpdateControl.getMinAppVersion(),
																			appUpdateControl.getRequiredDate(),
																			appUpdateControl.getMinAppRequiredDate() );

				alertDialog.setPositiveButton( R.string.VersionControl_ButtonText_Update,
											   new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick( DialogInterface dialog, int which )
					{
						Intent browseIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( finalAppUpdateControl
																								 .getTargetUrl() ) );
						startActivity( browseIntent );
					}
				} );

				if ( shouldForceUpdate )
				{
					showUpgradeMsg( alertDialog, VersionUtils.UpdateMsgType.APP_FORCE_UPDATE_MSG, appUpdateControl );
				}
				else if ( !GeneralPreferences.getInstance().hasSeenOptionalUpdateMessage() )
				{
					showUpgradeMsg( alertDialog, VersionUtils.UpdateMsgType.APP_ALERT_UPDATE_MSG, appUpdateControl );
				}
				else if ( appUpdateControl.getLatestVersion() > GeneralPreferences.getInstance()
																												  .getPreviousLatestVersion() )
				{
					showUpgradeMsg( alertDialog, VersionUtils.UpdateMsgType.APP_ALERT_UPDATE_MSG, appUpdateControl );
				}
			}
			else
			{
				// Resetting this flag lets the next published update show the optional alert
				// again.
				GeneralPreferences.getInstance().setHasSeenOptionalUpdateMessage( false );
			}
		}
		else
		{
			if ( VersionUtils.isAppPastRequiredUpdateDate( appUpdateControl.getRequiredDate() ) )
			{
				showUpgradeMsg( alertDialog, VersionUtils.UpdateMsgType.MIN_OS_MSG, appUpdateControl );
			}
			else
			{
				showUpgradeMsg( alertDialog, VersionUtils.UpdateMsgType.MIN_OS_ALERT_MSG, appUpdateControl );
			}
		}
	}

	/**
	 * Min-OS alert: message with OK. Min-OS block: cancelable only when the bypass is allowed, and
	 * Cancel finishes the activity. Optional alert: Later button, and any dismissal records the
	 * seen flag, the latest version and the minimum version. Forced update: only the builder's
	 * Update button, cancelable per the bypass, and the versions are recorded as soon as it shows.
	 * Because the check runs on every resume, the forced dialog appears again on return.
	 */
	private void showUpgradeMsg( AlertDialog.Builder alertDialog, VersionUtils.UpdateMsgType type, AppUpdateControl
			appUpdateControl )
	{
		if ( type == VersionUtils.UpdateMsgType.MIN_OS_ALERT_MSG )
		{
			alertDialog.setMessage( appUpdateControl.getMinOSAlertMessage() )
					.setNegativeButton( R.string.OK, null )
					.show();
		}
		else if ( type == VersionUtils.UpdateMsgType.MIN_OS_MSG )
		{
			alertDialog.setCancelable( AppOptionsProvider.getProvider().allowBypassKillSwitch() )
					.setMessage( appUpdateControl.getMinOSMessage() )
					.setNegativeButton( R.string.Cancel, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick( DialogInterface dialog, int which )
						{
							MainActivity.this.finish();
						}
					} )
					.show();
		}
		else if ( type == VersionUtils.UpdateMsgType.APP_ALERT_UPDATE_MSG )
		{
			alertDialog.setMessage( appUpdateControl.getAlertMessage() )
					.setNegativeButton( R.string.VersionControl_ButtonText_Later, null )
					.show()
					.setOnDismissListener( new DialogInterface.OnDismissListener()
					{
						@Override
						public void onDismiss( DialogInterface dialog )
						{
							GeneralPreferences.getInstance().setHasSeenOptionalUpdateMessage( true );
							GeneralPreferences.getInstance()
									.setPreviousLatestVersion( appUpdateControl.getLatestVersion() );
							GeneralPreferences.getInstance().setMinReqVersion( appUpdateControl.getMinAppVersion() );
						}
					} );
		}
		else if ( type == VersionUtils.UpdateMsgType.APP_FORCE_UPDATE_MSG )
		{
			alertDialog.setMessage( appUpdateControl.getUpdateMessage() )
					.setCancelable( AppOptionsProvider.getProvider().allowBypassKillSwitch() )
					.show();
			GeneralPreferences.getInstance().setMinReqVersion( appUpdateControl.getMinAppVersion() );
			GeneralPreferences.getInstance().setPreviousLatestVersion( appUpdateControl.getLatestVersion() );
		}
	}

	private void showFindAppDialog( final String packageName )
	{
		String title = getString( R.string.CostcoConnection_DialogTitle );
		String body = getString( R.string.CostcoConnection_DialogBody );

		launchAlertDialog( title, body, packageName );
	}

	/**
	 * Install first tries the market URL format; if no activity can handle it, the HTTP URL format
	 * opens instead. Cancel loads the companion-app navigation URL in the web view when a feature
	 * control and a non-empty URL exist, closing the drawer first.
	 */
	public void launchAlertDialog( String title, String body, final String packageName )
	{
		new AlertDialog.Builder( this ).setMessage( body )
				.setTitle( title )
				.setPositiveButton( R.string.InstallText, new DialogInterface.OnClickListener()
		{
			public void onClick( DialogInterface dialog, int which )
			{
				try
				{
					//switch to Google play App
					String format = getString( R.string.CostcoConnection_MarketURL_Format, packageName );
					Intent intent = new Intent( Intent.ACTION_VIEW,
												Uri.parse( format ) );
					startActivity( intent );
				}
				catch ( ActivityNotFoundException anfe )
				{
					// launch market via web browser
					String format = getString( R.string.CostcoConnection_HTTPURL_Format, packageName );
					Intent intent = new Intent( Intent.ACTION_VIEW,
												Uri.parse( format ) );
					startActivity( intent );
				}
			}
		} )
				.setNegativeButton( R.string.Cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick( DialogInterface dialog, int which )
			{

				AppFeatureControl appFeatureControl = getAppFeatureControl();
				if ( appFeatureControl == null )
				{
					return;
				}
				else
				{
					String themeUrl = appFeatureControl.getNavigationItemUrl( "costcoConnection" );

					if ( !StringExt.isNullOrEmpty( themeUrl ) )
					{
						if ( mWebViewFragment != null )
						{
							if ( mDrawer != null )
							{
								mDrawer.closeDrawers();
							}

							mWebViewFragment.navigateToUrl( themeUrl );
						}
					}
				}
			}
		} )
				.show();
	}


	// Views
	private View.OnClickListener mWhsContainerClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			// The Down text means the main list is showing, so the click switches to the warehouse
			// list by passing true; any other text passes false and switches back.
			boolean closed = mArrow.getText().equals( getString( R.string.NavMenu_HomeWarehouseButton_Down ) );
			setNavMenuItems( closed );
		}
	};

	/**
	 * Attach is treated as search opened and detach as search closed.
	 */
	private View.OnAttachStateChangeListener mSearchLayoutListener = new View.OnAttachStateChangeListener()
	{
		@Override
		public void onViewAttachedToWindow( View v )
		{
			setDisplayState( true );
		}

		@Override
		public void onViewDetachedFromWindow( View v )
		{
			setDisplayState( false );
		}

		// Opening search hides cart, account and share and shows the blur overlay; closing does
		// the reverse.
		private void setDisplayState( boolean isSearch )
		{
			mMenu.findItem( R.id.action_cart ).setVisible( !isSearch );
			mMenu.findItem( R.id.action_account ).setVisible( !isSearch );
			mMenu.findItem( R.id.action_share ).setVisible( !isSearch );
			searchBlurView.setVisibility( ( isSearch ) ? View.VISIBLE : View.GONE );

			if ( isSearch && mSearchView != null )
			{
				// Posted so the last query is set on a later main-loop pass, after the expand in
				// progress has finished.
				mSearchView.post( new Runnable()
				{
					@Override
					public void run()
					{
						if ( mSearchView != null )
						{
							mSearchView.setQuery( mLastSearchText.toString(), false );
						}
					}
				} );
			}
		}
	};


	// Viewing autosuggestion response
	private SearchView.OnSuggestionListener mOnSuggestionListener = new SearchView.OnSuggestionListener()
	{
		@Override
		public boolean onSuggestionSelect( int position )
		{
			// Returning false keeps the SearchView's default handling, which sends a clicked
			// suggestion to handleIntent as a search intent with its extra data.
			return false;
		}

		@Override
		public boolean onSuggestionClick( int position )
		{
			AnalyticsManager.getInstance().trackNavClick( "suggested search" );
			return false;
		}
	};

	// SearchView
	private SearchView.OnQueryTextListener mSearchChangeListener = new SearchView.OnQueryTextListener()
	{
		@Override
		public boolean onQueryTextSubmit( String query )
		{
			AnalyticsManager.getInstance().trackNavClick( "keyed search" );
			// Returning false lets the SearchView submit the query as an ACTION_SEARCH intent to
			// this activity.
			return false;
		}

		@Override
		public boolean onQueryTextChange( String newText )
		{
			// Each keystroke cancels outstanding suggestion requests and clears the current list,
			// so replies for older text do not mix with new ones.
			VolleyManager.getSharedInstance().cancelSearchRequests();

			if ( mSearchView.getSuggestionsAdapter() != null )
			{
				mSearchView.getSuggestionsAdapter().notifyDataSetInvalidated();
				mSearchView.getSuggestionsAdapter().changeCursor( null );
			}

			if ( StringExt.isNullOrEmpty( newText ) )
			{

				return false;
			}

			// Suggestions are requested only when the device language is English; empty text also
			// stops here.
			if ( !LocaleManager.get().deviceLanguageIsEnglish() )
			{

				return false;
			}

			VolleyManager.getSharedInstance().callProductSearchSuggestion( newText,

					new Response.Listener<SearchPrediction>()
			{
				@Override
				public void onResponse( SearchPrediction searchSuggestions )
				{
					// CursorAdapter needs the "_id" column; text 1 holds the label shown, text 2
					// the type, and the intent extra-data column the term that handleIntent reads
					// as the query.
					String[] columnNames =
					{
						"_id",
						SearchManager.SUGGEST_COLUMN_TEXT_1,
						SearchManager.SUGGEST_COLUMN_TEXT_2,
						SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA,
					};

					MatrixCursor cursor = new MatrixCursor( columnNames );

					String[] temp = new String[columnNames.length];
					int i = 0;

					if ( searchSuggestions != null && searchSuggestions.getAutoSuggestedView() != null )
					{
						for ( AutoSuggestedView autoSuggestion : searchSuggestions.getAutoSuggestedView() )
						{


							// Row ids count up from zero in response order.
							temp[0] = Integer.toString( i );

							temp[1] = autoSuggestion.getLabel();

							temp[2] = autoSuggestion.getType();

							temp[3] = autoSuggestion.getTerm();

							cursor.addRow( temp );
							i++;
						}
					}

					// The first reply creates an adapter that shows only the label column in the
					// suggestion item layout; later replies swap in the new cursor.
					if ( mSearchView.getSuggestionsAdapter() != null )
					{
						mSearchView.getSuggestionsAdapter().changeCursor( cursor );
					}
					else
					{
						String[] cols =
						{
							SearchManager.SUGGEST_COLUMN_TEXT_1,
						};

						int[] to =
						{
							R.id.list_item_search_suggestion_value,
						};

						SimpleCursorAdapter adapter = new SimpleCursorAdapter( MainActivity.this,
																			   R.layout.list_item_search_suggestion, cursor, cols, to, 2 );


						mSearchView.setSuggestionsAdapter( adapter );
					}

					mSearchView.getSuggestionsAdapter().notifyDataSetChanged();
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse( VolleyError error )
				{
					// A failed request is only logged; the list stays cleared from the keystroke.
					Logger.w( TAG, "Error processing search: " + error.toString() );
				}
			} );

			return false;
		}
	};

	private final Delegate<String> localeChangedDelegate = new Delegate<String>()
	{
		// Home URL is recomputed before navigateHome(false), which loads it; the department list,
		// menu, Canada session and search hint are refreshed for the new region, and the click is
		// not tracked.
		@Override
		public void execute( String region )
		{
			// DeptListManager singleton needs to have a reference to the new deptMap for the current region
			DeptListManager.getInstance().init( MainActivity.this );
			updateMenuForRegion();

			mHomeUrl = getHomeUrl( MainActivity.this );

			initializeCanadaSessionIfNecessary();

			setSearchViewHint();

			navigateHome( false );
		}
	};

	private final Delegate<Void> userSignedOutDelegate = new Delegate<Void>()
	{
		@Override
		public void execute( Void param )
		{
			if ( mWebViewFragment != null )
			{
				Logger.d( TAG, "webview reloaded from signout event" );

				mWebViewFragment.reload();
			}
		}
	};

	private final Delegate<Boolean> biometricChangeDelegate = new Delegate<Boolean>()
	{
		@Override
		public void execute( Boolean enabled )
		{
			if ( mWebViewFragment != null )
			{
				Logger.d( TAG, "webview reloaded from biometric change " + enabled );

				mWebViewFragment.reload();
			}
		}
	};

	private final Delegate<Warehouse> whsChangedDelegate = new Delegate<Warehouse>()
	{
		@Override
		public void execute( Warehouse whs )
		{
			setDrawerHeaderView( whs );
		}
	};

	private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive( Context context, Intent intent )
		{
			if ( intent.getAction().equals( ConnectivityManager.CONNECTIVITY_ACTION ) &&
					( ConnectionUtils.isNetworkConnected( CostcoApplication.getInstance() ) ) )
			{
				if ( mWebViewFragment != null && mWebViewFragment.offlineImageDisplayed() )
				{
					mWebViewFragment.reload();
				}
			}
		}
	};

	/**
	 * Does nothing before the menu exists; onCreateOptionsMenu calls it again once mSearchView is
	 * set.
	 */
	private void setSearchViewHint()
	{
		if ( mSearchView != null )
		{
			String hintText = getString( R.string.SearchView_Hint, LocaleManager.get().getUserWebsiteSuffix() );
			mSearchView.setQueryHint( hintText );
		}
	}

	/**
	 * Applies only to Canada: it sets the session cookies and starts onboarding, as a new task,
	 * when no province is stored or while the first-launch flag is still set.
	 */
	private void initializeCanadaSessionIfNecessary()
	{
		if ( LocaleManager.get().userRegionIsCA() )
		{
			Logger.d( TAG, "initialize Canada session" );

			LocaleManager.setCanadaSessionCookies();

			String provinceID = GeneralPreferences.getInstance().getProvince();

			boolean firstLaunch = GeneralPreferences.getInstance().isFirstLaunch();

			if ( StringExt.isNullOrEmpty( provinceID ) || firstLaunch )
			{
				Logger.d( TAG, "launch Canada onboarding" );

				Intent intent = new Intent( this, CanadaOnboardingActivity.class );
				intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				startActivity( intent );
			}
		}
	}

	@Override
	public void onDecryptSuccess( String username, String password )
	{
		if ( mWebViewFragment != null )
		{
			mWebViewFragment.signInWithBiometrics( username, password );
		}
	}

	@Override
	public void onEncryptSuccess()
	{
		BiometricUtils.showConfirmation( MainActivity.this );
	}

	@Override
	public void onBiometricError()
	{
		// The cleanup argument follows the enrollment check, and the error message is shown in
		// both cases.
		if ( BiometricUtils.isFingerprintCapable( this ) )
		{
			// fingerprint is still enrolled and capable
			Logger.d( TAG, "setting fingerprint to no status" );
			BiometricUtils.cleanup( 0 );
		}
		else
		{
			// fingerprint is no longer enrolled
			Logger.d( TAG, "setting fingerprint to not capable" );
			BiometricUtils.cleanup( 3 );
		}

		BiometricUtils.showError( this );
	}

	// Determines if the navigation drawer is open
	protected boolean isDrawerOpen()
	{
		return ( mDrawer != null && mDrawer.isDrawerOpen( Gravity.START ) );
	}

	/**
	 * True only when the home URL has cookies and they contain the sign-in text.
	 */
	public static boolean userIsSignedIn( Context context )
	{
		String url = getHomeUrl( context );
		String cookies = CookieManager.getInstance().getCookie( url );

		boolean signedIn = ( ( cookies != null ) && ( cookies.contains( COOKIE_SIGNIN ) ) );

		return signedIn;
	}

	/**
	 * Without a validation URL the web card page opens at once. Otherwise validation runs
	 * asynchronously: a "valid" status updates the reward balance and opens the native card
	 * screen, any other status opens the web page, and a timeout also opens the native screen.
	 */
	private void validateMembership( String profileId, String deviceId, String hash, String url )
	{
		if ( StringExt.isNullOrEmpty( MembershipManager.getBaseDMCValidationUrl() ) )
		{
			if ( mWebViewFragment != null )
			{
				mWebViewFragment.navigateToUrl( url );
			}
			return;
		}

		MembershipManager.validateUrl( profileId, deviceId, hash, new MembershipManager.ValidationCallback()
		{
			@Override
			public void onValidationFinished( JSONObject jObject )
			{
				// An empty JSON string ends the callback with no navigation.
				if ( jObject.toString().isEmpty() )
				{
					return;
				}

				try
				{
					if ( jObject.getString( "status" ).equals( "valid" ) )
					{
						MembershipManager.UpdateRewardBalance( getApplication(), jObject.toString() );
						startMembershipActivity();
					}
					else
					{
						AnalyticsManager.getInstance().trackNavClick( "membership" );
						if ( mWebViewFragment != null )
						{
							mWebViewFragment.navigateToUrl( url );
						}
					}
				}
				catch ( JSONException e )
				{
					e.printStackTrace();
					// an answer without a status is not "valid": the page is shown as for an invalid card
					navigateToUrl( url );
				}
			}

			@Override
			public void onTimeout()
			{
				startMembershipActivity();
			}
		} );
	}

	/**
	 * Its result returns to onActivityResult under RENEW_MEMBERSHIP.
	 */
	public void startMembershipActivity()
	{
		startActivityForResult( MembershipCardActivity.getIntent( this ), RENEW_MEMBERSHIP );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		Map<String, String> params = new HashMap<String, String>();

		AppFeatureControl featureControl = getAppFeatureControl();

		// The fragment's URL is first set to the home navigation URL with the still-empty
		// parameter map; on RESULT_OK it is replaced by the card URL with deviceId, renew=true and
		// the returned cardNumber.
		if ( requestCode == RENEW_MEMBERSHIP )
		{
			String url = featureControl.getNavigationItemUrl( "eldalix.com" );

			mWebViewFragment.setUrl( StringExt.buildUrl( params, url ) );

			if ( resultCode == RESULT_OK )
			{
				if ( mWebViewFragment != null )
				{

					url = featureControl.getNavigationItemUrl( "digitalMembershipCard" );
				}

				params.put( "deviceId", deviceId );
				params.put( "renew", "true" );
				params.put( "membershipNumber", data.getStringExtra( "cardNumber" ) );
				Logger.d( TAG, "renew url:" + url );

				mWebViewFragment.setUrl( StringExt.buildUrl( params, url ) );
			}
		}
		else if ( resultCode == QR_REQUEST )
		{
			// Non-empty scanned text is written into the page's FOB field.
			String fobNumber = data.getStringExtra( "QR_CODE" );
			if ( mWebViewFragment != null && !StringExt.isNullOrEmpty( fobNumber ) )
			{
					mWebViewFragment.populateFOBNumber( fobNumber );
			}
		}
	}

	/**
	 * Returns when nothing has focus, since there is no window token to hide the keyboard from.
	 */
	private void hideSoftKeyBoard()
	{
		View view = getWindow().getCurrentFocus();
		if ( view == null )
		{
			return;
		}
		InputMethodManager imm = ( InputMethodManager ) getSystemService( INPUT_METHOD_SERVICE );
		imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );

	}

	private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener()
	{
		@Override
		public void onDrawerSlide( View drawerView, float slideOffset )
		{
			// Hides the keyboard as soon as the drawer starts to move.
			ToolsHelper.hideSoftKeyBoard( MainActivity.this.getWindow().getCurrentFocus() );
		}

		@Override
		public void onDrawerOpened( View drawerView )
		{
		}

		@Override
		public void onDrawerClosed( View drawerView )
		{
			// Every close resets the drawer to the main list, so it always reopens there.
			setNavMenuItems( false );
		}

		@Override
		public void onDrawerStateChanged( int newState )
		{
		}

	};


	/**
	 * Called once from onCreate: tablets always hide the card; phones show it only when the
	 * feature control lists the key and uses the native version.
	 */
	private void setUpDMC()
	{
		// DMC is hidden on tablets
		if ( tableSize )
		{
			hideAllDMC();
			return;
		}

		AppConfig config = ConfigManager.getInstance().getCurrentAppConfig();
		AppFeatureControl featureControl = config.getUserAppFeatureControl();

		if ( featureControl != null )
		{
			if ( featureControl.getAppFeatureKeys().contains( "digitalMembershipCard" ) && featureControl.usesNativeImplementation( "digitalMembershipCard" ))
			{
				turnOnAllDMC();
			}
			else
			{
				hideAllDMC();
			}
		}
		else
		{
			hideAllDMC();
		}
	}

	private void turnOnAllDMC()
	{
		setMembershipMenuItemVisibility();
		memCardFab.show();
	}

	private void hideAllDMC()
	{
		memCardFab.hide();
		mNavMenu.findItem( R.id.nav_membership_card ).setVisible( false );
	}

	/**
	 * turnOnAllDMC is reached only after the tablet check in setUpDMC, so this normally shows the
	 * item; the check here hides it for tablets on any other path.
	 */
	private void setMembershipMenuItemVisibility()
	{
		if (tableSize)
		{
			mNavMenu.findItem( R.id.nav_membership_card ).setVisible( false );
		}
		else
		{
			mNavMenu.findItem( R.id.nav_membership_card ).setVisible( true );
		}
	}

	/**
	 * Hidden on tablets, in the UK region, or when enableFab is false; enableFab must be non-null
	 * because the test unboxes it.
	 */
	public void setMemCardFabVisibility(Boolean enableFab){
		if (tableSize)
		{
			memCardFab.hide();
		}
		else if (LocaleManager.currentRegionIsUK())
		{
			memCardFab.hide();
		}
		else if (!enableFab)
		{
			memCardFab.hide();
		}
		else
		{
			memCardFab.show();
		}
	}

	private void updateMenuByCookies()
	{
		// Waits until the menu exists. A numeric count is shown as is, e.g. "3"; a missing or
		// non-numeric value such as "abc" clears the badge.
		if ( mMenu != null )
		{
			String cookie = getCookieString();
			String cartCount = getCartCountCookies( cookie );

			if ( !StringExt.isNullOrEmpty( cartCount ) && StringExt.isNumeric( cartCount ) )
			{

				mCartCount.setText( cartCount );
			}
			else
			{
				mCartCount.setText( "" );
			}
		}
	}


}
