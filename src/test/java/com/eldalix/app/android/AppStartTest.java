package com.eldalix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.ui.biometric.BiometricDialog;
import com.eldalix.app.android.ui.digitalmembership.MainMembershipCardFragment;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.ui.main.MainWebViewFragment;
import com.eldalix.app.android.util.ContextExt;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.EntryPointAccessors;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The program starts: the manifest's application, then the launcher activity on its first screen, the Explore tab.
 * From there a tap on each other tab of the bottom bar (the default one: new_bottom_nav_enabled is off) shows its
 * screen, and a deep link delivered with the starting intent opens its screen. The tests share this class's JVM (a
 * surefire execution of its own).
 */
@RunWith(AppStartRunner.class)
@Config(application = CostcoApplication.class)
public class AppStartTest {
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

    @Test
    public void theProgramStartsOnTheExploreTab() {
        start();

        assertTrue(activity.getApplication() instanceof CostcoApplication);
        // ProcessLifecycleOwner (androidx.startup's provider) told the application that the app came to the front
        assertEquals(CostcoApplication.AppState.APP_STATE_FOREGROUND, ((CostcoApplication) activity.getApplication()).appState);
        assertFalse(activity.isFinishing());
        assertEquals(R.id.bottom_nav_home, bottomBar().getSelectedItemId());
        // the tabs stand in the order the tab extra's numbers give: updateWHTabIcon's fourth item is Warehouse
        assertNotNull(bottomBar().getMenu().findItem(R.id.bottom_nav_warehouse).getIcon());
        // every tab shows an icon, and the tabs' titles are the app's texts the code matches them by (not the ids' words)
        for (int i = 0; i < bottomBar().getMenu().size(); i++) {
            assertNotNull(bottomBar().getMenu().getItem(i).getTitle().toString(), bottomBar().getMenu().getItem(i).getIcon());
            // and the icon shows whether its tab is checked (the Warehouse tab's, set by updateWHTabIcon, too)
            assertTrue(bottomBar().getMenu().getItem(i).getTitle().toString(), bottomBar().getMenu().getItem(i).getIcon().isStateful());
        }
        assertEquals(activity.getString(R.string.home_title), bottomBar().getMenu().findItem(R.id.bottom_nav_home).getTitle().toString());
        View container = activity.findViewById(R.id.main_fragment_container);
        assertTrue(container.getVisibility() == View.VISIBLE);
        Fragment explore = shownFragment("MainWebViewFragment");
        assertTrue(explore instanceof MainWebViewFragment);
        // the toolbar's account and cart buttons show a picture, and its search box a hint
        assertNotNull(((ImageButton) explore.requireView().findViewById(R.id.button_account)).getDrawable());
        assertNotNull(((ImageButton) explore.requireView().findViewById(R.id.imgButtonCart)).getDrawable());
        assertTrue(((TextView) explore.requireView().findViewById(R.id.tvSearchHint)).getText().length() > 0);
        // with the native home off, the web view loads the home page at the configured address
        String home = ((MainWebViewFragment) explore).getWebViewUtil().getHomeUrl(activity);
        assertTrue(exploreUrl(), idleUntil(() -> exploreUrl().equals(home)));
    }

    @Test
    public void theMenuTabShowsTheMoreMenu() {
        start();
        tap(R.id.bottom_nav_menu);

        assertTrue(shownFragment("MoreMenuFragment") != null);
        assertTrue(standsBelowItsBar(shownFragment("MoreMenuFragment").getView(), R.id.more_menu_toolbar, R.id.recycler_view));
        // with no fetched menu the bundled defaults' more_menu_v2 fills it
        RecyclerView sections = shownFragment("MoreMenuFragment").getView().findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0));
    }

    /** A fresh install's first tap on Warehouse shows the warehouse locator's onboarding (LaunchUtilImpl). */
    @Test
    public void theWarehouseTabFirstOpensTheWarehouseLocatorOnboarding() {
        start();
        tap(R.id.bottom_nav_warehouse);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.eldalix.app.android.ui.onboarding.OnboardingActivity", started.getComponent().getClassName());
    }

    @Test
    public void theSavingsTabShowsTheSavingsScreen() {
        start();
        tap(R.id.bottom_nav_savings);

        assertTrue(shownFragment("SavingsFragment") != null);
        assertTrue(shownFragment("MainWebViewFragment") == null);
        assertTrue(standsBelowItsBar(shownFragment("SavingsFragment").getView(), R.id.savings_menu_toolbar, R.id.bookCoverCardView));
    }

    @Test
    public void theCardTabShowsTheMembershipCard() {
        start();
        tap(R.id.bottom_nav_card);

        assertEquals(R.id.bottom_nav_card, bottomBar().getSelectedItemId());
        assertTrue(shownFragment("MainMembershipCardFragment") instanceof MainMembershipCardFragment);
        assertTrue(shownFragment("MainWebViewFragment") == null);
    }

    /** (a) The app's own route costco://GoToSpecialEventDetailsDestination (getIntentForSpecialEvent) opens the Warehouse tab's locator. */
    @Test
    public void theAppsOwnSpecialEventRouteOpensTheWarehouseLocator() {
        // an event as SpecialEventNotificationReceiver carries it (Roadshow.toGsonString)
        String roadshow = "{\"title\":\"Tire roadshow\",\"startDate\":\"Dec 17, 2026, 9:00:00 AM\","
                + "\"endDate\":\"Dec 20, 2026, 6:00:00 PM\",\"warehouseId\":\"1\",\"helperWarehouseName\":\"Issaquah\"}";
        startWith(ContextExt.getIntentForSpecialEvent(RuntimeEnvironment.getApplication(), roadshow));

        assertEquals(R.id.bottom_nav_warehouse, bottomBar().getSelectedItemId());
        assertTrue(idleUntil(() -> shownFragment("WarehouseLocatorFragment") != null));
        assertEquals(roadshow, shownFragment("WarehouseLocatorFragment").requireArguments().getString("roadShow"));
    }

    /** (b) A site link (ACTION_VIEW https) is handed on by DeeplinkHandlingViewModel and opened on the Explore tab. */
    @Test
    public void aSiteLinkOpensItsPageOnTheExploreTab() {
        startWith(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/weekly-deals.html")));

        assertTrue(idleUntil(() -> exploreUrl().contains("weekly-deals.html")));
        assertEquals(R.id.bottom_nav_home, bottomBar().getSelectedItemId());
    }

    /** (c) A notification's "tab" extra selects its tab (1: Savings). */
    @Test
    public void theTabExtraOpensItsTab() {
        startWith(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 1));

        assertTrue(idleUntil(() -> shownFragment("SavingsFragment") != null));
        assertEquals(R.id.bottom_nav_savings, bottomBar().getSelectedItemId());
    }

    /** (d) A link's menu_feature names a feature of features_navigation_info: its page opens (FeaturesDeeplinkNavigationManagerImpl). */
    @Test
    public void aMenuFeatureLinkOpensTheFeaturesPage() {
        FirebaseRemoteConfig.getInstance().setFetchSource(() -> Collections.singletonMap("features_navigation_info",
                "{\"weekly\":{\"title\":{\"default\":\"Weekly\",\"translationId\":null},"
                        + "\"targetUrl\":\"https://www.retailer.example/weekly-deals.html\",\"useNative\":false}}"));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        startWith(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/home?menu_feature=weekly")));

        assertTrue(idleUntil(() -> exploreUrl().contains("weekly-deals.html")));
    }

    /** Starts the app as the system would with this intent, for a member past the first-start onboarding. */
    private void startWith(Intent intent) {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), BiometricDialog.HiltEntryPoint.class)
                .generalPreferences().setAppStartOnboardingCompleted(true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL the Explore tab's web view last loaded. */
    private String exploreUrl() {
        MainWebViewFragment explore = (MainWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("MainWebViewFragment");
        String url = shadowOf(explore.getCommonLayoutBinding().webview).getLastLoadedUrl();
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

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BottomNavigationView bottomBar() {
        return activity.findViewById(R.id.bottom_navigation);
    }

    /** A tap on the bar's item: BottomNavigationItemView's click, then MainActivity's bottomNavListener. */
    private void tap(int itemId) {
        assertTrue(bottomBar().findViewById(itemId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(itemId, bottomBar().getSelectedItemId());
    }

    /** The screen's list is shown below its bar, with a height of its own. */
    private static boolean standsBelowItsBar(View screen, int barId, int listId) {
        View bar = screen.findViewById(barId);
        View list = screen.findViewById(listId);
        int[] barAt = new int[2];
        int[] listAt = new int[2];
        bar.getLocationInWindow(barAt);
        list.getLocationInWindow(listAt);
        return list.isShown() && list.getHeight() > 0 && listAt[1] >= barAt[1] + bar.getHeight();
    }

    /** The fragment with the tag, if it is added, shown and its view sits in the main container; else null. */
    private Fragment shownFragment(String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null || !fragment.isAdded() || fragment.isHidden() || fragment.getView() == null) {
            return null;
        }
        assertTrue(fragment.getView().getParent() == activity.findViewById(R.id.main_fragment_container));
        return fragment;
    }
}
