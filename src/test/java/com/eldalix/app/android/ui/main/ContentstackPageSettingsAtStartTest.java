package com.eldalix.app.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldalix.app.android.AppStartRunner;
import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.sdui.Translations.PDPKeys;
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The content-delivery service at start: MainActivity's onCreate starts the content sync (SyncContentManagerImpl),
 * whose page-settings fetch goes through the SDK (ContentstackSdkRepositoryImpl, com.bratevan.sdk) to the setting
 * bratevan_sdk_base_url, this machine. The product_details entry it answers becomes the product page's labels
 * (RemoteStringsCacheImpl, then PDPLocalizedStringProvider).
 */
@RunWith(AppStartRunner.class)
@Config(application = CostcoApplication.class)
public class ContentstackPageSettingsAtStartTest {
    private static final String ENTRIES_PATH = "/v3/content_types/_page_settings/entries";
    private static final String PRODUCT_DETAILS_ENTRY = "{\"entries\":[{\"development_key\":\"product_details\","
            + "\"key_value\":[{\"key\":\"specifications\",\"value\":\"Specs from this machine\"}]}]}";

    private HttpServer server;
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theStartTakesTheProductPageLabelsFromThisMachinesDeliveryService() throws Exception {
        server = HttpServer.create(new InetSocketAddress(8080), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            boolean entries = ENTRIES_PATH.equals(exchange.getRequestURI().getPath());
            String body = !entries ? "{\"error_message\":\"not here\"}"
                    : query != null && query.contains("product_details") ? PRODUCT_DETAILS_ENTRY : "{\"entries\":[]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(entries ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the SDK answers from its executor and delivers on the main looper, one key group after the other
        for (int i = 0; i < 100 && specifications() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertEquals("Specs from this machine", specifications());
    }

    private static String specifications() {
        PDPLocalizedStringProvider labels = PDPLocalizedStringProvider.getInstance();
        return labels == null ? null : labels.getLocalizedStrings().getValue().get(PDPKeys.SPECIFICATIONS);
    }
}
