package com.eldalix.app.android.ui.digitalmembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.AppStartRunner;
import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.Start;
import com.eldalix.app.android.ui.main.ChildWebViewFragment;
import com.eldalix.app.android.ui.main.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * From the start with the backend's stand-in (stubs/server) on its default data, a signed-out member's first tap on
 * the Card tab opens the card's sign-in page (MainMembershipCardFragment.validateMembership, openCardChildFragment) in
 * a ChildWebViewFragment, at the digitalMembershipCard address of the stand-in's config_ecom_urls with the device id.
 */
@RunWith(AppStartRunner.class)
@Config(application = CostcoApplication.class)
public class CardTabSignInPageTest {
    private static final String REMOTE_CONFIG_URL = "remoteconfig.url";
    private static Process standIn;
    private static String remoteConfigUrl;
    private ActivityController<MainActivity> controller;

    /** Before the class: the application, which fetches the remote config as it starts, is created before each test. */
    @BeforeClass
    public static void startStandIn() throws IOException, InterruptedException {
        standIn = Start.startBackend();
        remoteConfigUrl = System.setProperty(REMOTE_CONFIG_URL, "http://localhost:8080/remote-config");
    }

    /** The remote config is one per JVM: with the stand-in gone, its active values go back to none. */
    @AfterClass
    public static void stopStandIn() throws InterruptedException {
        if (remoteConfigUrl == null) {
            System.clearProperty(REMOTE_CONFIG_URL);
        } else {
            System.setProperty(REMOTE_CONFIG_URL, remoteConfigUrl);
        }
        if (standIn != null) {
            standIn.destroy();
            standIn.waitFor();
        }
        FirebaseRemoteConfig.getInstance().setFetchSource(null);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstTapOnTheCardTabOpensTheSignInPage() throws InterruptedException {
        // a device has an ANDROID_ID (the page's address carries it); Robolectric's starts without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3d4e5f60718");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();

        assertTrue(activity.findViewById(R.id.bottom_nav_card).performClick());
        Fragment page = null;
        for (long end = System.currentTimeMillis() + 10_000; page == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment card = activity.getSupportFragmentManager().findFragmentByTag("MainMembershipCardFragment");
            Fragment child = card == null ? null : card.getChildFragmentManager().findFragmentByTag("child");
            page = child instanceof ChildWebViewFragment && child.getView() != null ? child : null;
            Thread.sleep(10);
        }
        assertTrue("the card tab opens a web page", page != null);
        WebView webView = page.requireView().findViewById(R.id.webview);
        assertEquals("http://localhost:8080/membership/digital-card?deviceId=a1b2c3d4e5f60718",
                shadowOf(webView).getLastLoadedUrl());
    }
}
