package com.eldalix.app.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.AppStartRunner;
import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.biometric.BiometricDialog;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderFragment;
import com.eldalix.app.inbox.data.model.InboxMessageIntentInfo;
import com.eldalix.app.inbox.util.IntentInfo;
import com.eldalix.app.inbox.util.context.InboxContextExtKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.EntryPointAccessors;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * MainActivity's intent extras besides "tab": an inbox notification's "inbox" with its "intent_info" opens the
 * message's destination (navigateToInboxDetails), and under the safe-pharmacy setting a pharmacy feature link opens
 * the pharmacy only when the intent asks for it explicitly, by its "featureName" or its "deeplink" extra
 * (MainActivityFeatureNavigationDelegate.wasPharmacyExplicitlyRequested); a native feature link on the Account tab
 * goes to that tab's handler. A product link on the new bottom bar opens the product's page on the Shop tab, and the
 * passkey reminder notification's intent opens the passkey creation reminder.
 */
@RunWith(AppStartRunner.class)
@Config(application = CostcoApplication.class)
public class MainActivityIntentExtrasTest {
    private static final String PHARMACY_PAGE = "http://localhost:8080/pharmacy.html";

    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification of an inbox message whose deep link is "savings" opens the Savings screen on Explore. */
    @Test
    public void anInboxMessagesSavingsLinkOpensTheSavingsScreen() {
        InboxMessageIntentInfo message = new InboxMessageIntentInfo("Weekly savings", "savings", "inbox", "msg-1",
                "2026-12-17", null, null);
        startWith(InboxContextExtKt.createIntentToMainActivityWithInboxFeature(RuntimeEnvironment.getApplication(),
                new IntentInfo("", message)));

        assertTrue(idleUntil(() -> shownFragment("SavingsFragment") != null));
        assertEquals(R.id.bottom_nav_home, bottomBar().getSelectedItemId());
    }

    /** featureName "pharmacy" lets the pharmacy link through: the Menu tab opens the pharmacy's page. */
    @Test
    public void thePharmacyFeatureNameOpensThePharmacyPage() {
        startWith(pharmacyLink().putExtra("featureName", "pharmacy"));

        assertTrue(idleUntil(() -> menuPageUrl().startsWith(PHARMACY_PAGE)));
        assertEquals(R.id.bottom_nav_menu, bottomBar().getSelectedItemId());
    }

    /** A "deeplink" extra to a pharmacy path lets the pharmacy link through as well. */
    @Test
    public void aPharmacyDeeplinkExtraOpensThePharmacyPage() {
        startWith(pharmacyLink().putExtra("deeplink", "https://www.retailer.example/pharmacy/refills"));

        assertTrue(idleUntil(() -> menuPageUrl().startsWith(PHARMACY_PAGE)));
        assertEquals(R.id.bottom_nav_menu, bottomBar().getSelectedItemId());
    }

    /**
     * A feature link to the warehouse locator whose target tab is Account: the Account tab's handler
     * (AccountNavigation.handleNativeFeature) selects the Warehouse tab in this activity.
     */
    @Test
    public void aWarehouseLocatorLinkOnTheAccountTabSelectsTheWarehouseTab() {
        Map<String, Object> remote = newBottomBar();
        remote.put("features_navigation_info", "{\"warehouseLocator\":{\"title\":{\"default\":\"Warehouses\",\"translationId\":null},"
                + "\"targetTab\":\"Account\",\"useNative\":true}}");
        FirebaseRemoteConfig.getInstance().setFetchSource(() -> remote);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        startWith(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/home?menu_feature=warehouseLocator")));

        assertTrue(idleUntil(() -> "Warehouse".equals(activity.getCurrentTab())));
    }

    /**
     * A product link on the new bottom bar: 3 s after the start (launchShopBrowse) the Shop tab shows the Shop tab's
     * web page (ShopChildFragment) on the product. The Shop page's loading animation asks for frames without end, so
     * frames are paused: each step of the clock draws one (idleFor would draw every frame on the way).
     */
    @Test
    public void aProductLinkOnTheNewBottomBarOpensTheProductOnTheShopTab() {
        ShadowChoreographer.setPaused(true);
        Map<String, Object> remote = newBottomBar();
        FirebaseRemoteConfig.getInstance().setFetchSource(() -> remote);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        startWith(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/tv.product.100.html")));

        assertTrue(stepUntil(() -> webPageUrl(shownFragment("ShopChildFragment")).startsWith("https://www.retailer.example/tv.product.100.html")));
        assertEquals("Shop", activity.getCurrentTab());
    }

    /** The passkey reminder notification's intent (InAppPasskeyReminderNotificationReceiver) opens the creation reminder. */
    @Test
    public void thePasskeyReminderNotificationOpensThePasskeyReminder() {
        startWith(new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("IN_APP_NOTIFICATION_SOURCE_KEY", "PASS_KEY_REMINDER"));

        assertTrue(pollUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.passkey_fragment_container)
                instanceof PasskeyCreationReminderFragment));
        // the reminder's content stands below its nav header, not under it
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.passkey_fragment_container).requireView();
        View header = screen.findViewById(R.id.nav_header);
        assertTrue(pollUntil(() -> header.getHeight() > 0 && screen.findViewById(R.id.passkey_container).getTop() >= header.getBottom()));
    }

    /** The new bottom bar with the Explore, Shop, Warehouse, Cart and Account tabs. */
    private static Map<String, Object> newBottomBar() {
        StringBuilder tabs = new StringBuilder();
        for (String tab : new String[]{"Explore", "Shop", "Warehouse", "Cart", "Account"}) {
            tabs.append(tabs.length() == 0 ? "[" : ",").append("{\"active\":true,\"iconActive\":\"\",\"iconInactive\":\"\",\"tab\":\"")
                    .append(tab.toLowerCase()).append("\",\"tag\":\"").append(tab).append("\",\"title\":\"").append(tab)
                    .append("\",\"useNative\":true}");
        }
        Map<String, Object> remote = new HashMap<>();
        remote.put("new_bottom_nav_enabled", true);
        remote.put("bottom_nav_items", tabs.append("]").toString());
        return remote;
    }

    /** Turns on safe pharmacy navigation with a pharmacy feature in features_navigation_info; a link naming it. */
    private static Intent pharmacyLink() {
        Map<String, Object> remote = new HashMap<>();
        remote.put("ff_safe_pharmacy_navigation", true);
        remote.put("features_navigation_info", "{\"pharmacy\":{\"title\":{\"default\":\"Pharmacy\",\"translationId\":null},"
                + "\"targetUrl\":\"" + PHARMACY_PAGE + "\",\"useNative\":false}}");
        FirebaseRemoteConfig.getInstance().setFetchSource(() -> remote);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/home?menu_feature=pharmacy"));
    }

    /** Starts the app as the system would with this intent, for a member past the first-start onboarding. */
    private void startWith(Intent intent) {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), BiometricDialog.HiltEntryPoint.class)
                .generalPreferences().setAppStartOnboardingCompleted(true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL the web page over the Menu tab (MoreMenuFragment's child) last loaded, or "". */
    private String menuPageUrl() {
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("MoreMenuFragment");
        Fragment page = menu == null || !menu.isAdded() ? null : menu.getChildFragmentManager().findFragmentByTag("child");
        if (page == null || page.getView() == null) {
            return "";
        }
        String url = shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    /** Runs the main looper (DeeplinkHandlingViewModel waits in 500 ms steps) until done: at most 10 s of its time. */
    private boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 20; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return done.getAsBoolean();
    }

    /** Moves the main looper's clock in 500 ms steps, running only what is then due, until done: at most 10 s of it. */
    private boolean stepUntil(BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Runs what is due on the main looper, without moving its clock, until done: at most 10 s. */
    private boolean pollUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** The URL the fragment's web view last loaded, or "". */
    private static String webPageUrl(Fragment page) {
        String url = page == null ? null : shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    private BottomNavigationView bottomBar() {
        return activity.findViewById(R.id.bottom_navigation);
    }

    /** The fragment with the tag, if it is added, shown and its view sits in the main container; else null. */
    private Fragment shownFragment(String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null || !fragment.isAdded() || fragment.isHidden() || fragment.getView() == null) {
            return null;
        }
        return fragment.getView().getParent() == activity.findViewById(R.id.main_fragment_container) ? fragment : null;
    }
}
