package com.eldalix.app.android.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.eldalix.app.android.AppStartRunner;
import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity;

import dagger.hilt.android.EntryPointAccessors;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app configuration: when the offers screen resumes, ConfigManagerImpl asks Volley for appConfig_v3.json at
 * CompletedAppOptionsProvider's address, built from the setting Endpoint_AppConfig, which points at this machine.
 */
@RunWith(AppStartRunner.class)
@Config(application = CostcoApplication.class)
public class AppConfigDownloadTest {

    @Test
    public void theOffersScreenAsksThisMachineForTheAppConfig() throws InterruptedException {
        RequestQueue queue = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), MainActivity.HiltEntryPoint.class)
                .volleyManager().getRequestQueue();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        queue.addRequestFinishedListener(request -> asked.add(request.getUrl()));

        ActivityController<WarehouseOffersActivity> controller = Robolectric.buildActivity(WarehouseOffersActivity.class).setup();
        // the request ends (answered or refused) on Volley's threads; its end is delivered on the main looper
        for (int i = 0; i < 100 && asked.stream().noneMatch(url -> url.contains("appConfig_v3")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked.toString(), asked.contains("http://localhost:8080/config/appConfig_v3.json"));
    }
}
