package com.eldalix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.ui.main.MainWebViewFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The program starts: the manifest's application, then the launcher activity on its first screen, the Explore tab.
 * From there a tap on each other tab of the bottom bar (the default one: new_bottom_nav_enabled is off) shows its
 * screen. The tests share this class's JVM (a surefire execution of its own).
 */
@RunWith(AppStartRunner.class)
@Config(application = CostcoApplication.class)
public class AppStartTest {
    private MainActivity activity;

    @Test
    public void theProgramStartsOnTheExploreTab() {
        start();

        assertTrue(activity.getApplication() instanceof CostcoApplication);
        // ProcessLifecycleOwner (androidx.startup's provider) told the application that the app came to the front
        assertEquals(CostcoApplication.AppState.APP_STATE_FOREGROUND, ((CostcoApplication) activity.getApplication()).appState);
        assertFalse(activity.isFinishing());
        assertEquals(R.id.bottom_nav_home, bottomBar().getSelectedItemId());
        View container = activity.findViewById(R.id.main_fragment_container);
        assertTrue(container.getVisibility() == View.VISIBLE);
        Fragment explore = shownFragment("MainWebViewFragment");
        assertTrue(explore instanceof MainWebViewFragment);
    }

    @Test
    public void theMenuTabShowsTheMoreMenu() {
        start();
        tap(R.id.bottom_nav_menu);

        assertTrue(shownFragment("MoreMenuFragment") != null);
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
    }

    @Test
    public void theCardTabKeepsTheExploreScreen() {
        start();
        tap(R.id.bottom_nav_card);

        assertEquals(R.id.bottom_nav_card, bottomBar().getSelectedItemId());
        assertTrue(shownFragment("MainWebViewFragment") instanceof MainWebViewFragment);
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
