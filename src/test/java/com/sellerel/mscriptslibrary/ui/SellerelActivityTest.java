package com.sellerel.mscriptslibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.sellerel.mscriptslibrary.R;
import com.sellerel.mscriptslibrary.data.AppConfigDataProvider;
import com.sellerel.mscriptslibrary.data.ServiceCallbackListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The pharmacy page's native triggers: the push token it asks for when the host passed none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SellerelActivityTest {

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void withoutAPushTokenFromTheHostThePageGetsTheStoredOne() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("registration_id", "stored-token").commit();
        Intent intent = new Intent(app, SellerelActivity.class).putExtra("environment", "dev");
        ActivityController<SellerelActivity> controller = Robolectric.buildActivity(SellerelActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        SellerelActivity pharmacy = controller.setup().get();
        WebView page = pharmacy.findViewById(R.id.the_webview);

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("nativetrigger:pushnotification?options={}&handler=onPush"));

        assertEquals("javascript:onPush('{\"status\":\"success\",\"data\":{\"token\":\"stored-token\",\"deviceType\":\""
                + pharmacy.getString(R.string.platform) + "\"}}')", shadowOf(page).getLastLoadedUrl());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
    @Test
    public void anErrorStatusFromTheConfigServerReachesTheListenerAsAFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> { exchange.sendResponseHeaders(500, -1); exchange.close(); });
        server.start();
        try {
            SellerelActivity.passedEnvironment = null;
            SellerelActivity.passedAppHanderEnvironment = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ActivityController<android.app.Activity> controller = Robolectric.buildActivity(android.app.Activity.class).setup();
            CountDownLatch failed = new CountDownLatch(1);
            new AppConfigDataProvider(controller.get()).appConfig(new ServiceCallbackListener() {
                public void onResponse(String response) { }
                public void onFailure(String message) { failed.countDown(); }
            });
            for (int i = 0; i < 100 && failed.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                failed.await(50, TimeUnit.MILLISECONDS);
            }
            assertEquals(0, failed.getCount());
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            SellerelActivity.passedAppHanderEnvironment = null;
            server.stop(0);
        }
    }
}
