package com.dorrotro.android.client.appsdk_plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The registration calls to the FIDO server: the list is read from the server's JSON, and the
 * server's errors become the result types the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSDKPlusTest {

    private HttpServer server;
    private volatile int status;
    private volatile String body;
    private volatile String lastRequest;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastRequest = readAll(exchange.getRequestBody());
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private AppSDKPlus sdk(ProtocolType protocolType) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/fido/";
        AppSdkPlusConfig config = new AppSdkPlusConfig(url, url, "JSON", true);
        config.protocolType = protocolType;
        return new AppSDKPlus(config, RuntimeEnvironment.getApplication());
    }

    @Test
    public void registrationListIsReadFromTheServersJson() throws Exception {
        status = 200;
        body = "{\"statusCode\":4000,\"registrations\":[{\"device\":{\"name\":\"Pixel\"},\"app\":{\"id\":\"app\"},"
                + "\"authenticators\":[{\"handle\":\"h1\",\"authenticatorName\":\"Key 1\",\"protocolFamily\":\"fido2\"},"
                + "{\"handle\":\"h2\",\"protocolFamily\":\"uaf\"}]}]}";

        JSONArray list = sdk(ProtocolType.FIDO2).getRegistrations(new SessionData().put("token", "t1"), null);

        assertEquals(1, list.length());
        assertEquals("h1", list.getJSONObject(0).getString("handle"));
        assertEquals("Pixel", list.getJSONObject(0).getJSONObject("device").getString("name"));
        JsonObject request = JsonParser.parseString(lastRequest).getAsJsonObject();
        assertEquals("LIST_REG", request.get("operation").getAsString());
        assertEquals("t1", request.getAsJsonObject("sessionData").get("token").getAsString());
    }

    @Test
    public void unauthorizedWithEmptyBodyIsABadSession() {
        status = 401;
        body = "";
        try {
            sdk(ProtocolType.BOTH).deleteRegistration(null, new SessionData().put("token", "t1"), "h1", null);
            fail("expected AppSDKException");
        } catch (AppSDKException e) {
            assertEquals(ResultType.BAD_SESSION, e.getResultType());
            assertEquals("401", e.getAdditionalData().get(AppSDKException.KEY_HTTP_STATUS_CODE).getAsString());
        }
    }

    @Test
    public void otherServerStatusIsAServerErrorWithItsCode() {
        status = 200;
        body = "{\"statusCode\":4001}";
        try {
            sdk(ProtocolType.BOTH).updateRegistration(null, new SessionData(), "h1", new RegData(), null);
            fail("expected AppSDKException");
        } catch (AppSDKException e) {
            assertEquals(ResultType.SERVER_ERROR, e.getResultType());
            assertEquals("4001", e.getAdditionalData().get(AppSDKException.KEY_SERVER_STATUS_CODE).getAsString());
            assertTrue(lastRequest.contains("\"handle\":\"h1\""));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
