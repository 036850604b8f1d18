package com.dorrotro.android.client.appsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * The FIDO engine's messages: the request a registration sends to the server, what it makes of
 * a server reply it can't use, and the rules on out-of-band data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSDK2Test {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    @Test
    public void registrationRequestIsBase64JsonOfTheSdkDeviceAndApp() {
        AppSDK2.ResponseData rd = new AppSDK2(app, ProtocolType.NEITHER)
                .initOperation(AppSDK2.Operation.REG, new AppSDK2.RPData());

        assertEquals(ResultType.SUCCESS, rd.status);
        JsonObject msg = JsonParser.parseString(new String(Base64.decode(rd.message, Base64.URL_SAFE), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("1.0", msg.get("version").getAsString());
        assertEquals("9.2.0.697", msg.getAsJsonObject("sdk").get("version").getAsString());
        assertEquals(0, msg.getAsJsonObject("sdk").getAsJsonArray("protocols").size());
        assertEquals(app.getPackageName(), msg.getAsJsonObject("app").get("id").getAsString());
    }

    @Test
    public void unusableServerRepliesGiveTheirResultWithoutAMessage() {
        AppSDK2 sdk = new AppSDK2(app, ProtocolType.FIDO2);

        AppSDK2.ResponseData empty = sdk.process(new AppSDK2.RPData(), "undefined");
        AppSDK2.ResponseData passkey = sdk.process(new AppSDK2.RPData(),
                encode("{\"version\":\"1.0\",\"operation\":\"INIT_REG\",\"protocol\":\"web_1.0\"}"));

        assertEquals(ResultType.INVALID_SERVER_RESPONSE, empty.status);
        // FIDO2 needs Google Play services, which the test device does not have.
        assertEquals(ResultType.NOT_INSTALLED, passkey.status);
        assertNull(passkey.message);
    }

    @Test
    public void outOfBandDataMustMatchTheOperation() {
        AppSDK2 sdk = new AppSDK2(app, ProtocolType.NEITHER);
        AppSDK2.RPData auth = new AppSDK2.RPData();
        auth.OOBData = "r|session";
        AppSDK2.RPData reg = new AppSDK2.RPData();
        reg.OOBData = "a|session";
        AppSDK2.RPData bad = new AppSDK2.RPData();
        bad.OOBData = "x|session";

        assertThrows(IllegalArgumentException.class, () -> sdk.initOperation(AppSDK2.Operation.OOB_AUTH, auth));
        assertThrows(IllegalArgumentException.class, () -> sdk.initOperation(AppSDK2.Operation.REG, reg));
        assertEquals(ResultType.SERVER_ERROR, sdk.initOperation(AppSDK2.Operation.OOB_AUTH, bad).status);
        assertTrue(sdk.initOperation(AppSDK2.Operation.OOB_REG, auth).message != null);
    }
}
